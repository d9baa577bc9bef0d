/*
 * Contract for a video player that draws to a TextureView, loads a source from a path string and
 * reports events to a PlayerListener. It can also attach its view or render an overlay for a given
 * screen orientation with optional JSON tips; those two view methods may throw JSONException.
 */
package app.sandbox.api;

import android.view.TextureView;
import android.view.View;

import com.bytedance.bdp.OrientationController;
import com.bytedance.bdp.PlayerEvents;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

public interface VideoPlayer {

    void play();

    void pause();

    void stop();

    boolean isPlaying();

    void release();

    void setSurface(@NotNull TextureView textureView);

    void setLooping(boolean looping);

    void setPlayerListener(@NotNull PlayerEvents.PlayerListener listener);

    void setDataSource(@NotNull String path);

    void prepare();

    void attachView(@NotNull View view) throws JSONException;

    void renderOverlay(@NotNull View overlay, @NotNull OrientationController.Orientation orientation, @Nullable JSONObject tips) throws JSONException;

}
