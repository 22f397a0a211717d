/*
 * Request codes and intent-extra keys for QR scanning. The three request codes 100, 11002 and
 * 11003 are all different, so their results can be told apart.
 */
package com.ixrivo.hmmylib.constant;

public class QrConstants {
    public static final int REQUEST_CODE_SCAN_GALLERY = 100;
    public static final String INTENT_EXTRA_KEY_QR_SCAN = "qr_scan_result";
    public static final String RECOMMEND_JOIN = "MallToBInvite";
    public static final String INTENT_EXTRA_KEY_BUNDLE = "qr_scan_bundle";

    public static final int REQ_QR_CODE = 11002;
    public static final int REQ_PERM_CAMERA = 11003;

}
