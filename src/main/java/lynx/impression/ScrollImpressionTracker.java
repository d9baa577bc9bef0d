/*
 * Tracks which positions of a RecyclerView are visible and tells one listener when a position
 * enters or leaves that range. attachTo registers the scroll listener. On each scroll it reads the
 * first and last visible positions from a LinearLayoutManager and passes them to
 * dispatchVisibleRange. That method compares them with the stored bounds, fires a callback for
 * each changed position, then stores the new bounds. Events that arrive while no listener is set
 * are dropped and not replayed later.
 */
package lynx.impression;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ScrollImpressionTracker {
    public ScrollStatusListener listener;
    /**
     * -1 means no range has been seen yet, so the first dispatch reports the whole range as
     * entering.
     */
    public int firstVisiblePosition = -1;
    public int lastVisiblePosition;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NotNull RecyclerView recyclerView, int dx, int dy) {
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            super.onScrolled(recyclerView, dx, dy);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (layoutManager != null) {
                int firstVisible = layoutManager.findFirstVisibleItemPosition();
                int lastVisible = layoutManager.findLastVisibleItemPosition();
                // For an empty list both positions are NO_POSITION, so range is 0 and the
                // firstVisible check below stops the dispatch.
                int range = lastVisible == 0 ? 0 : lastVisible - firstVisible;
                if (range >= 0 && firstVisible != RecyclerView.NO_POSITION) {
                    ScrollImpressionTracker.dispatchVisibleRange(ScrollImpressionTracker.this, firstVisible, lastVisible);
                }
            }
        }
    };

    public final void setListener(@NotNull ScrollStatusListener scrollsStatusListener) {
        Intrinsics.checkNotNullParameter(scrollsStatusListener, "scrollsStatusListener");
        this.listener = scrollsStatusListener;
    }

    public final void attachTo(@NotNull RecyclerView recyclerView) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        recyclerView.addOnScrollListener(this.scrollListener);
    }

    // 比较新旧可见区间，对进入的位置回调 onItemEnter，对离开的位置回调 onItemExit
    public static final void dispatchVisibleRange(ScrollImpressionTracker tracker, int first, int last) {
        Objects.requireNonNull(tracker);
        // An inverted range is ignored and leaves the stored bounds as they were.
        if (last - first >= 0) {
            int delta;
            int i;
            int previousFirst = tracker.firstVisiblePosition;
            // First call: first=0 and last=4 report positions 0 through 4 as entering.
            if (previousFirst == -1) {
                tracker.firstVisiblePosition = first;
                tracker.lastVisiblePosition = last;
                i = first;

                for (delta = last + 1; i < delta; i++) { // 包含边界
                    ScrollStatusListener listener = tracker.listener;
                    if (listener != null) {
                        listener.onItemEnter(i);
                    }
                }

            } else {
                // 元素是否 出现在 可视区
                if (first != previousFirst) {
                    // The top moved down, for example from 0 to 2, so positions 0 and 1 exit.
                    if (first > previousFirst) {
                        for (int position = previousFirst; position < first; position++) {
                            ScrollStatusListener listener = tracker.listener;
                            if (listener != null) {
                                listener.onItemExit(position);
                            }
                        }
                    } else {
                        // The top moved up, for example from 2 to 1, so position 1 enters.
                        for (int position = first; position < previousFirst; position++) {
                            ScrollStatusListener listener = tracker.listener;
                            if (listener != null) {
                                listener.onItemEnter(position);
                            }
                        }
                    }
                    tracker.firstVisiblePosition = first;
                }
                // +1 容器边界问题，否则默认不包含边界
                // 上下滑动的第一个位置，和最后一个位置，同样也是边界问题
                int previousLast = tracker.lastVisiblePosition;
                if (last != previousLast) {
                    // The bottom moved down, for example from 4 to 6. The loop runs over 4 and 5,
                    // and the +1 turns those into 5 and 6, because the old last was already
                    // visible.
                    if (last > previousLast) {
                        for (int position = previousLast; position < last; position++) {
                            ScrollStatusListener listener = tracker.listener;
                            if (listener != null) {
                                listener.onItemEnter(position + 1);
                            }
                        }
                    } else {
                        // The bottom moved up, for example from 6 to 5, so 6 exits. The +1 skips
                        // the new last position, which is still visible.
                        for (int position = last; position < previousLast; position++) {
                            ScrollStatusListener listener = tracker.listener;
                            if (listener != null) {
                                listener.onItemExit(position + 1);
                            }
                        }
                    }
                    // The first and last bounds are updated separately, so a scroll that moves
                    // only one edge fires callbacks for that edge alone.
                    tracker.lastVisiblePosition = last;
                }
            }

        }

    }

    public interface ScrollStatusListener {

        void onItemExit(int position);

        void onItemEnter(int position);
    }

}
