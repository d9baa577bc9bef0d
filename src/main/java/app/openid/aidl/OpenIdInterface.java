/*
 * Wraps a binder for an OpenID service interface. asInterface returns a same-process
 * implementation when one is registered under the descriptor string. Any other non-null binder is
 * wrapped in a proxy that only holds it.
 */
package app.openid.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdInterface extends IInterface {

    public abstract static class OpenIdStub extends Binder implements OpenIdInterface {

        public static OpenIdInterface asInterface(IBinder binder) {

            if (binder == null) {
                return null;
            }


            // queryLocalInterface yields an object only when the binder's implementation lives in
            // this process. For a remote binder it returns null, so the proxy path runs.
            IInterface iInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");

            if (iInterface != null && iInterface instanceof OpenIdInterface) {

                return (OpenIdInterface) iInterface;
            }

            return new OpenIdProxy(binder);
        }


        public static class OpenIdProxy implements OpenIdInterface {

            public IBinder remote;

            public OpenIdProxy(IBinder binder) {
                this.remote = binder;
            }


            @Override
            public IBinder asBinder() {
                return this.remote;
            }
        }
    }
}
