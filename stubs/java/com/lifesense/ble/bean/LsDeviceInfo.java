/*
 * Stand-in for the LifeSense BLE SDK's LsDeviceInfo (not served): what is known of a band. It is
 * Parcelable (Intent extras) and read by Gson from the server's JSON, whose keys are these field
 * names. setMacAddress and setDeviceName are the stand-in's own, for making a band to put in
 * LsBleManager.addDevice.
 */
package com.lifesense.ble.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LsDeviceInfo implements Parcelable {

    private String macAddress;
    private String deviceName;
    private String deviceSn;
    private String deviceId;
    private String broadcastID;
    private String modelNumber;
    private String password;
    private String softwareVersion;
    private String hardwareVersion;
    private String firmwareVersion;
    private String manufactureName;
    private String manufactureData;
    private int maxUserQuantity;
    private int pairStatus;

    public LsDeviceInfo() {
    }

    protected LsDeviceInfo(Parcel in) {
        macAddress = in.readString();
        deviceName = in.readString();
        deviceSn = in.readString();
        deviceId = in.readString();
        broadcastID = in.readString();
        modelNumber = in.readString();
        password = in.readString();
        softwareVersion = in.readString();
        hardwareVersion = in.readString();
        firmwareVersion = in.readString();
        manufactureName = in.readString();
        manufactureData = in.readString();
        maxUserQuantity = in.readInt();
        pairStatus = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(macAddress);
        dest.writeString(deviceName);
        dest.writeString(deviceSn);
        dest.writeString(deviceId);
        dest.writeString(broadcastID);
        dest.writeString(modelNumber);
        dest.writeString(password);
        dest.writeString(softwareVersion);
        dest.writeString(hardwareVersion);
        dest.writeString(firmwareVersion);
        dest.writeString(manufactureName);
        dest.writeString(manufactureData);
        dest.writeInt(maxUserQuantity);
        dest.writeInt(pairStatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LsDeviceInfo> CREATOR = new Creator<LsDeviceInfo>() {
        @Override
        public LsDeviceInfo createFromParcel(Parcel in) {
            return new LsDeviceInfo(in);
        }

        @Override
        public LsDeviceInfo[] newArray(int size) {
            return new LsDeviceInfo[size];
        }
    };

    public String getMacAddress() {
        return macAddress;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getDeviceSn() {
        return deviceSn;
    }

    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getBroadcastID() {
        return broadcastID;
    }

    public String getModelNumber() {
        return modelNumber;
    }

    public String getPassword() {
        return password;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getManufactureName() {
        return manufactureName;
    }

    public String getManufactureData() {
        return manufactureData;
    }

    public int getMaxUserQuantity() {
        return maxUserQuantity;
    }

    public int getPairStatus() {
        return pairStatus;
    }
}
