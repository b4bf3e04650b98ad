package com.pridelio.service;

import android.app.Application;

import com.pridelio.router.Router;

/**
 * Page routing over Router, with the app's package as the host of every route.
 */
class RouterServiceImpl implements RouterService {

    @Override
    public void init(Application application, boolean isDebug) {
        // The app's package name is the host that every RouterPath is joined to.
        Router.initRouterOptions(new Router.RouterOptions(application.getPackageName()).setDebug(isDebug));
    }

    @Override
    public <T> T create(Class<T> routerTable) {
        return Router.getInstance().create(routerTable);
    }
}
