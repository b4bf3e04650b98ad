/*
 * Android router backend that turns a route path into a component inside the app's own package.
 * createIntent builds an explicit Intent whose class name is the configured host plus a dot plus
 * the path. startActivity launches that Intent, either normally or for a result, and
 * createFragment builds a Fragment instance by reflection for methods marked as fragment routes.
 * The host comes from RouterExecutor.setHost, which Router.initRouterOptions calls, so these
 * methods depend on that setup having run.
 */
package com.pridelio.router;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.pridelio.router.annotation.ForResult;
import com.pridelio.router.annotation.RouterPath;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * app内的
 */

public class AppRouterExecutor extends RouterExecutor {
    @Override
    protected Intent createIntent(String routerPath, Method method) {

        Intent intent = new Intent();
        String pkg = getHost();
        // The host doubles as the package name; for host "a.b" and path "c.D" the component is
        // package "a.b", class "a.b.c.D".
        String classPath = getHost()+"."+routerPath;
        ComponentName componentName = new ComponentName(pkg, classPath);
        intent.setComponent(componentName);
        return intent;
    }

    @Override
    public void startActivity(Context context, Intent intent, ForResult forResult) {
        // A result request needs an Activity caller; with any other Context nothing is started and
        // no error is raised.
        if (forResult != null) {
            if (context instanceof Activity) {
                ((Activity) context).startActivityForResult(intent, forResult.value());
            }
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    public Object createFragment(Method method) {
        RouterPath annotation = method.getAnnotation(RouterPath.class);
        if (annotation == null) {
            return null;
        }
        // Uses the same naming rule as createIntent, so fragment routes also resolve against the
        // host package.
        String classPath =getHost()+"."+ annotation.value();
        try {
            Class<?> aClass = Class.forName(classPath);
            // A class that does not descend from a known Fragment type throws, and because only
            // ClassNotFoundException is caught below, that exception reaches the caller.
            if (isFragmentClass(aClass)) {
                try {
                    // Needs a public no-argument constructor; the reflective failures caught below
                    // are printed and fall through to the null return.
                    Object o = aClass.newInstance();

                    Method setArguments = aClass.getMethod("setArguments", Bundle.class);


                    Bundle bundle = new Bundle();
                    // This flag is the only entry placed in the Bundle, so the fragment receives
                    // no route parameters here.
                    bundle.putBoolean("router_mode", true);
                    setArguments.invoke(o, bundle);
                    return o;
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                throw new RuntimeException("@Fragment 只能修饰fragment路由");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
