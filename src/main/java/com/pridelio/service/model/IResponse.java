/*
 * Serializable API response contract: a result code, a message text, a success flag and typed
 * data.
 */
package com.pridelio.service.model;

import java.io.Serializable;

public interface IResponse<T> extends Serializable {
    /**
     * 获取返回代码
     */
    int getCode();


    /**
     * 获取消息内容
     */
    String getInfo();


    /**
     * 是否执行成功
     */
    boolean isSuccess();

    /**
     * 获取返回数据
     */
    T getData();

}
