/*
 * Stand-in for the LifeSense BLE SDK's PedometerData (not served): one step reading from a band.
 * measureTime is a Date (the app parses its toString()) and defaults to the moment it is made.
 * setWalkSteps, setMeasureTime and setBatteryPercent are the stand-in's own, for making the data
 * a test hands to a band with LsBleManager.sendData.
 */
package com.lifesense.ble.bean;

import java.util.Date;

public class PedometerData {

    private String deviceSn;
    private String broadcastId;
    private String deviceId;
    private String date;
    private Date measureTime = new Date();
    private int battery;
    private int batteryPercent;
    private float batteryVoltage;
    private int runSteps;
    private int walkSteps;
    private int distance;

    public String getDeviceSn() {
        return deviceSn;
    }

    public String getBroadcastId() {
        return broadcastId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDate() {
        return date;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public int getBattery() {
        return battery;
    }

    public int getBatteryPercent() {
        return batteryPercent;
    }

    public void setBatteryPercent(int batteryPercent) {
        this.batteryPercent = batteryPercent;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    public int getRunSteps() {
        return runSteps;
    }

    public int getWalkSteps() {
        return walkSteps;
    }

    public void setWalkSteps(int walkSteps) {
        this.walkSteps = walkSteps;
    }

    public int getDistance() {
        return distance;
    }
}
