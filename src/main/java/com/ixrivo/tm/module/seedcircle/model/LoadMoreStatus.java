/*
 * Int codes for load-more state; the values skip 3, so finish is 4.
 */
package com.ixrivo.tm.module.seedcircle.model;

public class LoadMoreStatus {
    public final static int STATUS_DEFAULT = 0;
    public final static int STATUS_LOADING = 1;
    public final static int STATUS_ERROR = 2;
    public final static int STATUS_FINISH = 4;
}
