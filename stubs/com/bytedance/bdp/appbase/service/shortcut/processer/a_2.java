// Stand-in for one step of the mini-app runtime's shortcut install chain (the vendor runtime is not here): it does
// its part of the request and hands on to the next step, or ends the chain with a result.
package com.bytedance.bdp.appbase.service.shortcut.processer;

import com.bytedance.bdp.mf;

import app.sandbox.api.AbstractProcessChain;

public abstract class a_2 {
    protected final AbstractProcessChain chain;
    private final a_2 next;

    public a_2(AbstractProcessChain chain, a_2 next) {
        this.chain = chain;
        this.next = next;
    }

    /** Runs this step with what the step before it made. */
    public abstract void Qo0000QOQoQ0(Object input);

    /** Hands on to the next step, or ends the chain when this is the last one. */
    protected void proceed(Object output) {
        if (next != null) {
            next.Qo0000QOQoQ0(output);
        } else {
            chain.proceed(mf.INSTALL_SUCCESS, output);
        }
    }

    /** Drops what the step holds once the chain has ended. */
    public void Qo00ooo0OO0O() {
    }
}
