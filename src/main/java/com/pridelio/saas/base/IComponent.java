/*
 * Contract for reaching app services: a generic lookup by service class plus typed getters;
 * CommonBaseFragment implements each by delegating to AppComponent.
 */
package com.pridelio.saas.base;

import com.pridelio.service.DbService;
import com.pridelio.service.HttpService;
import com.pridelio.service.IService;
import com.pridelio.service.ImageService;
import com.pridelio.service.PayService;
import com.pridelio.service.RouterService;
import com.pridelio.service.ShareService;
import com.pridelio.service.UserService;

public interface IComponent {
    <T extends IService> T getService(Class<T> tClass);

    RouterService getRouterService();

    ShareService getShareService();

    ImageService getImageService();

    HttpService getHttpService();

    PayService getPayService();

    DbService getDbService();

    UserService getUserService();

}
