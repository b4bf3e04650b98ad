/*
 * Contract that RegManager resolves through @ImplClassPath to HttpServiceImpl, which is created
 * once and shared; callers reach it with RegManager.getService(HttpService.class). get hands out
 * an implementation of the given API interface. Each download method comes in a form with
 * startsPoint and a form without it.
 */
package com.pridelio.service;

import com.pridelio.service.callback.DownloadCallBack;
import com.pridelio.service.exception.GlobalExceptionHandler;
import com.pridelio.service.model.ImplClassPath;

/**
 * Network service: Retrofit clients per host, common request parameters and file downloads.
 */
@ImplClassPath("com.pridelio.service.HttpServiceImpl")
public interface HttpService extends IService {
    <T> T get(Class<T> apiService);

    void setHttpCommonParams(IHttpCommonParams httpCommonParams);

    void downloadAsync(String url, long startsPoint, String saveDir, DownloadCallBack callBack);

    void download(String url, long startsPoint, String saveDir, DownloadCallBack callBack);

    void downloadAsync(String url, String saveDir, DownloadCallBack callBack);

    void download(String url, String saveDir, DownloadCallBack callBack);

    void setGlobalExceptionHandler(GlobalExceptionHandler globalExceptionHandler);

    String getUrl(String name);
}
