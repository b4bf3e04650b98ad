/*
 * Eager singleton holding one GlobalExceptionHandler for the process. SubscriberCallBack reads it
 * on each failed answer, so a handler set here applies to failures reported after the call. The
 * field starts null, which means there is no handler.
 */
package com.pridelio.service;

import com.pridelio.service.exception.GlobalExceptionHandler;

/**
 * Holds the app-wide handler that failed API answers are offered to first.
 */
public class GlobalExceptionHandlerProvider {
    private static final GlobalExceptionHandlerProvider INSTANCE = new GlobalExceptionHandlerProvider();
    private GlobalExceptionHandler globalExceptionHandler;

    public static GlobalExceptionHandlerProvider getInstance() {
        return INSTANCE;
    }

    public void setGlobalExceptionHandler(GlobalExceptionHandler globalExceptionHandler) {
        this.globalExceptionHandler = globalExceptionHandler;
    }

    public GlobalExceptionHandler getGlobalExceptionHandler() {
        return globalExceptionHandler;
    }
}
