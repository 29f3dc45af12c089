/*
 * Wraps a list of DeviceNetworkData records in one holder object, storing and returning the list
 * reference as given.
 */
package com.melvavex.movevc.model.bean;

import java.util.List;

public class DeviceNetWorkList {
    private List<DeviceNetworkData> list;

    public List<DeviceNetworkData> getList() {
        return list;
    }

    public void setList(List<DeviceNetworkData> list) {
        this.list = list;
    }
}
