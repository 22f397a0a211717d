/*
 * Computes a file's MD5 as lowercase hex and checks it against an expected value. getFileMD5 opens
 * the file, streams it through getMD5 and closes the stream in finally. A missing file, or any
 * read or digest failure, yields an empty string. isFileValid compares that result with the
 * expected value, ignoring case.
 */
package com.ixrivo.hmmylib.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Md5Utils {
    private Md5Utils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * 获取文件的 Md5
     *
     * @param updateFile 更新文件
     * @return 文件的 Md5
     */
    public static String getFileMD5(final File updateFile) {
        // A missing file gives an empty string, so a later non-empty comparison fails.
        if (!updateFile.exists()) {
            return ""; }
        //获取指纹
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(updateFile);
            return getMD5(inputStream);
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
        } finally {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (final IOException ignore) {
                }
            }
        }
        return "";
    }

    /**
     * Reads the stream in 1024-byte chunks until read returns -1. The caller owns and closes the
     * stream.
     */
    private static String getMD5(final InputStream fis)
            throws NoSuchAlgorithmException, IOException {
        final StringBuffer fileMD5 = new StringBuffer();

        final MessageDigest digest = MessageDigest.getInstance("MD5");
        final byte[] buffer = new byte[1024];
        int byteCount;
        while ((byteCount = fis.read(buffer)) != -1) {
            digest.update(buffer, 0, byteCount);
        }
        final byte[] bytes = digest.digest();
        for (int i = 0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and dropping the first keeps a leading zero.
            // For example, byte -1 becomes 255+256=511 → "1ff" → "ff", and byte 5 becomes 261 →
            // "105" → "05".
            fileMD5.append(Integer.toString((bytes[i] & 0xFF) + 0x100, 16).substring(1));
        }
        return fileMD5.toString();
    }




    /**
     * 校验文件的 Md5
     *
     * @param md5        期望的 Md5
     * @param updateFile 文件
     * @return 校验的结果
     */
    public static boolean isFileValid(final String md5, final File updateFile) {
        // A null or empty expected value counts as valid without hashing. Otherwise the comparison
        // ignores case, so uppercase expected hashes match the lowercase output.
        return TextUtils.isEmpty(md5) || md5.equalsIgnoreCase(getFileMD5(updateFile));
    }
    /**
     * 字节数组转为大写十六进制字符串
     *
     * @param bts 字节数组
     * @return String
     */
    private static String bytes2Hex(byte[] bts) {
        // Two output chars per byte, high nibble first. For 0xAB (-85), >>> 4 on the sign-extended
        // int and & 0xF give 0xA, and & 0xF alone gives 0xB, so the result is "AB".
        char[] des = new char[bts.length << 1];
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        int j = 0;
        for (int i = 0; i < bts.length; i++) {
            des[j++] = hexDigits[bts[i] >>> 4 & 0xF];
            des[j++] = hexDigits[bts[i] & 0xF];
        }
        return new String(des);
    }


}
