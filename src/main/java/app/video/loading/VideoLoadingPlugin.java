/*
 * Shows loading and buffering indicators over the host view, driven by typed payloads that
 * canHandle receives. A payload of type 200 creates the Loader once, and the other handled types
 * switch its loading and buffering states. Type 100 posts message 2001 through the LoadingHandler,
 * which comes back through handleMsg to turn buffering on. Until the loader exists, setLoading and
 * setBuffering do nothing.
 */
package app.video.loading;

import android.os.Message;

import app.cardview.delegate.TypedPayload;
import app.cardview.delegate.ViewDelegate;
import app.common.Logger;
import app.video.handler.LoadingHandler;

public class VideoLoadingPlugin extends ViewDelegate implements LoadingHandler.MessageCallback {
    /**
     * Messages posted to this handler are delivered back to handleMsg, because this plugin is
     * passed in as the callback.
     */
    public LoadingHandler handler = new LoadingHandler(this);
    /**
     * Stays null until startLoader runs, and every state change checks it first.
     */
    public Loader loader;

    public static void updateBuffering(VideoLoadingPlugin plugin, boolean buffering) {
        plugin.setBuffering(buffering);
    }

    public static void updateLoading(VideoLoadingPlugin plugin, boolean loading) {
        plugin.setLoading(loading);
    }

    public final boolean isLoaderActive() {
        return this.loader != null;
    }

    public void startLoader() {
        // Creates the loader only once, so later calls keep the first loader and its callback.
        if (this.loader == null) {
            this.loader = new Loader();
            this.loader.attach(getHostContext(), getHostViewGroup());
            this.loader.setCallback(new Loader.Callback() {

                @Override
                public void onLoaded() {
                    // Once loading finishes, the loader switches to the buffering state, and event
                    // 2012 is sent only if a host is attached.
                    VideoLoadingPlugin.this.setLoading(false);
                    VideoLoadingPlugin.this.setBuffering(true);
                    if (VideoLoadingPlugin.this.getHost() != null) {
                        VideoLoadingPlugin.this.getHost().notifyEvent(2012);
                    }
                }
            });
        }
    }

    public final void setLoading(boolean loading) {
        if (isLoaderActive() && this.loader != null) {
            this.loader.setLoading(loading);
        }
    }

    public final void setBuffering(boolean buffering) {
        if (isLoaderActive() && this.loader != null) {
            this.loader.setBuffering(buffering);
        }
    }

    @Override
    public boolean canHandle(TypedPayload payload) {
        if (payload != null) {
            // Every type except 111 is logged.
            if (payload.getType() != 111) {
                Logger.log("VideoLoadingPlugin", "loading plugin handleVideoEvent ", payload.getType());
            }
            payload.getBundle();
            switch (payload.getType()) {
                case 100:
                    if (this.handler != null) {
                        // Even with zero delay, the message waits in the handler queue, so a later
                        // 101, 108 or 110 payload can cancel it with removeMessages before
                        // buffering turns on.
                        this.handler.sendEmptyMessageDelayed(2001, 0);
                        break;
                    }
                    break;
                case 101:
                    this.handler.removeMessages(2001);
                    setBuffering(false);
                    setLoading(false);
                    break;
                case 103:
                    setLoading(false);
                    break;
                case 105:
                    setBuffering(true);
                    break;
                case 107:
                    setBuffering(false);
                    break;
                case 108:
                    if (this.handler != null) {
                        this.handler.removeMessages(2001);
                        setBuffering(false);
                        break;
                    }
                    break;
                case 110:
                    setBuffering(false);
                    this.handler.removeMessages(2001);
                    setLoading(true);
                    break;
                case 113:
                    setBuffering(false);
                    break;
                case 200:
                    // Returns true only when this call creates the loader; otherwise the payload
                    // falls through to super.
                    if (!isLoaderActive()) {
                        startLoader();
                        return true;
                    }
                    break;
            }
        }
        // A null payload, an unmatched type and every case that breaks all end here.
        return super.canHandle(payload);
    }

    @Override
    public void handleMsg(Message msg) {
        // Only message 2001 has an effect; any other message is ignored.
        switch (msg.what) {
            case 2001:
                setBuffering(true);
                return;
            default:
                return;
        }
    }
}
