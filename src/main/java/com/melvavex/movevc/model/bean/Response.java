package com.melvavex.movevc.model.bean;

/**
 * Server envelope of the ApiService calls. code is a numeric string such as "200" or "0002";
 * data is the payload for that call.
 */
public class Response<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
