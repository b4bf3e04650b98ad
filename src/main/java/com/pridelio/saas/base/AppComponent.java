/*
 * Singleton service locator for the app. Each typed getter passes its service interface to
 * RegManager.getService and returns whatever that yields, so the getters are shortcuts for
 * getService with a fixed class. The instance is created lazily through the Holder class on the
 * first getInstance call, and the component keeps no state of its own.
 */
package com.pridelio.saas.base;

import com.pridelio.service.DbService;
import com.pridelio.service.HttpService;
import com.pridelio.service.IService;
import com.pridelio.service.ImageService;
import com.pridelio.service.PayService;
import com.pridelio.service.RegManager;
import com.pridelio.service.RouterService;
import com.pridelio.service.ShareService;
import com.pridelio.service.UserService;

public class AppComponent implements IComponent {

    private AppComponent() {

    }

    /**
     * Callers only see the IComponent interface.
     */
    public static IComponent getInstance() {
        return Holder.INSTANCE;
    }

    static class Holder {

        private static final IComponent INSTANCE = new AppComponent();
    }

    @Override
    public <T extends IService> T getService(Class<T> cls) {
        return RegManager.getService(cls);
    }
    @Override
    public RouterService getRouterService() {
        return getService(RouterService.class);
    }
    @Override
    public ShareService getShareService() {
        return getService(ShareService.class);
    }
    @Override
    public ImageService getImageService() {
        return getService(ImageService.class);
    }
    @Override
    public HttpService getHttpService() {
        return getService(HttpService.class);
    }
    @Override
    public PayService getPayService() {
        return getService(PayService.class);
    }
    @Override
    public DbService getDbService() {
        return getService(DbService.class);
    }

    @Override
    public UserService getUserService() {
        return getService(UserService.class);
    }
}
