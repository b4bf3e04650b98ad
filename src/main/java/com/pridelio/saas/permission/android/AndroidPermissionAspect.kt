/*
 * Intercepts every method annotated with Permission and finds a Context from the object the method
 * runs on. It then asks PermissionUtils to check the permissions listed in the annotation. The
 * original method body runs only from the success callback.
 */
package com.pridelio.saas.permission.android

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.View
import com.pridelio.saas.base.BaseAdapter
import com.pridelio.saas.base.BasePresenter
import org.aspectj.lang.ProceedingJoinPoint
import org.aspectj.lang.reflect.MethodSignature
import org.aspectj.lang.annotation.Around
import org.aspectj.lang.annotation.Aspect

/**
 * Matches execution of a method with any return type and any arguments, as long as it carries the
 * Permission annotation.
 */
const val POINTCUT_METHOD: String = "execution(@com.pridelio.saas.permission.android.Permission * *(..))"

@Aspect
class AndroidPermissionAspect {

    @Around(POINTCUT_METHOD)
    fun doPermission(proceedingJoinPoint: ProceedingJoinPoint) {

        val methodSignature: MethodSignature = proceedingJoinPoint.signature as MethodSignature

        val permission = methodSignature.method.getAnnotation(Permission::class.java)

        var context: Context

        var target = proceedingJoinPoint.target

        // The first matching branch wins. An Activity serves as its own Context, and both Fragment
        // kinds use their host activity.
        when {
            target is Activity -> checkPermission(target, proceedingJoinPoint, permission)
            target is BasePresenter<*> -> {
                context = target.context
                checkPermission(context, proceedingJoinPoint, permission)
            }
            target is Fragment -> {
                checkPermission(target.activity, proceedingJoinPoint, permission)
            }

            target is View -> {
                context = target.context
                checkPermission(context, proceedingJoinPoint, permission)
            }
            target is android.support.v4.app.Fragment -> {
                // The `!!` throws NullPointerException when the support fragment has no activity.
                checkPermission(target.activity!!, proceedingJoinPoint, permission)
            }

            target is BaseAdapter<*> -> {
                context = target.context
                checkPermission(context, proceedingJoinPoint, permission)
            }

            else -> {
                // Any other target, including a null target for static methods, fails here before
                // any permission check.
                throw RuntimeException("@Permission Must be used in Activity or Presenter")
            }
        }

    }

    private fun checkPermission(target: Context, proceedingJoinPoint: ProceedingJoinPoint, permission: Permission) {
        PermissionUtils.getInstance().checkPermission(target, object : PermissionCallBack {
            override fun onSuccess() {
                // Fine then let's do origin job
                try {
                    // Exceptions from the original method are printed, not rethrown, so callers
                    // never see them.
                    proceedingJoinPoint.proceed()
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                }
            }

            // When permission is denied, the intercepted method simply never runs.
            override fun onFail() {
                // Do Nothing
            }
        }, *permission.value)
    }
}
