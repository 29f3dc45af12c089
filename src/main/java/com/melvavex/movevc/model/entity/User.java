/*
 * Holds one user's account state as a plain mutable object. It keeps a profile in a nested
 * UserInfoBean, counters such as hp, tmp_hp, stepFinish and todayStep, money values held as
 * doubles or strings, a token string and a list of NotGetRMB entries. Each field of User and
 * UserInfoBean has a getter and a setter that store and return the value as given, with no checks,
 * null included. toString joins most fields into one line.
 */
package com.melvavex.movevc.model.entity;

import java.util.List;

public class User {

    /**
     * Null until setUserInfo is called; nothing in this class creates a UserInfoBean.
     */
    private UserInfoBean userInfo;
    /**
     * An int rather than a boolean, so this class does not limit which values it may hold.
     */
    private int isStaff;
    private String mobile;
    private int hp;
    private String invitNum;
    private String invitCode;
    /**
     * Capitalized, like TemporaryPower, SignInNum, SuperVisor and MaxBalanceForMonth below. The
     * accessors use the usual getX and setX form, so the bean property name (buyNum) differs in
     * case from the field name (BuyNum).
     */
    private int BuyNum;
    private int userId;
    private int stepFinish;
    /**
     * A double, while todayStep and stepFinish are ints, so fractional token amounts are kept but
     * step counts are whole numbers.
     */
    private double todayToken;
    private int todayStep;

    public void setStepFinish(int stepFinish) {
        this.stepFinish = stepFinish;
    }

    public void setTodayStep(int todayStep) {
        this.todayStep = todayStep;
    }

    public void setTodayToken(double todayToken) {
        this.todayToken = todayToken;
    }

    public int getStepFinish() {
        return stepFinish;
    }

    public int getTodayStep() {
        return todayStep;
    }

    public double getTodayToken() {
        return todayToken;
    }

    public String getHpscale() {
        return hpscale;
    }

    /**
     * Held as a String rather than a number, and declared after its getter, which Java allows;
     * callers must parse it to do arithmetic.
     */
    private String hpscale;

    public String getTodayBalence() {
        return todayBalence;
    }

    public void setTodayBalence(String todayBalence) {
        this.todayBalence = todayBalence;
    }

    /**
     * A String, while balance and MaxBalanceForMonth are doubles; this class does no conversion
     * between the two forms.
     */
    private String todayBalence;
    private int TemporaryPower;
    private int SignInNum;


    public void setHpscale(String hpscale) {
        this.hpscale = hpscale;
    }

    public int getTemporaryPower() {
        return TemporaryPower;
    }

    public int getSignInNum() {
        return SignInNum;
    }

    public void setTemporaryPower(int temporaryPower) {
        TemporaryPower = temporaryPower;
    }

    public void setSignInNum(int signInNum) {
        SignInNum = signInNum;
    }

    /**
     * Its type has no fields, so this reference carries no values of its own; it is null until
     * set.
     */
    private SuperVisorBean SuperVisor;
    /**
     * An int flag with no range enforced here; it stays 0 until set.
     */
    private int whetherSignIn;
    private double balance;
    private double MaxBalanceForMonth;
    private String X_Auth_Token;
    private int tmp_hp;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public int getIsStaff() {
        return isStaff;
    }

