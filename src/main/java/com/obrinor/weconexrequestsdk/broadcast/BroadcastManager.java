/*
 * Holds two independent dispatchers in a lazily created singleton. Each dispatcher has its own
 * receiver map, so receivers registered under one type never receive broadcasts sent through the
 * other.
 */
package com.obrinor.weconexrequestsdk.broadcast;

/**
 * 广播管理
 */
public class BroadcastManager {
    private android.support.v4.util.ArrayMap<Integer, BroadcastDispatcher> dispatchers = new android.support.v4.util.ArrayMap<Integer, BroadcastDispatcher>();
    /**
     * 广播类型
     */
    public static final int TYPE_BROADCAST_FIRST  = 1 << 12 | 1;
    public static final int TYPE_BROADCAST_SECOND = 1 << 12 | 1 << 1;

    public static final BroadcastManager getInstance() {

        return SingletonHolder.INSTANCE;
    }

    private BroadcastManager() {
        dispatchers.put(TYPE_BROADCAST_FIRST, new BroadcastDispatcherImpl());
        dispatchers.put(TYPE_BROADCAST_SECOND, new BroadcastDispatcherImpl());
    }

    /**
     * 获取广播分发器
     *
     * @param broadcastType 广播类型
     * @return 对应的分发器，未知类型返回null
     */
    public BroadcastDispatcher getDispatcher(int broadcastType) {

        // Any other int, such as 4099, finds no entry and returns null.
        return dispatchers.get(broadcastType);
    }

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * creates INSTANCE exactly once.
     */
    private static class SingletonHolder {
        private static final BroadcastManager INSTANCE = new BroadcastManager();
    }
}
