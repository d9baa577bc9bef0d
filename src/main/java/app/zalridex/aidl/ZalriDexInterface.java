/*
 * Applies the same binder-wrapping pattern under its own descriptor string. A local implementation
 * found by queryLocalInterface is returned directly, and a null binder gives null.
 */
package app.zalridex.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface ZalriDexInterface extends IInterface {

    public abstract static class ZalriDexStub extends Binder implements ZalriDexInterface {

        public static ZalriDexInterface asInterface(IBinder binder) {

            if (binder == null) {
                return null;
            }


            IInterface iInterface = binder.queryLocalInterface("com.bun.lib.ZalriDexInterface");

            if (iInterface != null && iInterface instanceof ZalriDexInterface) {

                return (ZalriDexInterface) iInterface;
            }

            // The proxy declares no transaction methods, so a caller holding it can only get the
            // raw binder back through asBinder.
            return new ZalriDexProxy(binder);
        }


        public static class ZalriDexProxy implements ZalriDexInterface {

            public IBinder remote;

            public ZalriDexProxy(IBinder binder) {
                this.remote = binder;
            }


            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
