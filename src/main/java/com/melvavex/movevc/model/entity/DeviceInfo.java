/*
 * Carries one device's details and moves them between Android components as a Parcelable. The
 * details are a MAC, an sn string, a name, a battery int, a connection status int, an icon URL, a
 * last update date and a device key. writeToParcel and the Parcel constructor must list these
 * eight fields in the same order, because a Parcel is read by position. CREATOR hands each
 * incoming Parcel to that constructor.
 */
package com.melvavex.movevc.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DeviceInfo implements Parcelable {
    private String mac;

    public String getMac() {
        return mac;
    }

    public String getSn() {
        return sn;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public int getBattery() {
        return battery;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLastUpdateDate() {
        return lastUpdateDate;
    }

    /**
     * The field, getter and setter all use the spelling DeivceKey, so callers must use that
     * spelling too.
     */
    public String getDeivceKey() {
        return DeivceKey;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLastUpdateDate(String lastUpdateDate) {
        this.lastUpdateDate = lastUpdateDate;
    }

    public void setDeivceKey(String deivceKey) {
        DeivceKey = deivceKey;
    }

    /**
     * These fields are declared after the accessors that use them, which Java allows; their parcel
     * order is set by writeToParcel, not by where they are declared.
     */
    private String sn;
    private String deviceName;
    private int battery;
    private int connectStatus;
    private String iconUrl;
    private String lastUpdateDate;
    private String DeivceKey;

    public DeviceInfo() {
    }

    /**
     * Mirrors writeToParcel: string, string, string, int, int, string, string, string. For
     * example, swapping battery and connectStatus on one side only would give each the other's
     * value without any error, since both are ints.
     */
    protected DeviceInfo(Parcel in) {
        mac = in.readString();
        sn = in.readString();
        deviceName = in.readString();
        battery = in.readInt();
        connectStatus = in.readInt();
        iconUrl = in.readString();
        lastUpdateDate = in.readString();
        DeivceKey = in.readString();
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeString(sn);
        dest.writeString(deviceName);
        dest.writeInt(battery);
        dest.writeInt(connectStatus);
        dest.writeString(iconUrl);
        dest.writeString(lastUpdateDate);
        dest.writeString(DeivceKey);
    }

    /**
     * Required by the Parcelable contract; newArray only allocates, leaving every slot null.
     */
    public static final Creator<DeviceInfo> CREATOR = new Creator<DeviceInfo>() {
        @Override
        public DeviceInfo createFromParcel(Parcel in) {
            return new DeviceInfo(in);
        }

        @Override
        public DeviceInfo[] newArray(int size) {
            return new DeviceInfo[size];
        }
    };
}
