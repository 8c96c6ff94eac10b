/*
 * An unchecked exception that carries an error code and a message; the one-argument constructor
 * sets the code to "500".
 */
package com.eldalio.frame.core.extend;

/**
 * 业务异常，由全局异常处理转换为 err_code/err_msg 响应
 */
public class ApiException extends RuntimeException {
    private final String code;
    private final String msg;

    public ApiException(String msg) {
        this("500", msg);
    }

    public ApiException(String code, String msg) {
        super(msg);
        this.code = code;
        // msg holds the same string passed to super, so getMsg and getMessage return the same
        // value.
        this.msg = msg;
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
