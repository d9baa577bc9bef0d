/*
 * Forwards the base game ad manager's video ad creation, video ad operations, showing query, back
 * presses and activity resume to a delegate built in the constructor. The caller's
 * AdCommandCallback goes to the delegate unchanged, so this class never replies itself except
 * through the reject methods. Those methods always answer with onNotSupported. The remaining
 * lifecycle hooks only write a debug log.
 */
package app.game.empower.adapter.manager.vf;

import app.game.core.bridge.api.ad.video.callback.AdCommandCallback;
import app.game.core.bridge.api.ad.video.command.AdCommand;
import app.sdk.ad.base.manager.BaseGameAdManager;

import com.bytedance.common.utility.Logger;
import com.bytedance.pangolin.game.ad.oppo.b;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;

import org.json.JSONObject;

public class VFGameAdAdapter extends BaseGameAdManager {

    /**
     * Set once in the constructor, and public, so outside code can reach it or reassign it.
     */
    public b gameAdManager;

    public VFGameAdAdapter(BaseGameAdManager.AdManagerContext vfContext, AbsExcitingAdEventCallback absExcitingAdEventCallback) {
        super(vfContext);
        // This adapter escapes to the delegate before the field is assigned, so the delegate must
        // not read gameAdManager during construction.
        gameAdManager = new b(this, vfContext, absExcitingAdEventCallback);

    }

    @Override
    public void onActivityCreate() {
        Logger.d("tma_empower_ad", "onCreateActivity");
    }

    @Override
    public void onActivityResume() {
        // The delegate is called before logging, so if it throws, this log line is never written.
        gameAdManager.Q0QOooQoOO();
        Logger.d("tma_empower_ad", "onResumeActivity");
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
        Logger.d("tma_empower_ad", "onCreateVideoAd:" + command.type);
        gameAdManager.ooOO000oQoOQO(command, commandHandler);
    }

    @Override
    public void operateVideoAd(AdCommand command, AdCommandCallback commandHandler) {
        // The command is dereferenced twice for the log, so a null command fails here instead of
        // reaching the delegate.
        Logger.d("tma_empower_ad", "onOperateVideoAd:" + command.type + " " + command.toString());
        gameAdManager.QOOoQ00O0OQQ(command, commandHandler);
    }

    @Override
    public boolean isVideoFragmentShowing() {
        Logger.d("tma_empower_ad", "VFGameAdManagerImpl#isShowVideoFragment");
        return gameAdManager.Q00OoQ0();
    }

    @Override
    public void onRootViewRendered() {
        Logger.d("tma_empower_ad", "setRootViewRenderComplete");
    }

    @Override
    public boolean handleBackPressed() {
        Logger.d("tma_empower_ad", "onBackPressed");
        // The delegate's answer is passed back unchanged as the handled or not-handled result.
        return gameAdManager.ooO0OQ();
    }

    // The remaining ad commands are not supported by this manager.
    @Override
    public void rejectAdCommand(int nameId, String nameRes, JSONObject errMsg, String errNo, AdCommandCallback commandHandler) {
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
        // The command is not inspected, and the reply is immediate.
        commandHandler.onNotSupported();
    }

}
