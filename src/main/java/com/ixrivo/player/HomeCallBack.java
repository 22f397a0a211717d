/*
 * Result callback: finish gets a result object, error gets a message string.
 */
package com.ixrivo.player;

public interface HomeCallBack {
    void finish(Object pBean);

    void error(String msg);
}
