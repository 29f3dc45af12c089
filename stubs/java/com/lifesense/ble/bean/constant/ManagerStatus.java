/*
 * Stand-in for the LifeSense BLE SDK (not served): FREE, or DATA_RECEIVE while the data receive
 * service runs.
 */
package com.lifesense.ble.bean.constant;

public enum ManagerStatus {
    FREE, DATA_RECEIVE
}
