/*
 * Buffers tracking points and raw string points, then flushes them through abstract send hooks.
 * All queue changes run in runnables posted to a Handler on the given looper, so the public add,
 * flush and clear calls are serialized on that thread. Subclasses decide when input is accepted
 * (isReady for raw points, isActive for tracked points), when tracked points flush early
 * (shouldFlush) and whether sending is allowed at all (canSend). Points that are accepted but
 * can't be sent yet stay queued until a later add or flushAll.
 */
package app.sandbox.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;

import app.core.host.AppLog2;
import app.core.host.HostApp;

public abstract class PointDispatcher implements Handler.Callback {
    @NotNull
    public final Looper looper;
    @NotNull
    public final String uniqueId;
    @NotNull
    public final AtomicInteger pendingCount;
    @NotNull
    public final LinkedList<TrackPoint> pendingPoints;
    /**
     * Created with this object as its callback. Posted runnables run directly and do not pass
     * through handleMessage.
     */
    @NotNull
    public Handler handler;
    @NotNull
    public final LinkedList<String> pendingRawPoints;


    public PointDispatcher(@NotNull Looper looper) {
        Intrinsics.checkNotNullParameter(looper, "looper");
        this.looper = looper;
        // Read once from the host app at construction, so later changes to it are not seen here.
        String s = HostApp.getInst().getUniqueId();
        this.uniqueId = s;
        this.pendingCount = new AtomicInteger(0);
        this.handler = new Handler(looper, this);
        this.pendingPoints = new LinkedList<>();
        this.pendingRawPoints = new LinkedList<>();
    }

    @NotNull
    public final Handler getHandler() {
        return this.handler;
    }

    public abstract void handleAppInfo(@NotNull AppInfo2 appInfo);

    public final void dispatchAppInfo(@NotNull AppInfo2 appInfo) {
        Intrinsics.checkNotNullParameter(appInfo, "appInfo");
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                PointDispatcher.this.handleAppInfo(appInfo);
            }
        });
    }

    public abstract boolean isReady();

    public abstract boolean canSend();

    public abstract void sendRawPoint(@NotNull String point);

    public final void addRawPoint(@NotNull final String point) {
        Intrinsics.checkNotNullParameter(point, "points");
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                // A raw point that arrives while the dispatcher is not ready is dropped, not
                // queued. When ready, the point is queued and a raw flush is tried at once.
                if (PointDispatcher.this.isReady()) {
                    AppLog2.log(PointDispatcher.this.getClass().getName(), "MSG_ADD_RAW_AND_FLUSH");
                    PointDispatcher.this.getPendingRawPoints().add(point);
                    PointDispatcher.flushRawPoints(PointDispatcher.this);
                }
            }
        });
    }

    public abstract boolean isActive();

    public abstract void sendPoints(@NotNull JSONArray arr);

    public abstract boolean shouldFlush();

    public final void addPoint(@NotNull final TrackPoint point) {
        Intrinsics.checkNotNullParameter(point, "point");
        this.handler.post(new Runnable() {
            @Override
            public final void run() {
                // A point that arrives while inactive is dropped. When active, the point is queued
                // but sent only once shouldFlush agrees, so points can build up into larger
                // batches.
                if (PointDispatcher.this.isActive()) {
                    PointDispatcher.this.getPendingPoints().add(point);
                    if (PointDispatcher.this.shouldFlush()) {
                        PointDispatcher.flushPoints(PointDispatcher.this);
                    }
                }
            }
        });
    }

    /**
     * Does nothing while canSend is false, which keeps the queue. Otherwise it sends the points
     * one by one in insertion order and clears the queue afterwards. If sendRawPoint throws
     * partway, nothing is cleared and the points already sent would be sent again on the next
     * flush.
     */
    public static final void flushRawPoints(PointDispatcher dispatcher) {
        if (dispatcher.canSend()) {
            for (String p : dispatcher.pendingRawPoints) {
                Intrinsics.checkNotNullExpressionValue(p, "p");
                dispatcher.sendRawPoint(p);
            }
            dispatcher.pendingRawPoints.clear();
        }
    }

    /**
     * Packs every pending point into one JSONArray batch. The queue is cleared before sendPoints
     * runs, so a batch whose send fails is not kept. An empty queue sends nothing.
     */
    public static final void flushPoints(PointDispatcher dispatcher) {
        if (dispatcher.canSend() && !dispatcher.pendingPoints.isEmpty()) {
            JSONArray arr = new JSONArray();
            for (TrackPoint p : dispatcher.pendingPoints) {
                arr.put(p.toJson());
            }
            dispatcher.pendingPoints.clear();
            dispatcher.sendPoints(arr);
        }
    }

    /**
     * Posted so that it runs after any adds queued before it, with raw points flushed ahead of
     * tracked points.
     */
    public final void flushAll() {
        this.handler.post(new Runnable() {
            public final void run() {
                PointDispatcher.flushRawPoints(PointDispatcher.this);
                PointDispatcher.flushPoints(PointDispatcher.this);
            }
        });
    }

    /**
     * Also posted, so points added before this call are discarded, while points added after it
     * survive.
     */
    public final void clearAll() {
        this.handler.post(new Runnable() {
            public final void run() {
                PointDispatcher.this.getPendingRawPoints().clear();
                PointDispatcher.this.getPendingPoints().clear();
                AppLog2.log(PointDispatcher.this.getClass().getName(), "clear");
            }
        });
    }

    @NotNull
    public final AtomicInteger getPendingCount() {
        return this.pendingCount;
    }

    @NotNull
    public final LinkedList<TrackPoint> getPendingPoints() {
        return this.pendingPoints;
    }

    @NotNull
    public final String getUniqueId2() {
        return this.uniqueId;
    }

    @NotNull
    public final LinkedList<String> getPendingRawPoints() {
        return this.pendingRawPoints;
    }

    /**
     * Returning false lets any message sent to the handler fall through to the Handler's own
     * handleMessage.
     */
    @Override
    public boolean handleMessage(@NotNull Message msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
        return false;
    }
}
