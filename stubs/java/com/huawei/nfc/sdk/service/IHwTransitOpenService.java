// Stand-in for the Huawei Wallet transit open-service AIDL interface (interface, Stub and Proxy), written from this app's calls.
package com.huawei.nfc.sdk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IHwTransitOpenService extends IInterface {
    String queryCplc() throws RemoteException;

    int checkIssueCardConditions(String issuerId) throws RemoteException;

    String checkIssueConditions(Map params) throws RemoteException;

    String preIssueCard(Map params) throws RemoteException;

    String issueCard(Map params) throws RemoteException;

    String recharge(Map params) throws RemoteException;

    String deleteCard(Map params) throws RemoteException;

    String queryTrafficCardInfo(String issuerId, int dataType) throws RemoteException;

    abstract class Stub extends Binder implements IHwTransitOpenService {
        static final String DESCRIPTOR = "com.huawei.nfc.sdk.service.IHwTransitOpenService";
        static final int QUERY_CPLC = FIRST_CALL_TRANSACTION, CHECK_CARD_CONDITIONS = FIRST_CALL_TRANSACTION + 1,
                CHECK_CONDITIONS = FIRST_CALL_TRANSACTION + 2, PRE_ISSUE = FIRST_CALL_TRANSACTION + 3,
                ISSUE = FIRST_CALL_TRANSACTION + 4, RECHARGE = FIRST_CALL_TRANSACTION + 5,
                DELETE = FIRST_CALL_TRANSACTION + 6, QUERY_CARD = FIRST_CALL_TRANSACTION + 7;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IHwTransitOpenService asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IHwTransitOpenService) return (IHwTransitOpenService) local;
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
            if (code < QUERY_CPLC || code > QUERY_CARD) return super.onTransact(code, data, reply, flags);
            data.enforceInterface(DESCRIPTOR);
            ClassLoader loader = getClass().getClassLoader();
            reply.writeNoException();
            switch (code) {
                case QUERY_CPLC: reply.writeString(queryCplc()); break;
                case CHECK_CARD_CONDITIONS: reply.writeInt(checkIssueCardConditions(data.readString())); break;
                case CHECK_CONDITIONS: reply.writeString(checkIssueConditions(data.readHashMap(loader))); break;
                case PRE_ISSUE: reply.writeString(preIssueCard(data.readHashMap(loader))); break;
                case ISSUE: reply.writeString(issueCard(data.readHashMap(loader))); break;
                case RECHARGE: reply.writeString(recharge(data.readHashMap(loader))); break;
                case DELETE: reply.writeString(deleteCard(data.readHashMap(loader))); break;
                default: reply.writeString(queryTrafficCardInfo(data.readString(), data.readInt())); break;
            }
            return true;
        }

        private static class Proxy implements IHwTransitOpenService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            private Parcel call(int code, Object... args) throws RemoteException {
                Parcel data = Parcel.obtain(), reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    for (Object arg : args) {
                        if (arg instanceof Integer) data.writeInt((Integer) arg);
                        else if (arg instanceof Map) data.writeMap((Map) arg);
                        else data.writeString((String) arg);
                    }
                    remote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    data.recycle();
                }
            }

            private String string(int code, Object... args) throws RemoteException {
                Parcel reply = call(code, args);
                try {
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            public String queryCplc() throws RemoteException { return string(QUERY_CPLC); }

            public int checkIssueCardConditions(String issuerId) throws RemoteException {
                Parcel reply = call(CHECK_CARD_CONDITIONS, issuerId);
                try {
                    return reply.readInt();
                } finally {
                    reply.recycle();
                }
            }

            public String checkIssueConditions(Map params) throws RemoteException { return string(CHECK_CONDITIONS, params); }
            public String preIssueCard(Map params) throws RemoteException { return string(PRE_ISSUE, params); }
            public String issueCard(Map params) throws RemoteException { return string(ISSUE, params); }
            public String recharge(Map params) throws RemoteException { return string(RECHARGE, params); }
            public String deleteCard(Map params) throws RemoteException { return string(DELETE, params); }
            public String queryTrafficCardInfo(String issuerId, int dataType) throws RemoteException { return string(QUERY_CARD, issuerId, dataType); }
        }
    }
}
