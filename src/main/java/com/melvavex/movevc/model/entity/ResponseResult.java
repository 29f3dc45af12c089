/*
 * Exposes code, message and data through getters only, with no setters or constructor arguments.
 */
package com.melvavex.movevc.model.entity;

/**
 * 统一返回结果
 * data为对应的数据实体
 */
public class ResponseResult<T> {
    private int code = 0;
    private String message;
    private T data;


    /**
     * Named getMsg, but it returns the message field.
     */
    public String getMsg() {
        return message;
    }

    public int getCode() {
        return code;
    }

    public T getData() {
        return data;
    }


}
