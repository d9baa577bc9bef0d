/*
 * Reacts to video events by creating, showing, hiding and filling a poster view over the host view
 * group. While control is enabled, it turns taps on the poster into command 2007 sent to the host.
 * showControl is updated before the switch, so the result of events 209 and 210 applies to later
 * taps.
 */
package app.player.poster;

import android.os.Bundle;

import webview.core.render.common.WebLog;
import app.web.render.core.component.video.player.delegate.VideoEvent;
import app.cardview.delegate.ViewDelegate;

import android.view.View;

public class PosterPlugin extends ViewDelegate {
    public PosterView posterView;
    public boolean showControl = true;

    @Override
    public boolean canHandle(VideoEvent event) {
        // 209 and 210 switch whether taps on the poster are forwarded
        if (event.getType() == 209) {
            showControl = false;
        } else if (event.getType() == 210) {
            showControl = true;
        }

        WebLog.logInfo("PosterPlugin", "handleVideoEvent ", event.getType());
        switch (event.getType()) {
            case 200:
                // The poster is created only once; the first event 200 is consumed by returning
                // true, and later ones fall through to the base class.
                if (!hasPosterView()) {
                    initPosterView();
                    return true;
                }
                break;
            case 103:
                // setImageUrl with null hides the image but keeps its cached url, so a later event
                // 208 with the same url shows it again without reloading.
                if (posterView != null) {
                    posterView.setVisible(false);
                    posterView.setImageUrl(null);
                }
                break;
            case 208:
                if (posterView != null) {
                    // Expects the event to carry a bundle holding the scale type and poster url
                    // keys.
                    Bundle bundle = event.getBundle();
                    posterView.setVisible(true);
                    String scaleType = bundle.getString("poster_scale_type");
                    posterView.setScaleType(scaleType);
                    posterView.setImageUrl(bundle.getString("poster"));
                }
                break;
        }
        return super.canHandle(event);
    }

    public final boolean hasPosterView() {
        return posterView != null;
    }

    public void initPosterView() {
        if (posterView == null) {
            posterView = new PosterView();
            posterView.init(getHostContext(), getHostViewGroup());
            posterView.setClickListener(new PosterView.PosterClickListener() {
                @Override
                public void onClick(View view) {
                    // showControl is read at tap time, so 209 or 210 events received after
                    // creation still take effect.
                    if (!showControl){
                        WebLog.logDebug("PosterPlugin","mShowControl is false ignore the ");
                        return;
                    }
                    getHost().sendCommand(2007);
                }
            });
        }
    }
}
