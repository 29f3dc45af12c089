/*
 * Stand-in for the LifeSense BLE SDK (not served): which advertisements a search listens to.
 */
package com.lifesense.ble.bean.constant;

public enum BroadcastType {
    ALL
}
