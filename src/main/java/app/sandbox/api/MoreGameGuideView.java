/*
 * Shows a tip bubble inside a frame layout, placed just below an anchor view and offset from the
 * anchor's horizontal center, and removes it again. showGuide keeps the current bubble when its
 * text is unchanged and replaces it when the text differs. It inflates a new one only while the
 * anchor is visible, and makes it visible only when the anchor is shown with nonzero width. A
 * positive duration schedules a delayed box-guide refresh through the more-games manager, which
 * the default icon's click cancels and runs at once. hideGuide detaches the bubble so the next
 * call inflates it anew.
 */
package app.sandbox.api;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.base.image.ImageLoadRequest;
import app.base.log.AppLog;
import com.tt.miniapp.game.more.MoreGameManager;
import com.tt.minigame.R;

public class MoreGameGuideView {

    public FrameLayout container;
    public View anchorView;

    public View guideView;
    public TextView guideText;
    public ImageView guideIcon;

    /**
     * Posted from showGuide with the guide's duration; it checks the config again when it fires,
     * so disabling the box guide meanwhile skips the refresh.
     */
    public final Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppConfigManager.getInstance().isBoxGuideEnabled()) {
                MoreGameManager.inst().refreshBoxGuide(false);
            }
        }
    };
    public final View.OnClickListener iconClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Drops the pending timed refresh so the box guide is not refreshed a second time when
            // the delay ends.
            ThreadUtils.removeCallbacks(refreshRunnable);
            if (AppConfigManager.getInstance().isBoxGuideEnabled()) {
                MoreGameManager.inst().refreshBoxGuide(false);
            }
        }
    };
    public final View.OnClickListener tipClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reports the entrance trigger with source "tips"; used for the whole bubble and for a
            // remotely loaded icon.
            MoreGameManager.inst().onV2EntranceTrigger("tips", new MoreGamesApi(null,
                    null));
        }
    };

    public MoreGameGuideView(@NonNull FrameLayout layout, @NonNull View anchorView) {
        this.container = layout;
        this.anchorView = anchorView;
    }

    public void showGuide(GuideInfo info) {
        if (info == null) {
            return;
        }
        AppLog.i("_MG_Guide", "showGuideView: ", info.text, ",", info.iconUrl, info.durationSeconds);
        if (TextUtils.isEmpty(info.text)) {
            return;
        }
        // Only a bubble that is on screen with different text is discarded; a hidden or matching
        // bubble is kept and its text is overwritten below.
        if (guideView != null && guideView.isShown() && guideText != null) {
            if (!TextUtils.equals(info.text, guideText.getText())) {
                container.removeView(guideView);
                guideView = null;
            }
        }
        Context context = container.getContext();
        boolean enableShow = true;
        // An existing bubble skips this block and is updated in place; with no bubble and an
        // invisible anchor, nothing below runs.
        if (guideView == null) {
            if (anchorView.getVisibility() == View.VISIBLE) {
                guideView = LayoutInflater.from(context).inflate(R.layout.more_game_guide, null);
                guideText = guideView.findViewById(R.id.guide_text);
                guideIcon = guideView.findViewById(R.id.guide_icon);
                // Starts hidden; visibility is decided only after text and listeners are set.
                guideView.setVisibility(View.GONE);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // Aligning to the container's top-right corner lets topMargin place it just below
                // the anchor's bottom edge and rightMargin set its distance from the right edge.
                params.gravity = Gravity.TOP | Gravity.END;

                params.topMargin = anchorView.getBottom();
                // For an anchor spanning 900 to 1000 px, centerX is 950; in a 1080 px container at
                // density 2.0, rightMargin is 1080 - 950 - 108 = 22.
                int centerX = (int) (anchorView.getRight() - anchorView.getWidth()/2.0);
                // Places the guide 54dp right of the anchor's horizontal center.
                params.rightMargin = container.getWidth() - centerX - (int) (54 * context.getResources().getDisplayMetrics().density +0.5f);

                AppLog.i("_MG_Guide", "top:", params.topMargin, ",right:", params.rightMargin);
                container.addView(guideView, params);

                enableShow = true;
            } else {
                enableShow = false;
            }
        }
        if (enableShow) {
            guideText.setText(info.text);
            // The bundled icon refreshes the box guide on click, while a remote icon opens the
            // entrance instead.
            if (TextUtils.isEmpty(info.iconUrl)) {
                guideIcon.setImageResource(R.drawable.more_game_guide_icon);
                guideIcon.setOnClickListener(iconClickListener);
            } else {
                ImageLoadRequest request = new ImageLoadRequest(info.iconUrl).into(guideIcon);
                HostApiImpl.getInstance().loadImage(guideIcon.getContext(), request);
                guideIcon.setOnClickListener(tipClickListener);
            }
            // The whole bubble is clickable unless there is neither a schema nor an entrance
            // config.
            if (TextUtils.isEmpty(info.schema) && AppConfigManager.getInstance().getEntranceConfig() == null) {
                guideView.setOnClickListener(null);
            } else {
                guideView.setOnClickListener(tipClickListener);
            }

            // Converts seconds to milliseconds, so a zero or negative duration posts no timed
            // refresh.
            long duration = info.durationSeconds * 1000;
            // A zero width means the anchor has not been laid out yet, so the bubble stays hidden
            // even though its text was set.
            boolean show = anchorView.isShown() && anchorView.getWidth() > 0;
            guideView.setVisibility(show ? View.VISIBLE : View.GONE);
            if (show && duration > 0) {
                ThreadUtils.postDelayed(refreshRunnable, duration);
            }
            AppLog.i("_MG_Guide", "showGuideView", show);
        }
    }

    /**
     * Does nothing without a bubble; clearing guideView makes the next showGuide inflate a fresh
     * bubble and recompute its margins.
     */
    public void hideGuide() {
        if (guideView == null) {
            return;
        }
        guideView.setVisibility(View.GONE);
        container.removeView(guideView);
        guideView = null;
    }
}
