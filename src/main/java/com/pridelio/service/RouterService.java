package com.pridelio.service;

import com.pridelio.service.model.ImplClassPath;

/**
 * Page routing: hands out the proxy of a router table interface.
 */
@ImplClassPath("com.pridelio.service.RouterServiceImpl")
public interface RouterService extends IService {
    <T> T create(Class<T> routerTable);
}
