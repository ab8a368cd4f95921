package com.obrinor.justgo.lib.manager;

import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import com.obrinor.weconexbaselibrary.input.Logger;

import java.util.Iterator;

/**
 * 与服务的连接管理
 */

public class ServiceConnectionManager {
    private static ServiceConnectionManager instance = null;
    /**
     * One entry per (context class, service class) pair, keyed by the key built in connectionKey;
     * two instances of the same context class share one entry.
     */
    private final static ArrayMap<String, BoundConnection> connections = new ArrayMap<>();
    private ServiceConnectionManager() {

    }

    public static ServiceConnectionManager getInstance() {
        if (instance == null) {
            instance = new ServiceConnectionManager();
        }
        return instance;
    }

    private String connectionKey(@NonNull Context context, @NonNull Class<? extends Service> service) {
        // Example: context class MainActivity with service LntAirIssueService gives the key
        // "MainActivityLntAirIssueService"; a null side adds an empty part.
        String key = (context != null ? context.getClass().getSimpleName() : "") + (service != null ? service.getSimpleName() : "");
        return key;
    }

    /**
     * 解除绑定
     * @param context 页面实例
     */
    public void unbind(@NonNull Context context, Class<? extends Service> service) {
        if (connections.containsKey(connectionKey(context, service))) {
            BoundConnection connection = connections.get(connectionKey(context, service));
            // unbindService is called only when the stored flags included binding, since a
            // START-only entry was never bound.
            if (connection.flags == ConnFlags.ALL || connection.flags == ConnFlags.BIND) {
                context.unbindService(connection);
            }
            // The entry is dropped whether or not it was bound, so the next startService builds a
            // fresh connection.
            connections.remove(connectionKey(context, service));
        }
    }

    public void startService(@NonNull ConnFlags flags, @NonNull Context context,@NonNull Class<? extends Service> service, @NonNull ServiceCallback callback) {
        BoundConnection connection;
        // An existing entry is reused, keeping the flags and callback from the first call; the
        // flags passed now only decide what this call starts or binds.
        if (!connections.containsKey(connectionKey(context, service))) {
            connection = new BoundConnection(flags, service, callback);
            connections.put(connectionKey(context, service), connection);
        } else {
            connection = connections.get(connectionKey(context, service));
        }

        Intent intent = new Intent(context, service);
        if (flags == ConnFlags.ALL || flags == ConnFlags.START) {
            context.startService(intent);
        }
        if (flags == ConnFlags.ALL || flags == ConnFlags.BIND) {
            // The binder is not available when bindService returns; it is stored later by
            // BoundConnection.onServiceConnected.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /**
     * 解除绑定
     * @param context 页面实例
     */
    public void unbindAll(@NonNull Context context) {
        Iterator<String> it = connections.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            // Only keys built from this context class and the entry's own service are released.
            BoundConnection connection = connections.get(key);
            if (key.equals(connectionKey(context, connection.service))) {
                if (connection.flags == ConnFlags.ALL || connection.flags == ConnFlags.BIND) {
                    context.unbindService(connection);
                }
                // Removing through the iterator keeps the iteration over the key set valid.
                it.remove();
            }
        }
    }

    /**
     * 获取service中的binder对象
     * @param context 调用的页面实例
     * @return service中存在的binder对象
     */
    public IBinder getBinder(@NonNull Context context, Class<? extends Service> service) {
       // Throws unless startService was called earlier for this context class and service.
       if (!connections.containsKey(connectionKey(context, service))) {
           throw  new RuntimeException("请先执行start方法，flag参数传入为ConnFlags.ALL或ConnFlags.BIND");
       }
       BoundConnection connection = connections.get(connectionKey(context, service));
       // While no binder has been stored, start/bind is repeated with the stored flags; the binder
       // arrives later through onServiceConnected, so null is returned for now.
       if (connection.binder == null) {
           Logger.logError("getBinder", "++++++++++binder is null+++++++++");
           startService(connection.flags, context, connection.service, connection.callback);
       }
       return connection.binder;
    }

    public enum ConnFlags {
        START,
        BIND,
        ALL
    }

    /**
     * 关联的服务
     */
    public interface ServiceCallback {

        /**
         * Called when a connection to the Service has been established, with
         * the {@link IBinder} of the communication channel to the
         * Service.
         *
         * <p>Note: If the system has started to bind your
         * client app to a service, it's possible that your app will never receive
         * this callback. Your app won't receive a callback if there's an issue with
         * the service, such as the service crashing while being created.
         *
         * @param componentName The concrete component name of the service that has
         *                      been connected.
         *
         * @param service The IBinder of the Service's communication channel,
         *                which you can now make calls on.
         */
        void onServiceConnected(ComponentName componentName, IBinder service);

        /**
         * Called when a connection to the Service has been lost.  This typically
         * happens when the process hosting the service has crashed or been killed.
         * This does <em>not</em> remove the ServiceConnection itself -- this
         * binding to the service will remain active, and you will receive a call
         * to {@link #onServiceConnected} when the Service is next running.
         *
         * <p class="caution"><strong>Note:</strong> This callback will not
         * be called when the service is unbound by the client so make sure to set
         * service to null, in your {@link ServiceCallback} so that it no
         * longer references  {@link IBinder} after unbinding.</p>
         *
         * @param componentName The concrete component name of the service whose
         *                      connection has been lost.
         */
        void onServiceDisconnected(ComponentName componentName);
    }

    /**
     * Keeps the latest binder for getBinder and forwards connection events to the caller's
     * callback.
     */
    private class BoundConnection implements ServiceConnection {
        Class<? extends Service> service;
        ConnFlags flags;
        ServiceCallback callback;
        IBinder binder;

        public BoundConnection(ConnFlags flag, Class<? extends Service> service, ServiceCallback callback) {
            this.service = service;
            this.flags = flag;
            this.callback = callback;
        }

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // A null binder does not overwrite the stored one, but the callback still receives the
            // value as delivered.
            if (iBinder != null) {
                binder = iBinder;
            }
            if (callback != null) {
                callback.onServiceConnected(componentName, iBinder);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Cleared so that getBinder rebinds instead of returning a binder to a lost service.
            binder = null;
            if (callback != null) {
                callback.onServiceDisconnected(componentName);
            }
        }
    }
}
