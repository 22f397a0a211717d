/*
 * Wallet response with a nested pair of balance and deposit figures.
 */
package com.ixrivo.hmmylib.bean.pay;

import com.ixrivo.hmmylib.bean.BaseResult;

/**
 * 钱包：余额与保证金，单位分
 */
public class AccountDataResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Both are long, not int; for example, 12345 here reads as 123.45 in the main unit.
         */
        private long amount;
        private long deposit;

        public long getAmount() {
            return amount;
        }

        public long getDeposit() {
            return deposit;
        }
    }
}
