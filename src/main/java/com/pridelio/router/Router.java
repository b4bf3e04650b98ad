/*
 * Entry point of the router: a process-wide singleton that holds the host, debug flag, executor
 * and interceptor list, all configured through initRouterOptions. create returns a dynamic proxy
 * for a route interface, and each call on it is handed to the executor. For @Fragment methods the
 * executor builds a fragment; for the others it checks the arguments, runs the interceptors and,
 * unless one blocks, starts the Activity. Calling a proxy method before initRouterOptions throws.
 */
package com.pridelio.router;

import android.content.Context;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class Router {
    private String host;
    //调试模式  true会在找不到路由中弹出提示
    private boolean isDebug;

    /**
     * Read by RouterExecutor.execute to decide whether a missing route is logged and shown as a
     * toast.
     */
    boolean isDebug() {
        return isDebug;
    }

    /**
     * Overwrites the host, debug flag and executor on each call but appends the interceptors, so a
     * second call adds them again next to the earlier ones. The executor gets the same host, which
     * createRouterExecutor checks later.
     */
    public static void initRouterOptions(RouterOptions routerOptions) {
        Router instance = getInstance();
        instance.isDebug = routerOptions.isDebug;
        instance.host = routerOptions.host;
        instance.routerExecutor = routerOptions.routerExecutor;
        instance.routerExecutor.setHost(instance.host);
        if (routerOptions.interceptors != null) {
            instance.addAllInterceptor(routerOptions.interceptors);
        }
    }

    /**
     * Holder idiom: the Router is built when getInstance first touches this class.
     */
    static class RouterHolder {
        private static final Router SROUTER = new Router();
    }

    public static class RouterOptions {
        boolean isDebug = false;
        private String host;
        /**
         * Copied into the Router by initRouterOptions; each one can stop a route.
         */
        private List<Interceptor> interceptors;

        /**
         * Used when setRouterExecutor is never called.
         */
        private RouterExecutor routerExecutor = new AppRouterExecutor();

        public RouterOptions(String host) {
            this.host = host;
        }

        /**
         * Returns void, unlike the setters, so it cannot be chained.
         */
        public void addInterceptor(Interceptor interceptor) {
            if (interceptors == null) {
                interceptors = new ArrayList<>();
            }
            interceptors.add(interceptor);
        }

        public RouterOptions setDebug(boolean debug) {
            isDebug = debug;
            return this;
        }

        public RouterOptions setHost(String host) {
            this.host = host;
            return this;
        }

        public RouterOptions setRouterExecutor(RouterExecutor routerExecutor) {
            this.routerExecutor = routerExecutor;
            return this;
        }
    }


    private Router() {}

    public static Router getInstance() {
        return RouterHolder.SROUTER;
    }


    private RouterExecutor routerExecutor;

    private List<Interceptor> sInterceptors = new ArrayList<>();

    private void addInterceptor(Interceptor interceptor) {sInterceptors.add(interceptor);}

    private void addAllInterceptor(List<Interceptor> interceptors) {sInterceptors.addAll(interceptors);}

    public RouterExecutor getRouterExecutor() { return routerExecutor;}

    /**
     * Despite the name it creates nothing; it only throws when setup is missing, and its message
     * asks for initRouterOptions in Application onCreate.
     */
    private void createRouterExecutor() {
        if (routerExecutor == null || routerExecutor.getHost() == null) {

            throw new RuntimeException("在Application onCreate 下出初始化Router.initRouterOptions(RouterOptions routerOptions)"); }
    }

    /**
     * The proxy reads the Router's fields at call time, so a proxy made before initRouterOptions
     * works once setup has run.
     */
    public <T> T create(final Class<T> tClass) {
        //noinspection unchecked
        return (T) Proxy.newProxyInstance(tClass.getClassLoader(), new Class[]{tClass}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object... args) throws Throwable {
                // This test uses the Router's host, while createRouterExecutor tests the
                // executor's host; initRouterOptions sets both from the same value.
                if (routerExecutor == null || host == null) {
                    createRouterExecutor();
                }
                // Fragment routes skip the parameter checks and interceptors and return the built
                // instance; every other route returns null.
                if (routerExecutor.isFragment(method)) {
                    return routerExecutor.createFragment(method);
                } else {
                    // Throws unless the method has a non-empty @RouterPath and a Context as its
                    // first argument, which is what makes the Context cast on the next step hold.
                    routerExecutor.checkParameter(method, args);
                    // 被拦截器拦截时不跳转
                    boolean b = Interceptor.checkInterceptor(sInterceptors, method, (Context) args[0]);
                    if (!b) {
                        routerExecutor.execute(method, args);
                    }

                }
                return null;
            }
        });
    }

}
