/*
 * Stand-in for the LifeSense BLE SDK's OnDeviceReadListener (not served): gets a band's battery
 * reading, on the main thread.
 */
package com.lifesense.ble;

public interface OnDeviceReadListener {

    void onDeviceVoltageValue(byte[] macAddress, int position, float voltage, int percentage);
}
