// Stand-in for the courier-bill scanner SDK's native ExpScanner: recognition finds nothing.
package com.pelrofen.nativelib;

public class ExpScanner {

    public static boolean DetectExpressBillBarCodeAndNumberROI(byte[] data, int width, int height, int x, int y, int w, int h, byte[] out, int flag) {
        return false;
    }

    public static byte[] DecodeJpegToGray(byte[] jpeg) {
        return null;
    }

    public static String DetectQRCode(byte[] jpeg, int width, int height) {
        return null;
    }
}
