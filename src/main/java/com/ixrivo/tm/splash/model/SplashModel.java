/*
 * Empty model for the splash contract, holding no state or behaviour.
 */
package com.ixrivo.tm.splash.model;

import com.ixrivo.tm.splash.contract.SplashContract;

public class SplashModel implements SplashContract.Model {
    public SplashModel() {
    }
}
