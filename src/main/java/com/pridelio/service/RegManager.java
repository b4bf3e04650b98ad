/*
 * Creates services lazily by reflection. getService reads the interface's @ImplClassPath, builds
 * that class with its no-argument constructor, calls init with the stored application and debug
 * flag, and caches the result keyed by the interface. RegManager.init must therefore run before
 * the first getService.
 */
package com.pridelio.service;

import android.app.Application;

import com.pridelio.service.model.ImplClassPath;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * Service registry: each service interface names its implementation with @ImplClassPath; the
 * implementation is created on first use, initialised once and shared by every caller.
 */
public class RegManager {
    private static Application sApplication;
    private static boolean sDebug;
    private static final Map<Class<?>, IService> sServices = new HashMap<>();

    public static void init(Application application, boolean isDebug) {
        sApplication = application;
        sDebug = isDebug;
    }

    /**
     * synchronized so that two threads asking for the same service at once cannot build two
     * instances.
     */
    public static synchronized <T extends IService> T getService(Class<T> cls) {
        IService service = sServices.get(cls);
        if (service == null) {
            ImplClassPath implClassPath = cls.getAnnotation(ImplClassPath.class);
            if (implClassPath == null) {
                throw new RuntimeException(cls.getName() + " 未添加修饰注解 @ImplClassPath");
            }
            try {
                Constructor<?> constructor = Class.forName(implClassPath.value()).getDeclaredConstructor();
                // Allows implementation classes whose constructors are not public.
                constructor.setAccessible(true);
                service = (IService) constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("无法创建 " + implClassPath.value(), e);
            }
            // The service is cached only after init returns, so a failing init leaves nothing
            // behind and the next call tries again.
            service.init(sApplication, sDebug);
            sServices.put(cls, service);
        }
        return cls.cast(service);
    }
}
