/*
 * Adapts an OaidClient to the ServiceConfig interface. A helper's fallback attach call is passed
 * on to OaidClient's static attach, along with the wrapped client.
 */
package cn.zenbedex.android.oaid;

import cn.zenbedex.android.oaid.base.ConnectionListener;
import cn.zenbedex.android.oaid.base.ServiceConfig;

public class ServiceConfigDelegate implements ServiceConfig {
    public final OaidClient helper;

    @Override
    public void attach(ConnectionListener listener) {
        OaidClient.attach(helper, listener);
    }

    public ServiceConfigDelegate(OaidClient helper) {
        this.helper = helper;
    }
}
