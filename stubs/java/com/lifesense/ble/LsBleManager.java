/*
 * Stand-in for the LifeSense BLE SDK's LsBleManager (not served). The band is a device this host
 * does not have, so the "present" bands are a small in-memory registry that a run or a test fills.
 * - searchLsDevice reports each present band (they are pedometers) to the SearchCallback, and
 *   bands added while a search runs too.
 * - startDataReceiveService reports CONNECTING for each measure device (addMeasureDevice), then
 *   CONNECTED_SUCCESS for those that are present; the status is DATA_RECEIVE until
 *   stopDataReceiveService, FREE otherwise.
 * - Data handed to a connected band reaches the data callback (onReceivePedometerMeasureData, and
 *   onReceivePedometerData for a single reading); readDeviceVoltage reports the battery percent
 *   of the band's last reading.
 * - isOpenBluetooth reads the system BluetoothAdapter; isSupportLowEnergy reads the
 *   PackageManager's FEATURE_BLUETOOTH_LE (true before initialize).
 * Callbacks arrive on the main thread, later, as a device SDK's would.
 * The stand-in's own controls, not part of the SDK: addDevice(LsDeviceInfo) puts a band in
 * range, sendData(mac, data) makes a band send a PedometerData or a List of them (true when it
 * reached a callback), reset() forgets all bands and stops everything.
 */
