/*
 * Stand-in for the LifeSense BLE SDK's SearchCallback (not served): told of each band a search
 * finds, on the main thread. Subclasses override what they need.
 */
package com.lifesense.ble;

import com.lifesense.ble.bean.LsDeviceInfo;

public class SearchCallback {

    public void onSearchResults(LsDeviceInfo device) {
    }
}
