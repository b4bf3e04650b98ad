/*
 * Separate Retrofit interface under the HTTP_PAY host key, with one form-encoded POST that sends
 * an orderId and yields a String payload wrapped in a BaseResponse.
 */
package com.pridelio.tv.http;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Host;
import retrofit2.http.POST;

@Host(key = "HTTP_PAY")
public interface PayService {
    /**
     * 获取支付二维码连接
     */
    @FormUrlEncoded
    @POST("alipay/qrcode/pay")
    Observable<BaseResponse<String>> getPayCodeUrl(@Field("orderId") String orderId);
}
