/*
 * Plain data holder for one rank-list user: every field has a getter and a setter, and itemType is
 * set locally with setItemType.
 */
package com.melvavex.movevc.model.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One user of a rank list. The shown power is hp + tmpHp. itemType is local: it picks the row
 * layout in RankListAdapters and is not sent by the server.
 */
public class RankList implements MultiItemEntity {
    /**
     * Stays 0 unless setItemType is called, so every unset row gets the layout for view type 0.
     */
    private int itemType;

    /**
     * User id, separate from the row's list position.
     */
    private int id;
    private String avatarUrl;
    /**
     * Kept as a double; no rounding is applied here.
     */
    private double balance;
    /**
     * City, country and province are free text as received; none is checked here.
     */
    private String city;
    private String country;
    /**
     * Creation time kept as the server's string, not parsed.
     */
    private String createdAt;
    /**
     * Stored as the raw int; this class maps no codes to meanings.
     */
    private int gender;
    private int hp;
    /**
     * An int flag, not a boolean, as received.
     */
    private int isStaff;
    private String language;
    /**
     * A string, so a leading zero or a plus sign is kept.
     */
    private String mobile;
    private String nickName;
    private String openid;
    private String province;
    private int supervisorId;
    /**
     * Added to hp for the shown power; both are ints, so the sum is an int.
     */
    private int tmpHp;

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * From MultiItemEntity: a multi-type adapter of that library reads this to pick the row's
     * layout.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public int getIsStaff() {
        return isStaff;
    }

    public void setIsStaff(int isStaff) {
        this.isStaff = isStaff;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public int getSupervisorId() {
        return supervisorId;
    }

    public void setSupervisorId(int supervisorId) {
        this.supervisorId = supervisorId;
    }

    public int getTmpHp() {
        return tmpHp;
    }

    public void setTmpHp(int tmpHp) {
        this.tmpHp = tmpHp;
    }
}
