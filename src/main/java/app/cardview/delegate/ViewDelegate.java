/*
 * Base handler that stores the host given to attach and forwards context and view group lookups to
 * it, returning null while no host is set.
 */
package app.cardview.delegate;

import android.content.Context;
import android.view.ViewGroup;

public class ViewDelegate implements ItemHandler {

    public DelegateHost host;

    public DelegateHost getHost() {
        return host;
    }

    public void setHost(DelegateHost host) {
        this.host = host;
    }

    public Context getHostContext(){
        return getHost()!=null?getHost().getContext():null;
    }

    @Override
    public void attach(DelegateHost host) {
        setHost(host);
    }

    public ViewGroup getHostViewGroup() {
        DelegateHost host = getHost();
        return host != null ? host.getViewGroup() : null;
    }

    /**
     * Rejects every payload, so HandlerGroup.handleEvent counts it as not handling unless a
     * subclass overrides this.
     */
    @Override
    public boolean canHandle(TypedPayload payload) {
        return false;
    }
}
