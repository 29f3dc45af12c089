package com.melvavex.utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Measurement data a band sent in its broadcast before a connection, kept per broadcast id.
 * getDeviceMeasurementData gives null when nothing is kept for that id.
 */
public class DeviceDataUtils {

    private static final Map<String, List<Object>> sCache = new HashMap<>();

    public static synchronized List<Object> getDeviceMeasurementData(String broadcastId) {
        return sCache.get(broadcastId);
    }

    public static synchronized void clearCacheData() {
        sCache.clear();
    }
}
