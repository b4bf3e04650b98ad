/*
 * Application class for the app; it adds no behaviour to Application.
 */
package com.pridelio.saas.base;

import android.app.Application;

public class BaseApplication extends Application {
}
