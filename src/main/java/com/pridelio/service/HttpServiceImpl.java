/*
 * Builds one OkHttp client and one Retrofit per host key taken from the Application, hands out API
 * proxies chosen by the @Host key on an interface, and downloads files that can resume from a byte
 * offset. init must run first, because get, getUrl and the downloads all use the client, the
 * Retrofit map or the static ApiConfig that it creates. A download first probes the URL with a
 * plain GET to learn its length. It then sends a second request, with a Range header when that
 * length is nonzero, and writes the body into a RandomAccessFile at the start offset, reporting
 * progress, success or failure to the callback. The class also passes itself to its base
 * interceptor and answers getCommonParams by forwarding to whatever provider was set.
 */
package com.pridelio.service;

import android.app.Application;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.pridelio.service.callback.DownloadCallBack;
import com.pridelio.service.exception.GlobalExceptionHandler;
import com.pridelio.service.ext.IHttpHost;
import com.pridelio.service.http.HttpBaseInterceptor;
import com.pridelio.service.http.log.HttpLogger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.fastjson.FastJsonConverterFactory;
import retrofit2.http.Host;

class HttpServiceImpl implements HttpService, IHttpCommonParams {

    /**
     * Ten seconds in milliseconds, used for the connect, read and write timeouts alike.
     */
    private static final long DEFAULT_TIMEOUT = 10 * 1000;
    private IHttpCommonParams iHttpCommonParams;
    private OkHttpClient okHttpClient;
    /**
     * Static so getApiConfig can be reached without the instance; each init call replaces it, and
     * it is null before the first one.
     */
    private static ApiConfig apiConfig;
    /**
     * Retrofit instances keyed by the application's host keys; null until init runs.
     */
    private HashMap<String, Retrofit> retrofits;

    public static ApiConfig getApiConfig() {
        return apiConfig;
    }

    @Override
    public void init(Application application, boolean isDebug) {
        apiConfig = new ApiConfig();
        // apiConfig has already been replaced by the time this check can throw.
        if (!(application instanceof IHttpHost)) {
            throw new RuntimeException("application 未实现 com.pridelio.service.ext.IHttpHost ");
        }
        Map<String, String> hosts = ((IHttpHost) application).getHost();
        apiConfig.init(isDebug, hosts);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // With retries off, a failed connect is reported to the caller at once instead of being
        // silently attempted again.
        builder.retryOnConnectionFailure(false)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

        // Interceptors run in the order they are added, so the logger sees each request before the
        // base interceptor handles it.
        if (isDebug) {
            builder.addInterceptor(new HttpLogger());
        }

        HttpBaseInterceptor httpBaseInterceptor = new HttpBaseInterceptor(this);
        builder.addInterceptor(httpBaseInterceptor);
        retrofits = new HashMap<>();
        okHttpClient = builder.build();
        // Every Retrofit shares the one client; for example a map entry "main" to a base URL
        // becomes retrofits["main"], which get later selects by the @Host key "main".
        for (String key : hosts.keySet()) {
            Retrofit retrofit = new Retrofit.Builder()
                                    .client(okHttpClient)
                                    .baseUrl(hosts.get(key))
                                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                                    .addConverterFactory(FastJsonConverterFactory.create())
                                    .build();
            retrofits.put(key, retrofit);
        }
    }

    @Override
    public <T> T get(Class<T> apiService) {
        // A missing annotation or an empty key throws; a key that is not in the host map makes the
        // lookup below return null.
        Host host = apiService.getAnnotation(Host.class);
        if (host == null || TextUtils.isEmpty(host.key())) {
            throw new RuntimeException("接口类未添加修饰注解 @Host(域名key)");
        }
        return retrofits.get(host.key()).create(apiService);
    }

    @Override
    public void setHttpCommonParams(IHttpCommonParams httpCommonParams) {
        this.iHttpCommonParams = httpCommonParams;
    }

    @Override
    public Map<String, String> getCommonParams() {
        // Returns null when no provider has been set.
        return iHttpCommonParams != null ? iHttpCommonParams.getCommonParams() : null;
    }

    /**
     * startPoints only reaches the request when the probe length is nonzero; after a failed probe
     * (0) the whole file is requested with no Range header, even when startPoints is above 0.
     */
    private Call newCall(long startPoints, long contentLength, String url) {
        Request.Builder builder = new Request.Builder();
        Log.d("url", url);
        builder.url(url);
        if (contentLength != 0) {
            // Example: start 100 gives "bytes=100-", the rest of the file, whether or not the
            // probe learned its length.
            builder.header("RANGE", "bytes=" + startPoints + "-");
        }
        Request request = builder.build();
        return okHttpClient.newCall(request);
    }


