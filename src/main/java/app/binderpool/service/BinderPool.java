/*
 * Declares a cross-process interface whose one call, queryBinder, takes an int code and returns an
 * IBinder. Stub.asInterface turns a raw IBinder into this interface. It returns the object itself
 * when the binder belongs to this process, and otherwise wraps it in a Proxy. The Proxy packs the
 * call into a Parcel, sends it with transact and unpacks the reply.
 */
package app.binderpool.service;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

//远端服务的接口类
public interface BinderPool extends IInterface {
    IBinder queryBinder(int binderCode) throws RemoteException;

    //在本地使用asInterface将远程iBinder转为接口
    abstract class Stub extends android.os.Binder implements BinderPool {
        /**
         * Written as the interface token before each call and used as the lookup key for
         * queryLocalInterface, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.mk.tv.meeting.service.IBinderPoolInterface";
        /**
         * Transaction code sent with transact; 1 equals IBinder.FIRST_CALL_TRANSACTION, the lowest
         * code free for user calls.
         */
        static final int TRANSACTION_queryBinder = 1;

        public static BinderPool asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null match means the binder lives in this process, so the call can go straight
            // to the object without a Proxy.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof BinderPool))) {
                return ((BinderPool)iin);
            }

            return new BinderPool.Stub.Proxy(obj);
        }

        public static class Proxy implements BinderPool {
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            /**
             * Argument order in the Parcel is token then binderCode, and the receiving side must
             * read them in that order.
             */
            public android.os.IBinder queryBinder(int binderCode) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                android.os.IBinder _result;
                try {

                    _data.writeInterfaceToken(BinderPool.Stub.DESCRIPTOR);
                    _data.writeInt(binderCode);
                    // Flags 0 makes this a blocking call that waits for the reply instead of a
                    // one-way call.
                    mRemote.transact(BinderPool.Stub.TRANSACTION_queryBinder, _data, _reply, 0);
                    // The reply starts with an exception header, so this must run before
                    // readStrongBinder; it rethrows an exception raised remotely.
                    _reply.readException();
                    _result = _reply.readStrongBinder();
                } finally {
                    // Both Parcels go back to the pool even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }

    }
}
