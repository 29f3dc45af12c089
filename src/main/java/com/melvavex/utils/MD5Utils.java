package com.melvavex.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    /**
     * MD5 of the strings joined in order with no separator, as 32 lower-case hex digits. For
     * {"12", "3400", "1700000000000"} it is MD5("1234001700000000000").
     */
    public static String getMD5String(String[] strings) {
        StringBuilder joined = new StringBuilder();
        for (String s : strings) {
            joined.append(s);
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(joined.toString().getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
