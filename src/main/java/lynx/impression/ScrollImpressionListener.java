/*
 * Turns index callbacks from the scroll tracker into calls on impression views inside a scroll
 * view. Each index is looked up in the list that the scroll view accessor returns, and only items
 * that are impression views are told: s0 on exit, t0 on enter.
 */
package lynx.impression;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.ies.xelement.LynxImpressionView;
import com.bytedance.ies.xelement.LynxScrollView;
import com.lynx.tasm.behavior.ui.LynxBaseUI;

public final class ScrollImpressionListener implements ScrollImpressionTracker.ScrollStatusListener {
    public final LynxScrollView scrollView;
    public final RecyclerView recyclerView;

    @Override
    public void onItemExit(int index) {
        LynxImpressionView.oOO0 companion = LynxImpressionView.OOo0oQ;
        LynxImpressionView.oOO0();
        String message = "exit: " + index;

        // 处理 容器 内可见的impression 事件
        LynxBaseUI item = (LynxBaseUI) LynxScrollView.oOO0(scrollView).get(index);
        // Null entries and other view types are skipped, and the tracker's position is used as the
        // list index unchanged.
        if (item != null && item instanceof LynxImpressionView) {
            ((LynxImpressionView) item).s0();
        }

    }

    @Override
    public void onItemEnter(int index) {
        LynxImpressionView.oOO0 companion = LynxImpressionView.OOo0oQ;
        LynxImpressionView.oOO0();
        String message = "enter: " + index;

        LynxBaseUI item = (LynxBaseUI) LynxScrollView.oOO0(scrollView).get(index);
        // The enter path works the same way as exit, calling t0 instead.
        if (item != null && item instanceof LynxImpressionView) {
            ((LynxImpressionView) item).t0();
        }

    }


    public ScrollImpressionListener(LynxScrollView lynxScrollView, RecyclerView pRecycleView) {
        super();
        this.scrollView = lynxScrollView;
        this.recyclerView = pRecycleView;

    }
}
