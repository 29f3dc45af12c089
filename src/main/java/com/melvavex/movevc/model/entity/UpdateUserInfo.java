package com.melvavex.movevc.model.entity;

/**
 * Body and answer of POST /HBC/appUser/updateUserInfo. Unset fields stay null and are left out of
 * the JSON, so only the set ones change. The answer carries the whole profile, gender as "1"/"2".
 */
public class UpdateUserInfo {
    private int userId;
    private String nickName;
    private String birthday;
    private String gender;
    private Double height;
    private Double weight;
    private String mobile;
    private String avatarUrl;

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Double getHeight() {
        return height;
    }

    public void setHeight(Double height) {
        this.height = height;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
