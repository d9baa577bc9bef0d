/*
 * Wraps a raw binder as the identifier service, then reads two values from it by direct
 * transactions and returns them as a pair. The object passed to fetch is expected to be what
 * toService returned, cast down to the generated proxy so it can transact on the remote binder
 * itself.
 */
package app.sandbox.identifier.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Pair;

import app.sandbox.bridge.BinderBridge;
import app.sandbox.identifier.aidl.IOpenDeviceIdentifierService;

public class  IdentifierConverter implements BinderBridge.Transformer {
    @Override
    public Object toService(IBinder iBinder) {
        return IOpenDeviceIdentifierService.Stub.asInterface(iBinder);
    }

    @Override
    public Object fetch(Object service) throws RemoteException {
        IOpenDeviceIdentifierService target = (IOpenDeviceIdentifierService)service;

        // Stays null when no service is passed, so callers get null instead of an error.
        Pair info = null;
        if (target != null ) {
            IOpenDeviceIdentifierService.Stub.Proxy proxy = (IOpenDeviceIdentifierService.Stub.Proxy)target;
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            String oaidVal;
            boolean  limitVal;
            // 事务 1 读取 id 字符串
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                // Flags 0 makes a blocking call, and readException rethrows a remote error before
                // any result is read.
                proxy.remote.transact(1, data, reply, 0);
                reply.readException();
                oaidVal =  reply.readString();
            } finally {
                reply.recycle();
                data.recycle();
            }

            // Both parcels were recycled above, so the second transaction needs new ones.
            data = Parcel.obtain();
            reply = Parcel.obtain();
            // 事务 2 读取标志位
            try {
                data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                proxy.remote.transact(2, data, reply, 0);
                reply.readException();
                // Any nonzero int reads as true, for example 1 or -1, and only 0 gives false.
                limitVal = ( 0 != reply.readInt());
            } finally {
                reply.recycle();
                data.recycle();
            }

            Boolean trackingEnabled = limitVal;
            String oaid = oaidVal;
            // The first element is the string from transaction 1, the second the boolean from
            // transaction 2.
            info = new Pair(oaid, trackingEnabled);
        }

        return info;
    }

    public IdentifierConverter(IdentifierClient client) {}
}
