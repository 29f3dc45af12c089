/*
 * Stand-in for the LifeSense BLE SDK's ReceiveDataCallback (not served): told of a band's
 * connection state and of the data it sends, on the main thread. Every method is a no-op so that
 * subclasses override only what they need. The stand-in's bands are pedometers, so only
 * onDeviceConnectStateChange, onReceivePedometerMeasureData and onReceivePedometerData are called.
 */
package com.lifesense.ble;

import com.lifesense.ble.bean.BloodGlucoseData;
import com.lifesense.ble.bean.BloodPressureData;
import com.lifesense.ble.bean.KitchenScaleData;
import com.lifesense.ble.bean.LsDeviceInfo;
import com.lifesense.ble.bean.PedometerData;
import com.lifesense.ble.bean.SportsModeData;
import com.lifesense.ble.bean.WeightData_A2;
import com.lifesense.ble.bean.WeightData_A3;
import com.lifesense.ble.bean.WeightUserInfo;
import com.lifesense.ble.bean.constant.DeviceConnectState;
import com.lifesense.ble.bean.constant.PacketProfile;

public class ReceiveDataCallback {

    public void onReceiveDeviceInfo(LsDeviceInfo deviceInfo) {
    }

    public void onReceiveWeightDta_A2(WeightData_A2 weightData) {
    }

    public void onReceiveWeightData_A3(WeightData_A3 weightData) {
    }

    public void onReceivePedometerData(PedometerData pedometerData) {
    }

    /** data is a PedometerData or a List of them, newest last. */
    public void onReceivePedometerMeasureData(Object data, PacketProfile profile, String macAddress) {
    }

    public void onPedometerSportsModeNotify(String macAddress, SportsModeData sportsModeData) {
    }

    public void onReceiveUserInfo(WeightUserInfo weightUserInfo) {
    }

    public void onDeviceConnectStateChange(DeviceConnectState state, String macAddress) {
    }

    public void onReceiveBloodGlucoseData(BloodGlucoseData bloodGlucoseData) {
    }

    public void onReceiveBloodPressureData(BloodPressureData bloodPressureData) {
    }

    public void onReceiveKitchenScaleData(KitchenScaleData kitchenScaleData) {
    }
}
