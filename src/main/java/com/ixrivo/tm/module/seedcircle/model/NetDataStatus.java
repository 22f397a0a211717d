/*
 * Int codes for network data state, numbered 0 to 3 in sequence.
 */
package com.ixrivo.tm.module.seedcircle.model;

public class NetDataStatus {
    public final static int STATUS_DEFAULT = 0;
    public final static int STATUS_LOADING = 1;
    public final static int STATUS_FAIL = 2;
    public final static int STATUS_SUCCESS = 3;
}
