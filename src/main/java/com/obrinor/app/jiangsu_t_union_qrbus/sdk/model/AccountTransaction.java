/*
 * Abstract base for account transactions: each subclass returns one fixed type. The nested enum
 * maps OPEN, CHANGE and CANCEL to codes "1", "2" and "3".
 */
package com.obrinor.app.jiangsu_t_union_qrbus.sdk.model;

public abstract class AccountTransaction {

    public enum AccountTransType {
        OPEN("1"), CHANGE("2"), CANCEL("3");
        private String code;

        AccountTransType(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        /**
         * A linear scan over the three constants, e.g. "2" gives CHANGE; an unknown or null code
         * throws IllegalArgumentException.
         */
        public static AccountTransType findByCode(String code) {
            for (AccountTransType ftType : values()) {
                if (ftType.getCode().equals(code)) {
                    return ftType;
                }
            }
            throw new IllegalArgumentException("Can't find AccountTransType by code=" + code);
        }
    }

    public abstract AccountTransType getTransType();
}