    private void save(Response response, long startsPoint, long contentLength, File outFile, DownloadCallBack downloadCallBack) {
        InputStream is = null;
        RandomAccessFile fos = null;
        BufferedInputStream bis = null;
        try {
            is = response.body().byteStream();
            //可以从中断点开始写
            fos = new RandomAccessFile(outFile, "rw");
            // "rw" keeps the existing bytes, and the seek places new data right after the part
            // already saved.
            fos.seek(startsPoint);
            byte[] buffer = new byte[2048];//缓冲数组2kB
             bis = new BufferedInputStream(is);
            int len;
            while ((len = bis.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
                if (downloadCallBack != null) {
                    startsPoint += len;
                    // Example: start 100 and a body of 900 give a total of 1000; after 400 more
                    // bytes the offset is 500 and progress is 50.
                    int progress = (int) (startsPoint * 1.0f / contentLength * 100);
                    // The last flag turns true once the written offset equals the expected total.
                    downloadCallBack.onProgress(startsPoint, contentLength, progress, contentLength == startsPoint);
                }
            }
            if (downloadCallBack != null) {
                downloadCallBack.onSuccess(outFile);
            }
        } catch (Exception e) {
            if (downloadCallBack != null) {
                downloadCallBack.onFailure(e);
            }
        } finally {

            // Each stream is closed in its own try, so a failing close does not skip the ones
            // after it.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void downloadAsync(String url, long startsPoint, String saveDir, final DownloadCallBack callBack) {
        // makeRequest runs its blocking length probe on the calling thread before anything is
        // enqueued.
        Call call = makeRequest(url, startsPoint);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    callBack.onFailure(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on OkHttp's callback thread, so save and every progress callback run
                // there too.
                if (response.isSuccessful()) {
                    File outFile = new File(isExistDir(saveDir), getNameFromUrl(url));
                    // The body of a range request is only the remaining part, so the progress
                    // total adds the part already saved.
                    save(response, startsPoint, startsPoint + response.body().contentLength(), outFile, callBack);
                } else if (callBack != null) {
                    // A non-2xx status is wrapped as Retrofit's HttpException, which carries the
                    // status code and error body.
                    callBack.onFailure(new HttpException(retrofit2.Response.error(response.body(), response)));
                }
            }
        });
    }


    /**
     * Blocks for both the probe and the transfer. IOExceptions from the request or from creating
     * the directory go to onFailure, while failures while writing are reported inside save.
     */
    @Override
    public void download(String url, long startsPoint, String saveDir, final DownloadCallBack callBack){
        try {
            Call call = makeRequest(url, startsPoint);
            Response response = call.execute();
            // Only a successful response is saved; an error status is reported as the async call
            // does.
            if (response.isSuccessful()) {
                File outFile = new File(isExistDir(saveDir), getNameFromUrl(url));
                save(response, startsPoint, startsPoint + response.body().contentLength(), outFile, callBack);
            } else if (callBack != null) {
                callBack.onFailure(new HttpException(retrofit2.Response.error(response.body(), response)));
            }
        } catch (IOException e) {
            e.printStackTrace();
            if (callBack != null) {
                callBack.onFailure(e);
            }
        }

    }

    @Override
    public void downloadAsync(String url, String saveDir, DownloadCallBack callBack) {
        // Offset 0 means a fresh download; with a known length the header becomes "bytes=0-".
        downloadAsync(url, 0,  saveDir, callBack);
    }

    @Override
    public void download(String url, String saveDir, DownloadCallBack callBack) {
        download(url, 0, saveDir, callBack);
    }

    @Override
    public void setGlobalExceptionHandler(GlobalExceptionHandler globalExceptionHandler) {
        // The handler is held by a singleton provider, so it applies to the whole process, not
        // just this instance.
        GlobalExceptionHandlerProvider.getInstance().setGlobalExceptionHandler(globalExceptionHandler);
    }

    @Override
    public String getUrl(String name) {
        // Looks the name up in the ApiConfig that init created.
        return getApiConfig().get(name);
    }

    private Call makeRequest(String url, long startsPoint) {

        new Request.Builder().url(url)
                .build();

        // The probe is a full GET whose body is closed without being read.
        long contentLength = getContentLength(url);
        return newCall(startsPoint, contentLength, url);
    }


    /**
     * Returns 0 on a failed status, on an IOException or for an empty body. OkHttp reports an
     * unknown length as -1, which is nonzero, so the Range header is still sent.
     */
    private long getContentLength(String downloadUrl) {
        Request request = new Request.Builder()
                .url(downloadUrl)
                .build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            if (response != null && response.isSuccessful()) {
                long contentLength = response.body().contentLength();
                response.close();
                if (contentLength == 0) {
                    return 0;
                }
                return contentLength;
            } else if (response != null) {
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }


    private String isExistDir(String saveDir) throws IOException {
        // 下载位置
        File downloadFile = new File(Environment.getExternalStorageDirectory(), saveDir);
        // mkdirs returns false when the directory already exists; createNewFile then just returns
        // false, and the path is returned either way.
        if (!downloadFile.mkdirs()) {
            downloadFile.createNewFile();
        }
        String savePath = downloadFile.getAbsolutePath();
        return savePath;
    }

    private String getNameFromUrl(String url) {
        // Keeps the text after the last slash, for example ".../files/app.apk" gives "app.apk". A
        // query string stays in the name, and a URL with no slash is returned whole.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
