/*
 * Generic envelope that each response type here extends, fixing T to its payload.
 */
package com.elvalio.digitalgh.network.response.base;

/**
 * 接口统一返回：{code, message, data}；code为0表示成功，403表示无权限
 */
public class BaseResponse<T> {

    private int code;
    private String message;
    private T data;

    /**
     * Success means code 0 only; any other code, 403 included, reads as failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
