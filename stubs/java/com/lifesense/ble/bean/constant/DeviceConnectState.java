/*
 * Stand-in for the LifeSense BLE SDK (not served): a band's connection state. DISCONNECTED is
 * what checkDeviceConnectState answers for a band that is not connected.
 */
package com.lifesense.ble.bean.constant;

public enum DeviceConnectState {
    CONNECTING, CONNECTED_SUCCESS, DISCONNECTED
}
