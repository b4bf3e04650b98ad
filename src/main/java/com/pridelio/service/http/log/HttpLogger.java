/*
 * Intercepts OkHttp calls and builds one tab-indented text record of each call for Logger. Before
 * forwarding, it records the method, URL, protocol, URL path, body type and length, and request
 * headers. For a FormBody it also records the fields, aligned by the longest name. It then calls
 * chain.proceed, times that call, and adds the status, the URL with the form fields appended, and
 * padded response headers. The response body is buffered and read from a copy, so the returned
 * response can still be read by the caller.
 */
package com.pridelio.service.http.log;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 系统可输出格式的日志信息
 */

public class HttpLogger implements Interceptor {
    /**
     * Used to decode the response body when its content type names no charset.
     */
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public okhttp3.Response intercept(Chain chain) throws IOException {
        // Collects the whole log text; every entry ends in newline plus tab, so each line of the
        // record is indented.
        String content = "\n\t";
        Request request = chain.request();
        // Local switches for header and body logging; with both true, headers and bodies are
        // included in the record.
        boolean logBody = true;
        boolean logHeaders = true;

        RequestBody requestBody = request.body();
        boolean hasRequestBody = requestBody != null;
        Connection connection = chain.connection();
        // The connection can be null when none is available, so the label falls back to HTTP/1.1.
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        String requestStartMessage = "<--" + request.method() + ' ' + request.url() + ' ' + protocol + "--> ";
        if (!logHeaders && hasRequestBody) {
            requestStartMessage += " (" + requestBody.contentLength() + "-byte body)";
        }
        content += requestStartMessage + "\n\t";
        String url = request.url().toString();
        // Splits on a literal '?': a URL ending in /list?page=2 gives api up to /list and
        // requestStr page=2. A URL with no '?' gives only the api part, and requestStr stays
        // empty.
        String[] split = url.split("[?]");
        String api = "";
        String requestStr = "";
        if (split.length > 0) {
            api = split[0];
            if (split.length == 2) {
                requestStr = split[1];
            }
        }
        content += "API---:    " + api + "\n\t";
        if (logHeaders) {
            if (hasRequestBody) {
                if (requestBody.contentType() != null) {
                    content += "Content-Type: " + requestBody.contentType() + "\n\t";
                }
                // A content length of -1 means the length is unknown, so no Content-Length line is
                // written.
                if (requestBody.contentLength() != -1) {
                    content += "Content-Length: " + requestBody.contentLength() + "\n\t";
                }
            }
            Headers headers = request.headers();
            for (int i = 0, count = headers.size(); i < count; i++) {
                String name = headers.name(i);
                content += name + ": " + headers.value(i) + "\n\t";
            }
            if (logBody && hasRequestBody) {
                if (bodyEncoded(request.headers())) {
                    content += "--> END " + request.method() + " (encoded body omitted)\n\t";
                } else {
                    Buffer buffer = new Buffer();
                    requestBody.writeTo(buffer);
                    String[] fields = requestStr.split("&");
                    // 如果有可识别的参数，则分割显示
                    if (requestBody instanceof FormBody) {
                        FormBody fb = (FormBody) requestBody;
                        // 找出需要对齐的
                        int maxlength = 0;
                        if (fb.size() > 0) {
                            for (int i = 0; i < fb.size(); i++) {
                                if (maxlength < fb.encodedName(i).length()) {
                                    maxlength = fb.encodedName(i).length();
                                }
                            }
                        }
                        // 据此输出请求参数。
                        if (fb.size() > 0) {
                            content += "-----------------请求参数-----------------" + "\n" + "\t";
                            for (int i = 0; i < fb.size(); i++) {
                                // Names and values are shown in their URL-encoded form, as
                                // FormBody stores them.
                                content += fb.encodedName(i) + getSpace(maxlength - fb.encodedName(i).length()) + "  :" + fb.encodedValue(i) + "\n\t";
                            }
                            content += "-----------------请求参数-----------------" + "\n" + "\t";
                        }
                    }
                    if (fields.length > 0) {
                    }
                    content += "<-- END " + request.method()
                            + " (" + requestBody.contentLength() + "-byte body)" + "-->" + "\n\t";
                }
            } else {
                content += "--> END " + request.method() + "\n\t";
            }
        }
        // The timing covers proceed, which means the rest of the chain plus the network round
        // trip.
        long startNs = System.nanoTime();
        okhttp3.Response response = chain.proceed(request);
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        long contentLength = responseBody.contentLength();
        String bodySize = contentLength != -1 ? contentLength + "-byte" : "unknown-length";
        String requestUrl = response.request().url().toString();

        // Appends the form fields to the logged URL only, each prefixed with '&'. For example,
        // fields a=1 and b=2 add &a=1&b=2, and the real request is unchanged.
        if (requestBody instanceof FormBody) {
            FormBody fb = (FormBody) requestBody;
            // 如果有可识别的参数
            if (fb.size() > 0) {
                for (int i = 0; i < fb.size(); i++) {
                    requestUrl += "&" + fb.encodedName(i) + "=" + fb.encodedValue(i);
                }
            }
        }

        content += "<-- " + response.code() + ' ' + response.message() + ' ' + requestUrl
                + " (" + tookMs + "ms" + (!logHeaders ? (", " + bodySize + " body") : "") + ')' + "\n\t";
        if (logHeaders) {
            Headers headers = response.headers();
            // Pads every response header name to the longest one so the colons line up, the same
            // way getSpace does for form fields.
            int maxlength = 0;
            for (int i = 0, count = headers.size(); i < count; i++) {
                if (headers.name(i).length() > maxlength) {
                    maxlength = headers.name(i).length();
                }
            }
            for (int i = 0, count = headers.size(); i < count; i++) {
                int add = maxlength - headers.name(i).length();
                String b = "";
                for (int j = 0; j < add; j++) {
                    b += " ";
                }
                content += headers.name(i) + b + ": " + headers.value(i) + "\n\t";
            }
            // Emits the text collected so far. Later additions reach the log only through the
            // debug calls in the body-reading branch.
            Logger.debug(content);
            // OkHttp's hasBody decides whether the status and method allow a body, so HEAD, 204
            // and 304 responses skip reading.
            if (!logBody || !HttpHeaders.hasBody(response)) {
                content += "<-- END HTTP" + "\n\t";
            } else if (bodyEncoded(response.headers())) {
                content += "<-- END HTTP (encoded body omitted)" + "\n\t";
            } else {
                BufferedSource source = responseBody.source();
                // Pulls the whole body into the source's buffer without consuming it, so
                // downstream code still reads the full body.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();

                Charset charset = UTF8;
                MediaType contentType = responseBody.contentType();
                if (contentType != null) {
                    try {
                        // Uses the charset named in the content type, or UTF8 if there is none. An
                        // unknown name throws; that path logs a notice and returns the response
                        // without reading the body.
                        charset = contentType.charset(UTF8);
                    } catch (UnsupportedCharsetException e) {
                        content += "\n\t";
                        content += "Couldn't decode the response body; charset is likely malformed." + "\n\t";
                        Logger.debug(content + "<-- END HTTP" + "\n\t");
                        return response;
                    }
                } else {
                    // With no content type, this logs the record with the buffered byte count and
                    // then decodes as UTF8.
                    Logger.debug(content + "<-- END HTTP (" + buffer.size() + "-byte body)" + "\n\t");
                }
                // A declared length of 0 skips parsing; an unknown length (-1) is still read.
                if (contentLength != 0) {
                    // Reads a copy of the buffer, so the bytes in the source are left for the
                    // caller.
                    String result = buffer.clone().readString(charset);
                    Logger.json(result);
                }
            }
        }
        return response;
    }

    /**
     * Builds a run of spaces: getSpace(3) returns three spaces, and zero or a negative length
     * returns an empty string.
     */
    public String getSpace(int length) {
        String a = "";
        for (int i = 0; i < length; i++) {
            a += " ";
        }
        return a;
    }

    /**
     * True only when Content-Encoding is present and is not identity, such as gzip. Such bodies
     * are not printed as text.
     */
    private boolean bodyEncoded(Headers headers) {
        String contentEncoding = headers.get("Content-Encoding");
        return contentEncoding != null && !contentEncoding.equalsIgnoreCase("identity");
    }
}
