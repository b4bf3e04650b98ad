package com.pridelio.router;

import android.content.Context;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Can stop a route before it runs, for instance to ask for a login first.
 */
public abstract class Interceptor {

    /**
     * Returns true when this interceptor stops the route.
     */
    public abstract boolean intercept(Method method, Context context);

    /**
     * Returns true when any of the interceptors stops the route.
     */
    public static boolean checkInterceptor(List<Interceptor> interceptors, Method method, Context context) {
        // Asked in list order; the first that stops the route ends the loop, so later interceptors
        // are not asked.
        for (Interceptor interceptor : interceptors) {
            if (interceptor.intercept(method, context)) {
                return true;
            }
        }
        // An empty list never stops a route.
        return false;
    }
}
