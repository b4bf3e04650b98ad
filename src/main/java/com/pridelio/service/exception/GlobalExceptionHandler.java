/*
 * Global exception hook that takes an ApiException and answers with a boolean.
 */
package com.pridelio.service.exception;

/**
 * 全局异常处理
 */

public interface GlobalExceptionHandler {

    boolean handleException(ApiException e);
}
