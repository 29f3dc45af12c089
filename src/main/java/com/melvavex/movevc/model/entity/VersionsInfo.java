package com.melvavex.movevc.model.entity;

import java.util.List;

/**
 * Answer of GET /HBC/appUpgrade/getAppVersion, read as is (not through Response).
 */
public class VersionsInfo {
    private List<VersionData> data;

    public List<VersionData> getData() {
        return data;
    }
}
