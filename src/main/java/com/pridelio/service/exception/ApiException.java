package com.pridelio.service.exception;

import com.pridelio.service.model.IResponse;

/**
 * A server answer whose code is not success, or a failed request.
 */
public class ApiException extends RuntimeException {
    /**
     * The server's answer code, or the code given for a failed request; it is not an HTTP status.
     */
    private final int code;

    public ApiException(IResponse<?> response) {
        this(response.getCode(), response.getInfo());
    }

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
