/*
 * Gathers the details of one device for upload, together with a user id. The details are
 * identifiers, model, password, version strings, manufacturer, timezone and several int flags.
 * Every String field starts as "", and every String getter maps null to "", so a reader never gets
 * null even after a setter was given null. The int fields start at 0 and need no such guard.
 */
package com.melvavex.movevc.model.entity;

public class UpLoadDevice {

    /**
     * Has no initializer, so it stays 0 until setUserId is called.
     */
    private int userId;

    /**
     * Starts as "" rather than null, so a fresh object already gives empty strings before any
     * setter runs.
     */
    private String deviceSn = "";

    private String deviceId = "";

    private String deviceName = "";

    private String modelNumber = "";

    private String password = "";

    /**
     * Starts at 0; like the other ints it is returned exactly as last set.
     */
    private int maxUserQuantity = 0;

    private String softwareVersion = "";

    private String hardwareVersion = "";

    private String firmwareVersion = "";

    private String manufactureName = "";

    private String timezone = "";

    /**
     * Held as an int, not a boolean, so the class places no limit on its values; it starts at 0.
     */
    private int isInSystem = 0;

    private String peripheralIdentifier = "";

    private String manufacturerData = "";

    private String reverseMac = "";


    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Example: after setDeviceSn(null) the field holds null but this getter returns "". The same
     * null-to-empty rule holds for every String getter below.
     */
    public String getDeviceSn() {
        return (deviceSn == null) ? "" : deviceSn;
    }

    /**
     * Stores the value as given, null included; the empty-string guarantee lives only in the
     * getters, so code that reads the field directly can see null.
     */
    public void setDeviceSn(String deviceSn) {
        this.deviceSn = deviceSn;
    }

    public String getDeviceId() {
        return (deviceId == null) ? "" : deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return (deviceName == null) ? "" : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getModelNumber() {
        return (modelNumber == null) ? "" : modelNumber;
    }

    public void setModelNumber(String modelNumber) {
        this.modelNumber = modelNumber;
    }

    public String getPassword() {
        return (password == null) ? "" : password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getMaxUserQuantity() {
        return maxUserQuantity;
    }

    public void setMaxUserQuantity(int maxUserQuantity) {
        this.maxUserQuantity = maxUserQuantity;
    }

    public String getSoftwareVersion() {
        return (softwareVersion == null) ? "" : softwareVersion;
    }

    public void setSoftwareVersion(String softwareVersion) {
        this.softwareVersion = softwareVersion;
    }

    public String getHardwareVersion() {
        return (hardwareVersion == null) ? "" : hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public String getFirmwareVersion() {
        return (firmwareVersion == null) ? "" : firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getManufactureName() {
        return (manufactureName == null) ? "" : manufactureName;
    }

    public void setManufactureName(String manufactureName) {
        this.manufactureName = manufactureName;
    }

    public String getTimezone() {
        return (timezone == null) ? "" : timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public int getIsInSystem() {
        return isInSystem;
    }

    public void setIsInSystem(int isInSystem) {
        this.isInSystem = isInSystem;
    }

    public String getPeripheralIdentifier() {
        return (peripheralIdentifier == null) ? "" : peripheralIdentifier;
    }

    public void setPeripheralIdentifier(String peripheralIdentifier) {
        this.peripheralIdentifier = peripheralIdentifier;
    }

    public String getManufacturerData() {
        return (manufacturerData == null) ? "" : manufacturerData;
    }

    public void setManufacturerData(String manufacturerData) {
        this.manufacturerData = manufacturerData;
    }

    public String getReverseMac() {
        return (reverseMac == null) ? "" : reverseMac;
    }

    public void setReverseMac(String reverseMac) {
        this.reverseMac = reverseMac;
    }
}
