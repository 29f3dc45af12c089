/*
 * Holds one device's record and moves it between Android components as a Parcelable. The record
 * has an upload date string, an int bindHp, an icon string, an int connection status, a device key
 * and a nested LsDeviceInfo. The Parcel constructor reads the six values in exactly the order
 * writeToParcel writes them, and CREATOR sends each incoming Parcel to that constructor.
 */
package com.melvavex.movevc.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lifesense.ble.bean.LsDeviceInfo;

public class DeviceNetworkData implements Parcelable {
    private String lastUploadDate;
    private int bindHp;
    private String deviceIcon;
    private int connectStatus;

    public DeviceNetworkData() {
    }

    /**
     * Required by the Parcelable contract; newArray only allocates, so every slot of the returned
     * array starts as null.
     */
    public static final Creator<DeviceNetworkData> CREATOR = new Creator<DeviceNetworkData>() {
        @Override
        public DeviceNetworkData createFromParcel(Parcel in) {
            return new DeviceNetworkData(in);
        }

        @Override
        public DeviceNetworkData[] newArray(int size) {
            return new DeviceNetworkData[size];
        }
    };

    /**
     * Declared between members but still part of the parcel, read and written fifth, after
     * connectStatus.
     */
    private String deviceKey;

    /**
     * Reads string, int, string, int, string, then the parcelable, matching writeToParcel step for
     * step. A Parcel is read by position, so adding, removing or reordering a field on one side
     * only shifts every later read.
     */
    protected DeviceNetworkData(Parcel in) {
        lastUploadDate = in.readString();
        bindHp = in.readInt();
        deviceIcon = in.readString();
        connectStatus = in.readInt();
        deviceKey = in.readString();
        // Passes LsDeviceInfo's class loader so the nested object can be rebuilt; a null metadata
        // written by writeParcelable comes back as null here.
        metadata = in.readParcelable(LsDeviceInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(lastUploadDate);
        dest.writeInt(bindHp);
        dest.writeString(deviceIcon);
        dest.writeInt(connectStatus);
        dest.writeString(deviceKey);
        // Forwards the same flags so the nested LsDeviceInfo is written in the same context as
        // this object.
        dest.writeParcelable(metadata, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getLastUploadDate() {
        return lastUploadDate;
    }

    public void setLastUploadDate(String lastUploadDate) {
        this.lastUploadDate = lastUploadDate;
    }

    public int getBindHp() {
        return bindHp;
    }

    public void setBindHp(int bindHp) {
        this.bindHp = bindHp;
    }

    public String getDeviceIcon() {
        return deviceIcon;
    }

    public void setDeviceIcon(String deviceIcon) {
        this.deviceIcon = deviceIcon;
    }

    public int getConnectStatus() {
        return connectStatus;
    }

    public void setConnectStatus(int connectStatus) {
        this.connectStatus = connectStatus;
    }

    public String getDeviceKey() {
        return deviceKey;
    }

    public void setDeviceKey(String deviceKey) {
        this.deviceKey = deviceKey;
    }

    public LsDeviceInfo getMetadata() {
        return metadata;
    }

    public void setMetadata(LsDeviceInfo metadata) {
        this.metadata = metadata;
    }

    /**
     * Declared after its accessors, which Java allows; it is the last value written and the last
     * one read.
     */
    private LsDeviceInfo metadata;

}
