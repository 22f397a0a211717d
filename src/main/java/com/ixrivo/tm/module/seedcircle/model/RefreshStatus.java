/*
 * Two int codes, 0 and 1, for refresh state.
 */
package com.ixrivo.tm.module.seedcircle.model;

public class RefreshStatus {
    public final static int STATUS_DEFAULT = 0;
    public final static int STATUS_LOADING = 1;
}
