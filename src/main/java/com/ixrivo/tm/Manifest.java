/*
 * Holds the app's custom permission names as string constants grouped under permission, so code
 * can refer to them without retyping the literals.
 */
package com.ixrivo.tm;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.ixrivo.tm.permission.C2D_MESSAGE";
    public static final String MESSAGE = "com.ixrivo.tm.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE = "com.ixrivo.tm.permission.MIPUSH_RECEIVE";
    public static final String RECEIVE_MSG = "com.ixrivo.tm.permission.RECEIVE_MSG";
  }
}