    public void setIsStaff(int isStaff) {
        this.isStaff = isStaff;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getHp() {
        return hp;
    }

    public void setHp(int hp) {
        this.hp = hp;
    }

    public String getInvitNum() {
        return invitNum;
    }

    public void setInvitNum(String invitNum) {
        this.invitNum = invitNum;
    }

    public String getInvitCode() {
        return invitCode;
    }

    public void setInvitCode(String invitCode) {
        this.invitCode = invitCode;
    }

    public int getBuyNum() {
        return BuyNum;
    }

    public void setBuyNum(int BuyNum) {
        this.BuyNum = BuyNum;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public SuperVisorBean getSuperVisor() {
        return SuperVisor;
    }

    public void setSuperVisor(SuperVisorBean SuperVisor) {
        this.SuperVisor = SuperVisor;
    }

    public int getWhetherSignIn() {
        return whetherSignIn;
    }

    public void setWhetherSignIn(int whetherSignIn) {
        this.whetherSignIn = whetherSignIn;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getMaxBalanceForMonth() {
        return MaxBalanceForMonth;
    }

    public void setMaxBalanceForMonth(double MaxBalanceForMonth) {
        this.MaxBalanceForMonth = MaxBalanceForMonth;
    }

    public String getX_Auth_Token() {
        return X_Auth_Token;
    }

    public void setX_Auth_Token(String X_Auth_Token) {
        this.X_Auth_Token = X_Auth_Token;
    }

    public int getTmp_hp() {
        return tmp_hp;
    }

    public void setTmp_hp(int tmp_hp) {
        this.tmp_hp = tmp_hp;
    }

    public List<NotGetRMB> getNotGetRMB() {
        return NotGetRMB;
    }

    public void setNotGetRMB(List<NotGetRMB> NotGetRMB) {
        this.NotGetRMB = NotGetRMB;
    }


    /**
     * The field and its element type share the name NotGetRMB. Java keeps type names and variable
     * names apart, so List<NotGetRMB> still names the type. The list is null until setNotGetRMB is
     * called.
     */
    private List<NotGetRMB> NotGetRMB;

    /**
     * Builds one line by string concatenation, so a null String field prints as null; for example,
     * a null mobile gives mobile='null'. Nested objects print through their own toString.
     * stepFinish, todayStep, todayToken and todayBalence are not included.
     */
    @Override
    public String toString() {
        return "User{" +
                "userInfo=" + userInfo +
                ", isStaff=" + isStaff +
                ", mobile='" + mobile + '\'' +
                ", hp=" + hp +
                ", invitNum='" + invitNum + '\'' +
                ", invitCode='" + invitCode + '\'' +
                ", BuyNum=" + BuyNum +
                ", userId=" + userId +
                ", SuperVisor=" + SuperVisor +
                ", whetherSignIn=" + whetherSignIn +
                ", balance=" + balance +
                ", MaxBalanceForMonth=" + MaxBalanceForMonth +
                ", X_Auth_Token='" + X_Auth_Token + '\'' +
                ", tmp_hp=" + tmp_hp +
                ", NotGetRMB=" + NotGetRMB +
                ", TemporaryPower=" + TemporaryPower +
                ", SignInNum=" + SignInNum +
                ", hpscale='" + hpscale + '\'' +
                '}';
    }

    /**
     * Static nested, so it can be created without a User instance; holds profile data that User
     * links through userInfo.
     */
    public static class UserInfoBean {

        private String id;
        private String mobile;
        private String birthday;
        private String avatarUrl;
        private String city;
        private int gender;
        private String nickName;
        private String province;
        /**
         * height and weight are doubles that default to 0.0 until set; no unit or range is
         * enforced here.
         */
        private double height;
        private double weight;

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public double getHeight() {
            return height;
        }

        public void setHeight(double height) {
            this.height = height;
        }

        public double getWeight() {
            return weight;
        }

        public void setWeight(double weight) {
            this.weight = weight;
        }

        /**
         * Prints avatarUrl, city, gender, nickName, province and id, but leaves out mobile,
         * birthday, height and weight.
         */
        @Override
        public String toString() {
            return "UserInfoBean{" +
                    "avatarUrl='" + avatarUrl + '\'' +
                    ", city='" + city + '\'' +
                    ", gender=" + gender +
                    ", nickName='" + nickName + '\'' +
                    ", province='" + province + '\'' +
                    ", id='" + id + '\'' +
                    '}';
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }

        public String getCity() {
            return city;
        }

        public int getGender() {
            return gender;
        }

        public String getNickName() {
            return nickName;
        }

        public String getProvince() {
            return province;
        }
    }

    /**
     * Has no fields or methods, so when User.toString prints it, the result is Object's default
     * class-name-and-hash form, or null if it is unset.
     */
    public static class SuperVisorBean {
    }
}
