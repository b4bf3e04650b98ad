/*
 * Declares the init hook that gives a service the Application and the debug flag.
 */
package com.pridelio.service;

import android.app.Application;

public interface IService {
    void init(Application application, boolean isDebug);
}
