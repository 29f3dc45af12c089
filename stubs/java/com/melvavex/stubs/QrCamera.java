/*
 * Stand-in for the phone's camera reading a device's QR code (a device this project cannot drive).
 * A run holds a picture in front of it with show(Bitmap); read() decodes, with zxing core, what the
 * camera sees, as the camera's QR reader would.
 */
package com.melvavex.stubs;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

public final class QrCamera {

    private static Bitmap sSeen;

    private QrCamera() {
    }

    /** What the camera sees from now on; null for nothing. */
    public static void show(Bitmap picture) {
        sSeen = picture;
    }

    /** The text of the QR code the camera sees, or null when it sees none. */
    public static String read() {
        Bitmap seen = sSeen;
        if (seen == null) {
            return null;
        }
        int width = seen.getWidth();
        int height = seen.getHeight();
        int[] pixels = new int[width * height];
        seen.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(image).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
