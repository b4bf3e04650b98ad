/*
 * Base for route executors: it holds the host, validates a route method, copies annotated
 * arguments into an Intent and leaves launching to a subclass. execute is the main path: it reads
 * @RouterPath and @ForResult and asks createIntent for an Intent. It then fills extras from
 * parameters marked @Extra or @SerializableExtra and calls startActivity. Router calls
 * checkParameter before execute, and uses isFragment to send fragment routes to createFragment.
 * Subclasses supply the three abstract steps.
 */
package com.pridelio.router;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.pridelio.router.annotation.Extra;
import com.pridelio.router.annotation.ForResult;
import com.pridelio.router.annotation.Fragment;
import com.pridelio.router.annotation.RouterPath;
import com.pridelio.router.annotation.SerializableExtra;

import java.io.Serializable;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public abstract class RouterExecutor {
    /**
     * Set by Router.initRouterOptions; subclasses read it to build class names, and while it is
     * null Router refuses to route.
     */
    private String host;


    protected String getHost() {
        return host;
    }

    void setHost(String host) {
        this.host = host;
    }

    /**
     * 检查是不是Fragment
     */
    final boolean isFragment(Method method){
        // Only the @Fragment annotation decides the fragment path; @RouterPath is read later by
        // createFragment.
        Fragment frag = method.getAnnotation(Fragment.class);
        return frag != null;
    }

    /**
     * 判断一个class 是不是继承了（android.app.Fragment、android.support.v4.app.Fragment或者androidx.fragment.app.Fragment）
     * @param clazz 需要判断的的class
     * @return 是不是继承了（android.app.Fragment、android.support.v4.app.Fragment或者androidx.fragment.app.Fragment）
     */
    protected final boolean isFragmentClass(Class clazz) {
        // Reached after walking past java.lang.Object, whose superclass is null, so a class
        // outside the three Fragment hierarchies ends as false.
        if (clazz == null) return false;
        String name = clazz.getName();
        if ("android.support.v4.app.Fragment".equals(name) || "android.app.Fragment".equals(name)
                || "androidx.fragment.app.Fragment".equals(name)) {
            return true;
        } else {
            // Each level is compared by exact name, so a class several levels below a Fragment
            // type is found after as many recursive steps.
            return isFragmentClass(clazz.getSuperclass());
        }
    }


    /**
     * 参数检查
     */
    void checkParameter(Method method, Object... args) {
        RouterPath routerPath = method.getAnnotation(RouterPath.class);
        // A method without RouterPath fails here with this message.
        if (routerPath == null || TextUtils.isEmpty(routerPath.value())) {
            throw new RuntimeException("RouterPath  must not be null!");
        }

        // args[0] is read directly, so a route method must declare at least one parameter and put
        // the Context first.
        if (!(args[0] instanceof Context)) {
            throw new RuntimeException("first parms must be Context");
        }
    }


    /**
     * 主要执行方法
     */
    void execute(Method method, Object... args) {
        Context context = (Context) args[0];
        ForResult forResult = method.getAnnotation(ForResult.class);
        RouterPath routerPath = method.getAnnotation(RouterPath.class);
        // Router has already run checkParameter, so this mainly guards callers that reach execute
        // directly.
        if (routerPath == null) {
            throw new RuntimeException("路由方法需要用 @RouterPath 修饰注解!!");
        }

        Intent intent = createIntent(routerPath.value(), method);
        // Parameter annotations and args share indexes, so annotation row i describes args[i].
        putIntentParameter(method.getParameterAnnotations(), intent, args);
        try {
            startActivity(context, intent, forResult);
        }catch (ActivityNotFoundException activityNotFound){
            if(Router.getInstance().isDebug()){
                Log.e("路由找不到",activityNotFound.getMessage(),activityNotFound);
                Toast.makeText(context,activityNotFound.getMessage(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 参数放值
     */
    private void putIntentParameter(Annotation[][] parameterAnnotationsArray, Intent intent, Object[] args) {
        // Parameters with no annotation, such as the leading Context, are skipped; a parameter
        // carrying both annotations is written twice, once under each key.
        for (int i = 0; i < parameterAnnotationsArray.length; i++) {
            Annotation[] t = parameterAnnotationsArray[i];
            if(t!=null&&t.length!=0){
                for (int i1 = 0; i1 < t.length; i1++) {
                    if (t[i1] instanceof Extra) {
                        Extra reqParam = (Extra) t[i1];
                        putExtra(intent, i, reqParam, args);
                    } else if (t[i1] instanceof SerializableExtra) {
                        SerializableExtra reqParam = (SerializableExtra) t[i1];
                        putSerializableExtra(intent, i, reqParam, args);
                    }
                }
            }

        }
    }

    /**
     * 序列化的Intent
     */
    private void putSerializableExtra(Intent intent, int i, SerializableExtra reqParam,
                                      Object[] args) {
        // A null argument writes no extra, so the receiver sees the key as absent rather than
        // null.
        if (args[i] != null) {
            if (!(args[i] instanceof Serializable)) {
                // A non-null value that is not Serializable stops the route with an exception
                // before anything is launched.
                throw new RuntimeException("@SerializableParam  parameters must be implements Serializable");
            }
            if (args[i] != null) {
                intent.putExtra(reqParam.value(), (Serializable) args[i]);
            }
        }
    }

    private void putExtra(Intent intent, int i, Extra reqParam, Object[] args) {
        if (args[i] != null) {
            // Each wrapper type is matched by exact class and passed through its text form into
            // the primitive overload; for example, Integer 5 becomes "5" and is put as int 5.
            // Values of other types, such as Character or custom objects, are not written.
            if (Integer.class.isInstance(args[i])) {
                if (args[i] != null) {
                    intent.putExtra(reqParam.value(), Integer.parseInt(String.valueOf(args[i])));
                }
            } else if (Double.class.isInstance(args[i])) {
                if (args[i] != null) {
                    intent.putExtra(reqParam.value(), Double.parseDouble(String.valueOf(args[i])));
                }
            } else if (String.class.isInstance(args[i])) {
                if (args[i] != null) {
                    intent.putExtra(reqParam.value(), String.valueOf(args[i]));
                }

            } else if (Float.class.isInstance(args[i])) {
                if (args[i] != null) {
                    intent.putExtra(reqParam.value(), Float.parseFloat(String.valueOf(args[i])));
                }

            } else if (Long.class.isInstance(args[i])) {
                if (args[i] != null) {
                    intent.putExtra(reqParam.value(), Long.parseLong(String.valueOf(args[i])));
                }
            } else if (Short.class.isInstance(args[i])) {
                if (args[i] != null) {
                    intent.putExtra(reqParam.value(), Short.parseShort(String.valueOf(args[i])));
                }
            } else if (Boolean.class.isInstance(args[i])) {
                if (args[i] != null) {
                    intent.putExtra(reqParam.value(), Boolean.parseBoolean(String.valueOf(args[i])));
                }
            } else if (Byte.class.isInstance(args[i])) {
                if (args[i] != null) {
                    intent.putExtra(reqParam.value(), Byte.parseByte(String.valueOf(args[i])));
                }
            }

        }
    }

    protected abstract Intent createIntent(String value, Method method);

    public abstract void startActivity(Context context, Intent intent, ForResult forResult);

    /**
     * Its return value, possibly null, is what the proxy call hands back.
     */
    public abstract Object createFragment(Method method);

}
