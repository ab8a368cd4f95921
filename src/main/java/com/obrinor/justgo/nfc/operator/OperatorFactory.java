/*
 * Holder-class singleton: the JVM creates the single instance on the first getInstance call, and
 * the constructor fills a map with one BroadcastOperator under BROADCAST_TYPE.
 */
package com.obrinor.justgo.nfc.operator;

public class OperatorFactory {

    public static final int BROADCAST_TYPE = 0x1002;

    private android.support.v4.util.ArrayMap<Integer, Operator> operators;

    private static class Holder {
        private static final OperatorFactory INSTANCE = new OperatorFactory();
    }

    public static final OperatorFactory getInstance() {
        return Holder.INSTANCE;
    }

    private OperatorFactory() {
        operators = new android.support.v4.util.ArrayMap<>();
        operators.put(BROADCAST_TYPE, new BroadcastOperator());
    }

    /**
     * Returns null for any type other than BROADCAST_TYPE.
     */
    public Operator getOperator(int type) {
        return operators.get(type);
    }
}
