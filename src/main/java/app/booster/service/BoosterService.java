/*
 * Declares a cross-process interface whose one call, getProcessInfos, returns a list of
 * ProcessInfo. Stub.asInterface returns the binder's own implementation when it lives in this
 * process. Otherwise it wraps the binder in a Proxy that makes the call with transact. The reply
 * list is rebuilt through ProcessInfo.CREATOR, so ProcessInfo's Parcel layout is part of this
 * call's contract.
 */
package app.booster.service;

import android.os.IInterface;
import android.os.RemoteException;

import app.booster.model.ProcessInfo;

import java.util.List;

//远端服务的接口类
public interface BoosterService extends IInterface {
    List<ProcessInfo> getProcessInfos() throws RemoteException;

    //在本地使用asInterface将远程iBinder转为接口
    abstract class Stub extends android.os.Binder implements BoosterService {
        /**
         * Distinct from BinderPool's descriptor, so queryLocalInterface can tell the two
         * interfaces apart on the same process.
         */
        private static final String DESCRIPTOR = "com.mk.tv.booster.service.IBoosterServiceInterface";
        /**
         * Transaction code 1, the first user code, sent with every getProcessInfos call.
         */
        static final int TRANSACTION_getProcessInfos = 1;

        public static BoosterService asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check makes sure a local object registered under this descriptor
            // really implements BoosterService before casting.
            if (((iin != null) && (iin instanceof BoosterService))) {
                return ((BoosterService)iin);
            }

            return new BoosterService.Stub.Proxy(obj);
        }

        public static class Proxy implements BoosterService {
            public android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            @Override
            public List<ProcessInfo> getProcessInfos() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                List<ProcessInfo> _result;
                try {
                    // The call carries no arguments, only the interface token.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(BoosterService.Stub.TRANSACTION_getProcessInfos, _data, _reply, 0);
                    _reply.readException();
                    // Reads a count followed by that many ProcessInfo entries; a null list written
                    // by the sender comes back as null.
                    _result = _reply.createTypedArrayList(ProcessInfo.CREATOR);
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;

            }
        }

    }
}
