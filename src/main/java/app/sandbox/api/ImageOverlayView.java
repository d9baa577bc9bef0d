/*
 * Manages an inflated overlay that shows a cover image and an action button, tracking the checked,
 * visibility and scale state. attachTo must run first, because every other method uses the views
 * it looks up. The visibleFlag, shown and pendingHide fields together decide the button's
 * visibility in updateVisibility. setVisible(false) raises pendingHide, which keeps the button
 * hidden until flushPendingHide clears it and recomputes.
 */
package app.sandbox.api;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import androidx.annotation.Nullable;

import bdp.core.service.host.media.image.ImageRequest;

import com.tt.miniapp.R;

public class ImageOverlayView {

    public View rootView;
    public ImageView coverImage;
    public ImageView actionButton;
    public String url;
    public Listener callback;
    public boolean visibleFlag = true;
    public String scaleMode;
    public boolean checked = false;
    public boolean pendingHide = false;
    public boolean shown;

    /**
     * The icon is swapped only while the button is visible. When it is hidden, only the field
     * changes.
     */
    public void setChecked(boolean checked) {
        if (this.checked == checked) return;
        this.checked = checked;
        if (actionButton.getVisibility() == View.VISIBLE) {
            actionButton.setImageResource(checked ? R.drawable.image_overlay_action_checked : R.drawable.image_overlay_action_unchecked);
        }
    }

    /**
     * Hiding also sets pendingHide, so updateVisibility keeps the button hidden even when the
     * other flags would show it.
     */
    public void setVisible(boolean show) {
        UIUtils.setViewVisibility(rootView, show ? View.VISIBLE : View.INVISIBLE);
        if (!show) {
            pendingHide = true;
            updateVisibility();
        }
    }

    public void setAction(Listener callback) {
        this.callback = callback;
    }

    /**
     * An empty or null address hides the cover but keeps the stored url. A later call with that
     * same url makes the cover visible again without reloading it.
     */
    public void setImageUrl(String imageUrl) {
        if (TextUtils.isEmpty(imageUrl)) {
            UIUtils.setViewVisibility(coverImage, View.INVISIBLE);
            return;
        }
        UIUtils.setViewVisibility(coverImage, View.VISIBLE);
        // The image loads only when the address differs from the last one loaded, so repeated
        // calls with the same url do no network work.
        if (!imageUrl.equals(this.url)) {
            this.url = imageUrl;
            BdpManager.getInst().getService(ImageLoader.class).loadImage(rootView.getContext(), new ImageRequest(Uri.parse(this.url)).into(coverImage));
        }
    }

    /**
     * With a null context or root it returns early and leaves the view fields null.
     */
    public void attachTo(Context context, ViewGroup root) {
        if (context == null || root == null) {
            return;
        }
        LayoutInflater.from(context).inflate(R.layout.image_overlay, root, true);
        rootView = root.findViewById(R.id.image_overlay_root);
        coverImage = rootView.findViewById(R.id.image_overlay_cover);
        actionButton = rootView.findViewById(R.id.image_overlay_action);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When a listener is set, it is cast to ImageOverlayController and event 2007 is
                // sent through its delegate's host.
                if (callback != null) {
                    ((ImageOverlayController) callback).delegate.getHost().sendEvent(2007);
                }
            }
        });
    }

    /**
     * A null mode is ignored and the previous scale type stays. For example, "cover" gives
     * CENTER_CROP, "fill" gives FIT_XY, and any other string gives FIT_CENTER.
     */
    public void setScaleMode(@Nullable String newScaleMode) {
        if (TextUtils.equals(scaleMode, newScaleMode)) {
            return;
        }
        if (newScaleMode != null) {
            scaleMode = newScaleMode;
            ScaleType scaleType;
            switch (scaleMode) {
                case "cover":
                    scaleType = ScaleType.CENTER_CROP;
                    break;
                case "fill":
                    scaleType = ScaleType.FIT_XY;
                    break;
                default:
                    scaleType = ScaleType.FIT_CENTER;
                    break;
            }
            coverImage.setScaleType(scaleType);
        }
    }

    public void setShown(boolean show) {
        this.shown = show;
        updateVisibility();
    }

    public void setVisibleFlag(boolean visible) {
        this.visibleFlag = visible;
        updateVisibility();
    }

    public void flushPendingHide() {
        if (pendingHide) {
            pendingHide = false;
            updateVisibility();
        }
    }

    public final void updateVisibility() {
        ImageView targetView = !visibleFlag && shown && !pendingHide ? actionButton : actionButton;
        // The button is VISIBLE only when visibleFlag is false, shown is true and pendingHide is
        // false. For example, (false, true, false) gives VISIBLE, and any other combination gives
        // INVISIBLE.
        int visibility = !visibleFlag && shown && !pendingHide ? View.VISIBLE : View.INVISIBLE;
        UIUtils.setViewVisibility(targetView, visibility);
    }

    public interface Listener {
    }
}
