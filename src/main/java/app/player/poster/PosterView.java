/*
 * Inflates a poster layout into the given parent, shows an image loaded from a url through the
 * configured MediaLoader, and turns single taps on the poster into PosterClickListener calls. init
 * must succeed before any other method, because setVisible, setImageUrl and setScaleType use the
 * found views directly. The current url is remembered, so setting the same url again starts no new
 * load.
 */
package app.player.poster;

import android.content.Context;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bytedance.webx.R$id;
import com.bytedance.webx.R$layout;

import webview.core.render.common.MediaLoader;
import webview.core.render.common.PlayerConfig;
import app.cardview.widget.core.common.image.ScaleTypeParser;

public class PosterView {
    public ImageView posterImage;
    public View rootView;
    public String currentUrl;
    public PosterClickListener clickListener;
    public GestureDetector gestureDetector;

    public void init(Context context, ViewGroup parent) {
        // Without a context nothing is inflated and every view stays null.
        if (context == null) {
            return;
        }
        // Inflates into parent and then searches parent for the root, so parent must not be null.
        LayoutInflater.from(context).inflate(R$layout.Qo00ooo0OO0O, parent);
        rootView = parent.findViewById(R$id.O00oo);
        posterImage = rootView.findViewById(R$id.Oo0O);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Declining the down event when no listener is set makes onTouch return false, so
                // the touch is not consumed here.
                return clickListener != null;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (clickListener != null) {
                    clickListener.onClick(rootView);
                    return true;
                }
                return false;
            }
        });
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    public void setClickListener(PosterClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 控制界面的显隐
     */
    public void setVisible(boolean visible) {
        // INVISIBLE rather than GONE keeps the poster's layout space.
        rootView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setImageUrl(String url) {
        // A null or empty url hides only the image and keeps currentUrl.
        if (TextUtils.isEmpty(url)) {
            posterImage.setVisibility(View.INVISIBLE);
            return;
        } else {
            posterImage.setVisibility(View.VISIBLE);
        }
        // Checked after the image is made visible, so a repeated url shows the image again without
        // loading it.
        if (url.equals(currentUrl)) {
            return;
        }
        currentUrl = url;
        // currentUrl is recorded even when no loader is configured, so a later call with the same
        // url will not trigger a load either.
        final MediaLoader loader = PlayerConfig.getInstance().getLoader();
        if (loader != null) {
            loader.load(posterImage.getContext(), currentUrl, new MediaLoader.LoadListener() {});
        }
    }

    public void setScaleType(String scaleType) {
        ImageView.ScaleType type = ScaleTypeParser.parse(scaleType);
        posterImage.setScaleType(type);
    }

    public interface PosterClickListener {
        void onClick(View view);
    }
}
