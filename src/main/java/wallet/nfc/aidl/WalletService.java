/*
 * Binder plumbing for a wallet NFC service. A client registers with a JSON string and gets a long
 * back, registers a ServiceCallback against a long, sends JSON commands or APDU strings within a
 * session, and closes that session. asInterface gives the local implementation in-process and a
 * Proxy otherwise. The Proxy builds each request with begin, sends it through call and reads the
 * typed result, while onTransact reads the same fields in the same order and dispatches them. This
 * plumbing passes the long values through unchanged and does not check the order of calls.
 */
package wallet.nfc.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 和包NFC开放服务（AIDL）：会话注册、回调注册、命令与APDU传递
 */
public interface WalletService extends IInterface {

    long register(String json) throws RemoteException;

    void registerCallback(long classPtr, ServiceCallback callback) throws RemoteException;

    int sendCommand(long session, int commandId, int flags, String json) throws RemoteException;

    int execute(long session, int commandId, int flags, String apdu) throws RemoteException;

    void closeSession(long session) throws RemoteException;

    abstract class WalletServiceStub extends Binder implements WalletService {
        static final String DESCRIPTOR = "wallet.nfc.aidl.WalletService";
        /**
         * The five codes are consecutive, and onTransact's range check depends on that: a method
         * given a code outside register..closeSession would be handed to Binder's default
         * handling.
         */
        static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_sendCommand = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_execute = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_closeSession = IBinder.FIRST_CALL_TRANSACTION + 4;

        public WalletServiceStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static WalletService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof WalletService) {
                return (WalletService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Foreign codes leave before enforceInterface, so only this interface's five calls
            // have their token checked.
            if (code < TRANSACTION_register || code > TRANSACTION_closeSession) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            switch (code) {
                case TRANSACTION_register:
                    long ptr = register(data.readString());
                    reply.writeNoException();
                    reply.writeLong(ptr);
                    return true;
                case TRANSACTION_registerCallback:
                    // The callback arrives as a strong binder and is turned back into a
                    // ServiceCallback. A null binder gives a null callback, which matches the
                    // Proxy writing null for a null callback.
                    registerCallback(data.readLong(), ServiceCallback.ServiceCallbackStub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_closeSession:
                    closeSession(data.readLong());
                    reply.writeNoException();
                    return true;
                // sendCommand and execute share one layout (long session, int command id, int
                // flags, string), so it is read once and the code picks the method. Only those two
                // codes reach here, because the range check and the earlier cases take the rest.
                // For example, FIRST_CALL_TRANSACTION + 3 calls execute, with the string as the
                // APDU.
                default:
                    long session = data.readLong();
                    int commandId = data.readInt();
                    int commandFlags = data.readInt();
                    String json = data.readString();
                    int result = code == TRANSACTION_sendCommand ? sendCommand(session, commandId, commandFlags, json)
                            : execute(session, commandId, commandFlags, json);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
            }
        }

        private static class Proxy implements WalletService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            /**
             * call owns both parcels. It always recycles the request, and it recycles the reply
             * only when transact or readException throws. On success the caller gets the reply and
             * must recycle it after reading its result.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
                return reply;
            }

            /**
             * Each request starts with the interface token that onTransact's enforceInterface
             * checks.
             */
            private Parcel begin() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public long register(String json) throws RemoteException {
                Parcel data = begin();
                data.writeString(json);
                Parcel reply = call(TRANSACTION_register, data);
                // call has already consumed the exception status, so readLong sees the value
                // written after writeNoException.
                long result = reply.readLong();
                reply.recycle();
                return result;
            }

            @Override
            public void registerCallback(long classPtr, ServiceCallback callback) throws RemoteException {
                Parcel data = begin();
                data.writeLong(classPtr);
                data.writeStrongBinder(callback == null ? null : callback.asBinder());
                // Nothing to read, so the reply is recycled at once.
                call(TRANSACTION_registerCallback, data).recycle();
            }

            /**
             * Shared by sendCommand and execute, whose parcels differ only in their transaction
             * code. The field order here must match the default branch of onTransact.
             */
            private int command(int code, long session, int commandId, int flags, String json) throws RemoteException {
                Parcel data = begin();
                data.writeLong(session);
                data.writeInt(commandId);
                data.writeInt(flags);
                data.writeString(json);
                Parcel reply = call(code, data);
                int result = reply.readInt();
                reply.recycle();
                return result;
            }

            @Override
            public int sendCommand(long session, int commandId, int flags, String json) throws RemoteException {
                return command(TRANSACTION_sendCommand, session, commandId, flags, json);
            }

            @Override
            public int execute(long session, int commandId, int flags, String apdu) throws RemoteException {
                return command(TRANSACTION_execute, session, commandId, flags, apdu);
            }

            @Override
            public void closeSession(long session) throws RemoteException {
                Parcel data = begin();
                data.writeLong(session);
                call(TRANSACTION_closeSession, data).recycle();
            }
        }
    }
}
