/*
 * Binder plumbing for a two-method callback interface: the service side calls onRequest to ask the
 * app to handle something and get an int back, and onResult to report a command's outcome.
 * asInterface returns the local object when the binder lives in this process and otherwise wraps
 * it in a Proxy. The Proxy writes the interface token and then each argument in declaration order.
 * onTransact on the receiving stub reads them back in the same order and dispatches. Both sides
 * must keep the transaction codes and the argument order in step, or a call reaches the wrong
 * method or misreads its arguments.
 */
package wallet.nfc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 和包服务回调（AIDL）：onRequest请求应用处理，onResult返回命令结果
 */
public interface ServiceCallback extends IInterface {

    int onRequest(int callId, int code, String message) throws RemoteException;

    void onResult(int commandID, int state, int resultInfo, String message) throws RemoteException;

    abstract class ServiceCallbackStub extends Binder implements ServiceCallback {
        static final String DESCRIPTOR = "wallet.nfc.aidl.ServiceCallback";
        /**
         * The codes are positional from FIRST_CALL_TRANSACTION and are shared by Proxy and
         * onTransact, so adding a method means giving it a new code on both sides.
         */
        static final int TRANSACTION_onRequest = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION + 1;

        public ServiceCallbackStub() {
            // attachInterface registers this object under DESCRIPTOR, so queryLocalInterface in
            // asInterface can return it directly to in-process callers without parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static ServiceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A remote binder has no local interface and yields null here, so the code falls
            // through to a Proxy.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof ServiceCallback) {
                return (ServiceCallback) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query with DESCRIPTOR, which lets a caller check which
                // interface the binder serves.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onRequest:
                    // enforceInterface checks the token the Proxy wrote first, so a parcel for
                    // another interface is rejected before any argument is read; the reads then
                    // follow the Proxy's order of callId, code, message.
                    data.enforceInterface(DESCRIPTOR);
                    int result = onRequest(data.readInt(), data.readInt(), data.readString());
                    // The no-exception marker must come before the result, because the Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
                case TRANSACTION_onResult:
                    data.enforceInterface(DESCRIPTOR);
                    onResult(data.readInt(), data.readInt(), data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements ServiceCallback {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                // The proxy's binder is the wrapped remote one, so passing the proxy on sends the
                // same remote object again.
                return remote;
            }

            @Override
            public int onRequest(int callId, int code, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(callId);
                    data.writeInt(code);
                    data.writeString(message);
                    // Flags 0 make this a blocking two-way call; readException rethrows any
                    // exception the remote side reported before the int result is read.
                    remote.transact(TRANSACTION_onRequest, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    // Both parcels return to the pool in finally, including when transact or
                    // readException throws.
                    data.recycle();
                    reply.recycle();
                }
            }

            @Override
            public void onResult(int commandID, int state, int resultInfo, String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(commandID);
                    data.writeInt(state);
                    data.writeInt(resultInfo);
                    data.writeString(message);
                    // Also synchronous, so the caller waits until the remote onResult has run,
                    // even though only the exception status comes back.
                    remote.transact(TRANSACTION_onResult, data, reply, 0);
                    reply.readException();
                } finally {
                    data.recycle();
                    reply.recycle();
                }
            }
        }
    }
}
