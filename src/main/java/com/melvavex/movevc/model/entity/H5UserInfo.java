/*
 * Write-only holder: setters fill it and, with no getters, its fields are read only through
 * reflection such as JSON serialization; every value, balance too, is a string.
 */
package com.melvavex.movevc.model.entity;

/**
 * What the web pages get through androidToH5(...), as JSON.
 */
public class H5UserInfo {
    private String token;
    private String userId;
    private String phone;
    private String balance;

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
