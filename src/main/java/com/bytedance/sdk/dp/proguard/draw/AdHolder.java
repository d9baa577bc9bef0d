/*
 * Routes each public holder callback through LogAspect's elapsed-time advice instead of running
 * its body directly. Each public method builds a JoinPoint from a static descriptor prepared once
 * at class load. It then packs the receiver, its arguments and that JoinPoint into an array and
 * hands the aspect a matching closure. The closure unpacks the array and calls the static method
 * of the same name with the Body suffix, so the advice decides when, or whether, the body runs.
 * Anything thrown inside passes back to the caller unwrapped.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.app.Activity;

import com.bytedance.sdk.dp.annotation.ElapsedLog;
import com.bytedance.sdk.dp.annotation.LogAspect;
import com.bytedance.sdk.dp.host.core.view.holder.BaseHolder;
import com.bytedance.sdk.dp.proguard.core.ad.DislikeInteractionCallback;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * Abstract, so only subclasses are created; they inherit every timed callback below, and DT is
 * passed through to BaseHolder unchanged.
 */
public abstract class AdHolder<DT> extends BaseHolder<DT> {
    // Join point descriptors for the methods timed by LogAspect.
    private static JoinPoint.StaticPart holderShowPart;
    private static JoinPoint.StaticPart holderPausePart;
    private static JoinPoint.StaticPart holderStopPart;
    private static JoinPoint.StaticPart holderResumePart;
    private static JoinPoint.StaticPart dislikeDialogPart;
    private static JoinPoint.StaticPart adStopPart;
    private static JoinPoint.StaticPart clickSearchPart;
    private static JoinPoint.StaticPart liveEntrancePart;
    private static JoinPoint.StaticPart followEndPart;
    private static JoinPoint.StaticPart updateCommentPart;
    private static JoinPoint.StaticPart isQuizPart;

