/*
 * Holds two public int constants with adjacent hex values.
 */
package com.melvavex.movevc.mvp.model;

public class Constant {

    public static final int CHANGENAME = 0x100010;
    public static final int CHANGPHONENUMBER = 0x100011;
}
