/*
 * Stand-in for the LifeSense BLE SDK (not served): the device kinds a search asks for. The
 * stand-in's bands are pedometers.
 */
package com.lifesense.ble.bean.constant;

public enum DeviceType {
    SPHYGMOMANOMETER, FAT_SCALE, WEIGHT_SCALE, HEIGHT_RULER, PEDOMETER, KITCHEN_SCALE
}
