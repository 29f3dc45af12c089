/*
 * Stand-in for the LifeSense BLE SDK (not served): the packet kind passed with measurement data.
 * The app only names the type, and the stand-in passes null.
 */
package com.lifesense.ble.bean.constant;

public enum PacketProfile {
}
