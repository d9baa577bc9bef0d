/*
 * Adapts the base game ad manager to a delegate built in the constructor. Video ad creation, video
 * ad operations, the showing query, back presses and activity resume are all forwarded to that
 * delegate. The caller's AdCommandCallback is passed on unchanged, so any reply comes from the
 * delegate and not from this class. The other lifecycle hooks only log, and the reject methods
 * answer at once with onNotSupported.
 */
package app.game.empower.adapter.manager.ep;

import app.game.core.bridge.api.ad.video.callback.AdCommandCallback;
import app.game.core.bridge.api.ad.video.command.AdCommand;
import app.sdk.ad.base.manager.BaseGameAdManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.ad.common.b;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;

import org.json.JSONObject;

public class EPGameAdAdapter extends BaseGameAdManager {

    /**
     * Assigned only in the constructor, and public, so outside code can read or replace it.
     */
    public b gameAdManager;

    public EPGameAdAdapter(BaseGameAdManager.AdManagerContext vfContext, AbsExcitingAdEventCallback absExcitingAdEventCallback) {
        super(vfContext);
        // The delegate receives this adapter before the assignment completes, so this field is
        // still null while the delegate's constructor runs.
        gameAdManager = new b(this, vfContext, absExcitingAdEventCallback);
    }

    @Override
    public void onActivityCreate() {
        Logger.d("tma_empower_ad", "onCreateActivity");
    }

    @Override
    public void onActivityResume() {
        Logger.d("tma_empower_ad", "onResumeActivity");
        // Resume is the only lifecycle hook that reaches the delegate, and it is logged before the
        // call.
        gameAdManager.Q0QOooQoOO();
    }

    @Override
    public void onActivityPause() {
        Logger.d("tma_empower_ad", "onPauseActivity");
    }

    @Override
    public void onActivityDestroy() {
        Logger.d("tma_empower_ad", "onDestroyActivity");
    }

    @Override
    public void createVideoAd(AdCommand command, AdCommandCallback commandHandler) {
        // The command must not be null, because its type is read here and a null command throws
        // before the delegate is reached.
        Logger.d("tma_empower_ad", "createVideoAd:" + command.type);
        gameAdManager.ooOO000oQoOQO(command, commandHandler);
    }

    @Override
    public void operateVideoAd(AdCommand command, AdCommandCallback commandHandler) {
        Logger.d("tma_empower_ad", "operateVideoAd:" + command.type + " " + command.toString());
        gameAdManager.QOOoQ00O0OQQ(command, commandHandler);
    }

    @Override
    public boolean isVideoFragmentShowing() {
        Logger.d("tma_empower_ad", "EPGameAdManagerImpl#isShowVideoFragment");
        return gameAdManager.Q00OoQ0();
    }


    @Override
    public void onRootViewRendered() {
        Logger.d("tma_empower_ad", "setRootViewRenderComplete");
    }

    @Override
    public boolean handleBackPressed() {
        Logger.d("tma_empower_ad", "onBackPressed");
        // The delegate alone decides whether the back press counts as handled.
        return gameAdManager.ooO0OQ();
    }

    // The remaining ad commands are not supported by this manager.
    @Override
    public void rejectAdCommand(int nameId, String nameRes, JSONObject errMsg, String errNo, AdCommandCallback commandHandler) {
        // Every argument is ignored, and the reply is sent synchronously on the caller's thread.
        commandHandler.onNotSupported();
    }

    @Override
    public void rejectAdPreload(AdCommand command, AdCommandCallback commandHandler) {
        commandHandler.onNotSupported();
    }

    @Override
    public void rejectAdShow(AdCommand command, AdCommandCallback commandHandler) {
        commandHandler.onNotSupported();
    }

    @Override
    public void rejectAdClose(AdCommand command, AdCommandCallback commandHandler) {
        commandHandler.onNotSupported();
    }

    @Override
    public void rejectAdDismiss(AdCommand command, AdCommandCallback commandHandler) {
        commandHandler.onNotSupported();
    }
}
