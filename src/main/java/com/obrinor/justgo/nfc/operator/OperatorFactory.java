package com.obrinor.justgo.nfc.operator;

/**
 * Process-wide singleton. The holder class creates it on the first getInstance call.
 */
public class OperatorFactory {

    public static final int BROADCAST_TYPE = 0x1002;

    private a.a.h.l.a_2<Integer, Operator> operators;

    private static class Holder {
        private static final OperatorFactory INSTANCE = new OperatorFactory();
    }

    public static final OperatorFactory getInstance() {
        return Holder.INSTANCE;
    }

    private OperatorFactory() {
        operators = new a.a.h.l.a_2<>();
        operators.put(BROADCAST_TYPE, new BroadcastOperator());
    }

    /**
     * Returns null for any type other than BROADCAST_TYPE.
     */
    public Operator getOperator(int type) {
        return operators.get(type);
    }
}
