/*
 * Rewrites each outgoing POST so its body is a form holding the request's own form fields first
 * and then the common parameters. Requests of other methods pass on unchanged, and so do all
 * requests when the parameters are null.
 */
package com.pridelio.service.http;

import com.pridelio.service.IHttpCommonParams;

import java.io.IOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the common parameters to every POST as form fields, also to a POST that has no fields.
 */
public class HttpBaseInterceptor implements Interceptor {
    private final IHttpCommonParams iHttpCommonParams;

    public HttpBaseInterceptor(IHttpCommonParams iHttpCommonParams) {
        this.iHttpCommonParams = iHttpCommonParams;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> params = iHttpCommonParams.getCommonParams();
        // The parameters are read again on every request, so a change to them reaches the next
        // call.
        if (params == null || !"POST".equals(request.method())) {
            return chain.proceed(request);
        }
        FormBody.Builder builder = new FormBody.Builder();
        if (request.body() instanceof FormBody) {
            FormBody body = (FormBody) request.body();
            for (int i = 0; i < body.size(); i++) {
                // addEncoded keeps the existing fields as they were already encoded, so they are
                // not encoded twice. The common parameters below go through add, which encodes
                // them.
                builder.addEncoded(body.encodedName(i), body.encodedValue(i));
            }
        }
        for (Map.Entry<String, String> param : params.entrySet()) {
            builder.add(param.getKey(), param.getValue());
        }
        // newBuilder carries the url, headers and tags over, and post swaps in the merged form.
        return chain.proceed(request.newBuilder().post(builder.build()).build());
    }
}
