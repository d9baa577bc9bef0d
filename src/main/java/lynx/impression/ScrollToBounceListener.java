/*
 * Sends a scrolltobounce event for a scroll view when the bounce layout invokes its callback. The
 * event is sent only if the scroll view's static check passes and both objects reached through x()
 * and b() are non-null. Otherwise the callback does nothing.
 */
package lynx.impression;

import android.content.Context;

import com.bytedance.ies.xelement.BounceLayout;
import com.bytedance.ies.xelement.LynxScrollView;
import com.lynx.tasm.b;
import com.lynx.tasm.behavior.k;

import app.sandbox.api.ScrollEvent;

/**
 * A class for implement scrollTo bounce listener
 */
public final class ScrollToBounceListener implements BounceLayout.oOO0 {
    public final LynxScrollView scrollView;


    @Override
    public void a() { // 触发
        // 条件满足时发送 scrolltobounce 事件
        if (LynxScrollView.Oo0O(scrollView)) {
            k ctx = scrollView.x();
            if (ctx != null) {
                b context = ctx.b();
                if (context != null) {
                    context.a(new ScrollEvent(ScrollToBounceListener.this.scrollView.L(), "scrolltobounce"));
                }
            }
        }
    }

    public ScrollToBounceListener(LynxScrollView scrollView, Context context) {
        super();
        this.scrollView = scrollView;
    }
}
