/*
 * Decodes 16-bit little-endian PCM bytes into samples and derives a decibel level from their mean
 * square.
 */
package com.ixrivo.player.util;

public class ByteUtils {

    private ByteUtils() {
    }

    public static double calcDecibelValue(byte[] data, int size) {
        if (size <= 0) {
            return 0;
        }
        short[] shorts = byteToShort(data);
        long sum = 0;
        for (int i = 0; i < shorts.length; i++) {
            sum += shorts[i] * shorts[i];
        }
        // The sum is divided by the size passed in, not by the sample count, so the caller's size
        // sets the scale; all-zero samples give log10(0), which is negative infinity.
        double mean = ((double) sum) / size;
        double volume = 10 * Math.log10(mean);
        return volume;
    }

    public static short[] byteToShort(byte[] bData) {
        short[] shorts = new short[bData.length >> 1];
        for (int i = 0; i < shorts.length; i++) {
            // The low byte comes first, so bytes 0x34 then 0x12 give the sample 0x1234; an odd
            // trailing byte is ignored.
            shorts[i] = (short) (((int) bData[i * 2] & 0xff) | ((int) bData[i * 2 + 1] & 0xff) << 8);
        }
        return shorts;
    }
}
