/*
 * Holds one backend reply as a numeric code, an info message and a typed payload, and exposes them
 * through IResponse so callers can test for success and read the data.
 */
package com.pridelio.tv.http;

import com.pridelio.service.model.IResponse;

public class BaseResponse<T> implements IResponse<T> {

    /**
     * 请求是否成功
     */
    public static final int SUCCESS = 40000;
    /**
     * API系统异常
     */
    public static final int APISYSTEMERROR = 40002;
    /**
     * TOKEN过期
     */
    public static final int TOKEN_ERROR = 40003;
    /**
     * 用户信息不存在
     */
    public static final int USERINFO_ERROR = 40004;
    /**
     * 列表没有数据
     */
    public static final int EMPTY_DATA_ERROR = 40005;
    /**
     * 必须传入参数
     */
    public static final int NOPARAMETER = 40008;
    /**
     * 用户被禁用
     */
    public static final int USER_DISABLE = 40009;
    /**
     * 服务器繁忙
     */
    public static final int BUSINESS_ERROR = 40010;
    /***更多于**/
    public static final int MORETHAN_ERROR = 40012;
    /**
     * code为40000表示成功
     */
    protected int code;
    /**
     * 请求失败的信息描述
     */
    protected String info;

    /**
     * 返回数据
     */
    protected T resobj;

    public void setCode(int code) {
        this.code = code;
    }

    public T getResobj() {
        return resobj;
    }

    public void setResobj(T resobj) {
        this.resobj = resobj;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getInfo() {
        return info;
    }

    @Override
    public T getData() {
        // getData and getResobj both return the same resobj field.
        return resobj;
    }

    @Override
    public boolean isSuccess() {
        // Counts as success only when code equals SUCCESS (40000); any other value, including the
        // error codes listed above and the default 0 of a code never set, counts as failure.
        return code == SUCCESS;
    }

}
