/*
 * Implements ModifyPhoneContract.Model; its updateUserInfo body is empty and changes nothing.
 */
package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.ModifyPhoneContract;

public class ModifyPhoneModel implements ModifyPhoneContract.Model {

    @Override
    public void updateUserInfo() {
    }
}
