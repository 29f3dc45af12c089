package com.melvavex.utils;

/**
 * Bus message: id is one of the EventConf values, obj its payload (may be null).
 */
public class InfoEvent {
    public int id;
    public Object obj;

    public InfoEvent(int id, Object obj) {
        this.id = id;
        this.obj = obj;
    }
}
