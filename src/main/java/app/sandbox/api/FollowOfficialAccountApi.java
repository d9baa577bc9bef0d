/*
 * Backs the follow-official-account api: checkFollowState opens a FollowDialog on the current host
 * activity, createButton places a text or image game button whose click opens the same dialog, and
 * operateFollowButton hides, shows or destroys such a button by id. Buttons live in the shared
 * ButtonManager, which hands out the integer view id that is returned to the caller as a string
 * and later parsed back. Click results reach the JS core as an "onClickFollowButton" message, and
 * button show and click events are reported through EventReporter.
 */
package app.sandbox.api;

import android.app.Activity;
import android.text.TextUtils;

import app.launch.bridge.AppJsBridge;
import app.launch.core.AppContext;
import app.launch.core.AppLog2;
import app.launch.core.AppbrandApplication;
import app.launch.core.AppbrandContext;
import app.launch.core.HostActivity;
import app.launch.game.ui.button.ButtonManager;
import app.launch.game.ui.button.ButtonStyleFactory;
import app.launch.game.ui.button.GameButton;
import app.launch.game.ui.button.GameButtonHelper;

import com.bytedance.bdp.ResultCode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONObject;

/**
 * 支持关注公众号
 */
public final class FollowOfficialAccountApi extends BaseFollowApi {

    /**
     * Names used only as log tags in checkFollowState and operateFollowButton.
     */
    public final String operateFollowButtonName = "operateFollowButton";
    public final String logTag = "tma_" + operateFollowButtonName;
    public final String checkFollowStateName = "CheckFollowState";

    @Override
    public void checkFollowState(
            @NotNull final FollowOfficialAccountListener followOfficialAccountListener) {
        AppLog2.i(checkFollowStateName, "ApiFollowOfficialAccount");
        AppbrandContext appbrandContext = AppbrandContext.getInst();
        final HostActivity activity = appbrandContext.getActivity();
        // Without an activity no dialog can be shown, so the listener gets an error and the method
        // stops.
        if (activity == null) {
            followOfficialAccountListener.onError("activity is null");
            return;
        }
        new FollowDialog(new FollowListenerAdapter(followOfficialAccountListener)).show(activity);
    }

    @NotNull
    @Override
    public ApiResult createButton(@NotNull String type, @Nullable String text, @Nullable String image, @NotNull JSONObject style) {
        final AppbrandContext appbrandContext = AppbrandContext.getInst();
        final Activity activity = appbrandContext.getActivity();
        ButtonManager buttonManager = ButtonManager.getInstance();
        // Both the activity and the button manager are needed; if either is missing no button is
        // made and the failure result carries the message.
        if (activity == null || buttonManager == null) {
            return new ApiResult(ResultCode.IMAGEERROR, null, "render activity not found");
        }
        GameButton gameButton;
        if (TextUtils.equals(type, "image")) {
            // extractImagePath writes its reason into errMsg when it cannot resolve a path, so an
            // empty path returns that text as the error.
            StringBuilder errMsg = new StringBuilder();
            String path = GameButtonHelper.extractImagePath(false, image, errMsg);
            if (TextUtils.isEmpty(path)) {
                return new ApiResult(ResultCode.IMAGEERROR, null, errMsg.toString());
            }
            gameButton = GameButtonHelper.createImageButton(activity, ButtonStyleFactory.create(null, activity, path, style));
        } else {
            gameButton = GameButtonHelper.createTextButton(activity, ButtonStyleFactory.create(null, activity, text, style));
        }
        final int viewId = buttonManager.addButton(gameButton);
        // The click handler captures viewId, so each dialog's ClickResultCallback reports results
        // tagged with the button that opened it.
        gameButton.setClickListener(new Runnable() {
            @Override
            public void run() {
                FollowDialog dialog = new FollowDialog(new ClickResultCallback(viewId));
                dialog.show(activity);
                new EventReporter("mp_btn_click").addParam("btn_name", "follow_toutiaohao").report();
            }
        });
        new EventReporter("mp_btn_show").addParam("btn_name", "follow_toutiaohao").report();
        // The view id goes back as a string; the caller later passes it to operateFollowButton,
        // which parses it again.
        return new ApiResult(ResultCode.SUCCESS, String.valueOf(viewId), "ok");
    }

    /**
     * Sends a dialog result to the JS side as JSON, tagged with the id of the clicked button.
     */
    public final class ClickResultCallback implements ResultCallback {

        public final String buttonIdString;

        public ClickResultCallback(int buttonId) {
            this.buttonIdString = String.valueOf(buttonId);
        }

        @Override
        public void sendResultToJs(int errCode, @NotNull String errMsg) {
            ShowModalResult builder = ShowModalResult.create();
            builder.setButtonId(buttonIdString);
            builder.setErrCode(errCode);
            String content = builder.setErrMsg(errMsg).build().toJson().toString();
            AppContext context = AppbrandApplication.getInst();
            AppJsBridge bridge = context.getJsBridge();
            // With no JS bridge the result is dropped without any message.
            if (bridge == null) {
                return;
            }
            bridge.sendMsgToJsCore("onClickFollowButton", content);
        }
    }

    public FollowOfficialAccountApi(@NotNull ApiContext context) {
        super(context);
    }

    @Override
    public void operateFollowButton(@NotNull String buttonId,
                                    @NotNull String type,
                                    @NotNull OperateFollowButtonListener operateFollowButtonListener) {
        AppLog2.i(logTag, "id:" + buttonId + " type:" + type);
        ButtonManager buttonManager = ButtonManager.getInstance();
        if (buttonManager == null) {
            operateFollowButtonListener.onError("render activity not found");
            return;
        }
        int viewId;
        // A non-numeric id such as "abc" is reported through onInvalidId before any button is
        // touched.
        try {
            viewId = Integer.parseInt(buttonId);
        } catch (NumberFormatException exception) {
            operateFollowButtonListener.onInvalidId();
            return;
        }
        boolean result = false;
        // Example: id "12" with type "hide" calls setButtonVisible(12, false); any type besides
        // hide, show or destroy leaves result false, so the listener gets onFailure.
        switch (type) {
            case "hide":
                result = buttonManager.setButtonVisible(viewId, false);
                break;
            case "show":
                result = buttonManager.setButtonVisible(viewId, true);
                break;
            case "destroy":
                result = buttonManager.destroyButton(viewId);
                break;
        }

        if (result) {
            operateFollowButtonListener.onSuccess();
        } else {
            operateFollowButtonListener.onFailure();
        }
    }

}
