package com.melvavex.movevc.model.entity;

/**
 * Newest app version: a_version is dotted digits such as "1.2.3", aurl the APK address.
 */
public class VersionData {
    private String a_version;
    private String aurl;

    public String getA_version() {
        return a_version;
    }

    public String getAurl() {
        return aurl;
    }
}
