// Stand-in for the mini-app runtime's page window (the vendor runtime is not here), with the members a window holder
// calls under their obfuscated names: shown and hidden as its activity resumes and pauses, and popped off a stack.
package com.bytedance.bdp.appbase.base.ui.viewwindow;

public interface ViewWindow {
    void oOOQ();

    void Oo000Q0oQoOQ(int flags);

    void oo0QOOo00Q();

    void QoQOoQoO(int flags);

    boolean QOOoQ00O0OQQ();

    void ooOO000oQoOQO();
}