package com.lifesense.ble;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.lifesense.ble.bean.LsDeviceInfo;
import com.lifesense.ble.bean.PedometerData;
import com.lifesense.ble.bean.constant.BroadcastType;
import com.lifesense.ble.bean.constant.DeviceConnectState;
import com.lifesense.ble.bean.constant.DeviceType;
import com.lifesense.ble.bean.constant.ManagerStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LsBleManager {

    private static LsBleManager sInstance;

    private Context mContext;
    private final Map<String, LsDeviceInfo> mPresent = new LinkedHashMap<>();
    private final Map<String, PedometerData> mLastData = new HashMap<>();
    private final List<LsDeviceInfo> mMeasureDevices = new ArrayList<>();
    private final Set<String> mConnected = new HashSet<>();
    private SearchCallback mSearchCallback;
    private ReceiveDataCallback mDataCallback;
    private ManagerStatus mStatus = ManagerStatus.FREE;

    public static synchronized LsBleManager getInstance() {
        if (sInstance == null) {
            sInstance = new LsBleManager();
        }
        return sInstance;
    }

    public void initialize(Context context) {
        mContext = context.getApplicationContext();
    }

    public synchronized ManagerStatus getLsBleManagerStatus() {
        return mStatus;
    }

    public boolean isSupportLowEnergy() {
        return mContext == null || mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isOpenBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public synchronized boolean searchLsDevice(SearchCallback callback, List<DeviceType> types, BroadcastType broadcastType) {
        if (callback == null || !isOpenBluetooth()) {
            return false;
        }
        // The bands are pedometers: a search for other kinds finds nothing.
        mSearchCallback = types == null || types.contains(DeviceType.PEDOMETER) ? callback : null;
        for (LsDeviceInfo device : mPresent.values()) {
            if (mSearchCallback != null) {
                report(mSearchCallback, device);
            }
        }
        return true;
    }

    public synchronized void stopSearch() {
        mSearchCallback = null;
    }

    /** Replaces the measure devices; null clears them. */
    public synchronized void setMeasureDevice(List<LsDeviceInfo> devices) {
        mMeasureDevices.clear();
        if (devices != null) {
            mMeasureDevices.addAll(devices);
        }
    }

    public synchronized boolean addMeasureDevice(LsDeviceInfo device) {
        if (device == null || device.getMacAddress() == null) {
            return false;
        }
        mMeasureDevices.add(device);
        return true;
    }

    public synchronized boolean startDataReceiveService(ReceiveDataCallback callback) {
        if (callback == null || mMeasureDevices.isEmpty() || !isOpenBluetooth()) {
            return false;
        }
        mDataCallback = callback;
        mStatus = ManagerStatus.DATA_RECEIVE;
        for (LsDeviceInfo device : mMeasureDevices) {
            final String mac = device.getMacAddress();
            toDataCallback(cb -> cb.onDeviceConnectStateChange(DeviceConnectState.CONNECTING, mac));
        }
        connectPresentBands();
        return true;
    }

    public synchronized void stopDataReceiveService() {
        mDataCallback = null;
        mConnected.clear();
        mStatus = ManagerStatus.FREE;
    }

    public synchronized void registerDataSyncCallback(ReceiveDataCallback callback) {
        mDataCallback = callback;
    }

    public synchronized DeviceConnectState checkDeviceConnectState(String mac) {
        return mConnected.contains(mac) ? DeviceConnectState.CONNECTED_SUCCESS : DeviceConnectState.DISCONNECTED;
    }

    /** Reports nothing unless the band is connected and has sent a reading. */
    public synchronized void readDeviceVoltage(final String mac, final OnDeviceReadListener listener) {
        final PedometerData last = mLastData.get(mac);
        if (listener == null || last == null || !mConnected.contains(mac)) {
            return;
        }
        post(() -> listener.onDeviceVoltageValue(macBytes(mac), 0, last.getBatteryVoltage(), last.getBatteryPercent()));
    }

    // ---- the stand-in's own controls ----

    /** Puts a band in range: searches find it, and it connects if it is a measure device. */
    public synchronized void addDevice(LsDeviceInfo device) {
        mPresent.put(device.getMacAddress(), device);
        if (mSearchCallback != null) {
            report(mSearchCallback, device);
        }
        if (mStatus == ManagerStatus.DATA_RECEIVE) {
            connectPresentBands();
        }
    }

    /** The band with this MAC sends a PedometerData or a List of them; true when it is connected. */
    @SuppressWarnings("unchecked")
    public synchronized boolean sendData(final String mac, final Object data) {
        Object last = data instanceof List && !((List<Object>) data).isEmpty()
                ? ((List<Object>) data).get(((List<Object>) data).size() - 1) : data;
        if (last instanceof PedometerData) {
            mLastData.put(mac, (PedometerData) last);
        }
        if (!mConnected.contains(mac) || mDataCallback == null) {
            return false;
        }
        toDataCallback(cb -> {
            cb.onReceivePedometerMeasureData(data, null, mac);
            if (data instanceof PedometerData) {
                cb.onReceivePedometerData((PedometerData) data);
            }
        });
        return true;
    }

    public synchronized void reset() {
        mPresent.clear();
        mLastData.clear();
        mMeasureDevices.clear();
        mSearchCallback = null;
        stopDataReceiveService();
    }

    // ---- internals ----

    private void connectPresentBands() {
        for (LsDeviceInfo device : mMeasureDevices) {
            final String mac = device.getMacAddress();
            if (mPresent.containsKey(mac) && mConnected.add(mac)) {
                toDataCallback(cb -> cb.onDeviceConnectStateChange(DeviceConnectState.CONNECTED_SUCCESS, mac));
            }
        }
    }

    /** Each search result is a fresh copy, as each advertisement would be. */
    private void report(final SearchCallback callback, LsDeviceInfo device) {
        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        final LsDeviceInfo copy = LsDeviceInfo.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        post(() -> {
            if (callback == mSearchCallback) {
                callback.onSearchResults(copy);
            }
        });
    }

    private interface DataCall {
        void call(ReceiveDataCallback callback);
    }

    /** Delivered only if the same callback is still registered when the main thread runs it. */
    private void toDataCallback(final DataCall call) {
        final ReceiveDataCallback callback = mDataCallback;
        post(() -> {
            if (callback != null && callback == mDataCallback) {
                call.call(callback);
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static byte[] macBytes(String mac) {
        String[] parts = mac.split(":");
        byte[] bytes = new byte[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                bytes[i] = (byte) Integer.parseInt(parts[i], 16);
            }
        } catch (NumberFormatException e) {
            return mac.getBytes();
        }
        return bytes;
    }
}