    static {
        // Runs at class load, so every descriptor field is set before the first callback builds a
        // JoinPoint from it.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        // The file name given here feeds the source location of every join point; AdHolder.class
        // is recorded as the lexical class.
        Factory factory = new Factory("HolderBase.java", AdHolder.class);
        // Each descriptor records the kind, a modifier code, the name, the declaring type,
        // colon-separated parameter types and names, exceptions and the return type. The aspect
        // reads parameter names from here, so renaming a method parameter alone leaves the
        // descriptor stale.
        holderShowPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHolderShow", "com.bytedance.sdk.dp.host.core.budraw.HolderBase", "", "",
                "", "void"), 21);
        holderPausePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHolderPause", "com.bytedance.sdk.dp.host.core.budraw.HolderBase", "", "",
                "", "void"), 29);
        isQuizPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "isQuiz", "com.bytedance.sdk.dp.host.core.budraw.HolderBase", "", "", "",
                "boolean"), 89);
        holderStopPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHolderStop", "com.bytedance.sdk.dp.host.core.budraw.HolderBase", "", "",
                "", "void"), 37);
        holderResumePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onHolderResume", "com.bytedance.sdk.dp.host.core.budraw.HolderBase", "", "",
                "", "void"), 45);
        dislikeDialogPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showDislikeDialog", "com.bytedance.sdk.dp.host.core.budraw.HolderBase",
                "android.app.Activity:com.bytedance.sdk.dp.host.core.ad.IDPAd$DislikeInteractionCallback",
                "activity:callback", "", "void"), 50);
        adStopPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onAdStop", "com.bytedance.sdk.dp.host.core.budraw.HolderBase", "boolean",
                "isRefresh", "", "void"), 55);
        clickSearchPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickSearch", "com.bytedance.sdk.dp.host.core.budraw.HolderBase", "", "",
                "", "void"), 64);
        liveEntrancePart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "clickLiveEntrance", "com.bytedance.sdk.dp.host.core.budraw.HolderBase", "",
                "", "", "void"), 72);
        followEndPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "showFollowEnd", "com.bytedance.sdk.dp.host.core.budraw.HolderBase",
                "boolean", "isShow", "", "void"), 80);
        updateCommentPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateComment", "com.bytedance.sdk.dp.host.core.budraw.HolderBase",
                "long:int", "groupId:commentCount", "", "void"), 85);
    }

    /**
     * The JoinPoint carries this as both the executing object and the target, plus activity and
     * callback as its arguments, so the advice sees the values the body will get.
     */
    @ElapsedLog
    public void showDislikeDialog(Activity activity, DislikeInteractionCallback callback) {
        try {
            JoinPoint point = Factory.makeJP(dislikeDialogPart, this, this, activity, callback);
            LogAspect aspect = LogAspect.aspectOf();
            // Order must match DislikeDialogClosure.run: holder at 0, activity at 1, callback at
            // 2, JoinPoint at 3. Reordering either side breaks its casts.
            Object[] os = {this, activity, callback, point};
            // linkClosureAndJoinPoint attaches the JoinPoint to the closure and returns the
            // proceeding join point passed to the advice. The body runs only when the advice calls
            // proceed on it, which invokes the closure's run.
            aspect.methodElapsedLog(new DislikeDialogClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Catching Throwable covers anything the advice raises, checked or not; rethrow hands
            // it on as is rather than wrapping it.
            throw rethrow(thrown);
        }
    }

    @ElapsedLog
    public void onHolderShow() {
        try {
            JoinPoint point = Factory.makeJP(holderShowPart, this, this);
            LogAspect aspect = LogAspect.aspectOf();
            // With no arguments the array holds just the receiver and JoinPoint, the two slots
            // ShowClosure reads.
            Object[] os = {this, point};
            aspect.methodElapsedLog(new ShowClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ElapsedLog
    public void onHolderPause() {
        try {
            JoinPoint point = Factory.makeJP(holderPausePart, this, this);
            LogAspect aspect = LogAspect.aspectOf();
            // Same two-slot layout that PauseClosure reads.
            Object[] os = {this, point};
            aspect.methodElapsedLog(new PauseClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ElapsedLog
    public void onHolderStop() {
        try {
            JoinPoint point = Factory.makeJP(holderStopPart, this, this);
            LogAspect aspect = LogAspect.aspectOf();
            // Same two-slot layout that StopClosure reads.
            Object[] os = {this, point};
            aspect.methodElapsedLog(new StopClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ElapsedLog
    public void onHolderResume() {
        try {
            JoinPoint point = Factory.makeJP(holderResumePart, this, this);
            LogAspect aspect = LogAspect.aspectOf();
            // Same two-slot layout that ResumeClosure reads.
            Object[] os = {this, point};
            aspect.methodElapsedLog(new ResumeClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ElapsedLog
    public void clickLiveEntrance() {
        try {
            JoinPoint point = Factory.makeJP(liveEntrancePart, this, this);
            LogAspect aspect = LogAspect.aspectOf();
            // Same two-slot layout that LiveEntranceClosure reads.
            Object[] os = {this, point};
            aspect.methodElapsedLog(new LiveEntranceClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ElapsedLog
    public boolean isQuiz() {
        try {
            JoinPoint point = Factory.makeJP(isQuizPart, this, this);
            LogAspect aspect = LogAspect.aspectOf();
            Object[] os = {this, point};
            // The advice returns an Object, unboxed here. IsQuizClosure boxes the result of
            // isQuizBody, but any value the advice returns instead is what callers get.
            return Conversions.booleanValue(aspect.methodElapsedLog(new IsQuizClosure(os).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ElapsedLog
    public void onAdStop(boolean isRefresh) {
        try {
            // isRefresh is boxed once for the JoinPoint's arguments and again for the state array;
            // AdStopClosure unboxes only the one in the array.
            JoinPoint point = Factory.makeJP(adStopPart, this, this, Conversions.booleanObject(isRefresh));
            LogAspect aspect = LogAspect.aspectOf();
            Object[] os = {this, Conversions.booleanObject(isRefresh), point};
            aspect.methodElapsedLog(new AdStopClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ElapsedLog
    public void showFollowEnd(boolean isShow) {
        try {
            JoinPoint point = Factory.makeJP(followEndPart, this, this, Conversions.booleanObject(isShow));
            LogAspect aspect = LogAspect.aspectOf();
            Object[] os = {this, Conversions.booleanObject(isShow), point};
            aspect.methodElapsedLog(new FollowEndClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @ElapsedLog
    public void updateComment(long groupId, int commentCount) {
        try {
            JoinPoint point = Factory.makeJP(updateCommentPart, this, this, Conversions.longObject(groupId),
                    Conversions.intObject(commentCount));
            LogAspect aspect = LogAspect.aspectOf();
            // groupId and commentCount are boxed as Long and Integer, and UpdateCommentClosure
            // unboxes them in this order, so the array must keep groupId before commentCount.
            Object[] os = {this, Conversions.longObject(groupId), Conversions.intObject(commentCount), point};
            aspect.methodElapsedLog(new UpdateCommentClosure(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body methods are static and take the holder explicitly because the closures call them from
     * outside any instance. Each trailing JoinPoint is the one built by the matching public
     * method.
     */
    public static final void updateCommentBody(AdHolder holder, long groupId, int commentCount, JoinPoint point) {}

    public static final void showDislikeDialogBody(AdHolder holder, Activity activity,
            DislikeInteractionCallback callback, JoinPoint point) {}

    public static final void onHolderShowBody(AdHolder holder, JoinPoint point) {}

    public static final void onAdStopBody(AdHolder holder, boolean isRefresh, JoinPoint point) {}

    public static final void onHolderPauseBody(AdHolder holder, JoinPoint point) {}

    public static final void showFollowEndBody(AdHolder holder, boolean isShow, JoinPoint point) {}

    public static final void onHolderStopBody(AdHolder holder, JoinPoint point) {}

    public static final void onHolderResumeBody(AdHolder holder, JoinPoint point) {}

    public static final void clickLiveEntranceBody(AdHolder holder, JoinPoint point) {}

    public static final boolean isQuizBody(AdHolder holder, JoinPoint point) {
        return false;
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so it never fails at run time. The
        // RuntimeException return type only lets callers write throw rethrow(...), so every path
        // of the calling method ends in a throw.
        throw (T) thrown;
    }
}
