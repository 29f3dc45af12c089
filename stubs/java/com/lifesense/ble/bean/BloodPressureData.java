/*
 * Stand-in for the LifeSense BLE SDK (not served): the BloodPressureData type that ReceiveDataCallback
 * names. The stand-in's band is a pedometer and never sends one; the app reads no member of it.
 */
package com.lifesense.ble.bean;

public class BloodPressureData {
}
