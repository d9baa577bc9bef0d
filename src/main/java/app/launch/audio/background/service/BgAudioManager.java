package app.launch.audio.background.service;

import android.media.MediaPlayer;

import com.tt.miniapp.audio.background.BgAudioModel;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The mini-app's background audio on the system's MediaPlayer; the listeners get the command that changed it
 * (1 play, 2 pause, 3 stop, 4 seek).
 */
public final class BgAudioManager {
    private static final BgAudioManager INSTANCE = new BgAudioManager();
    private final CopyOnWriteArrayList<ManagerResultCallback> listeners = new CopyOnWriteArrayList<>();
    private MediaPlayer player;
    private BgAudioModel model;

    public static BgAudioManager getInstance() {
        return INSTANCE;
    }

    public interface AudioStateCallback {
        void onSuccess();

        void onError(String errMsg, Throwable e);
    }

    public interface ManagerResultCallback {
        void onResult(int value);
    }

    public BgAudioModel getModel() {
        return model;
    }

    public MediaPlayer getPlayer() {
        return player;
    }

    public void addListener(ManagerResultCallback listener) {
        listeners.add(listener);
    }

    /** Loads the model's src from its start time, and plays it when it says autoplay. */
    public synchronized void updateState(BgAudioModel model, AudioStateCallback callback) {
        try {
            if (player == null) player = new MediaPlayer();
            player.reset();
            player.setDataSource(model.src);
            player.setLooping(model.loop);
            player.prepare();
            player.seekTo((int) (model.startTime * 1000));
            this.model = model;
            if (model.autoplay) play(callback);
            else callback.onSuccess();
        } catch (Exception e) {
            callback.onError(e.getMessage(), e);
        }
    }

    public synchronized void play(AudioStateCallback callback) {
        run(1, callback, () -> player.start());
    }

    public synchronized void pause(AudioStateCallback callback) {
        run(2, callback, () -> player.pause());
    }

    public synchronized void stop(AudioStateCallback callback) {
        run(3, callback, () -> player.stop());
    }

    public synchronized void seek(int position, AudioStateCallback callback) {
        run(4, callback, () -> player.seekTo(position * 1000));
    }

    private void run(int command, AudioStateCallback callback, Runnable action) {
        if (player == null || model == null) {
            callback.onError("no audio set", null);
            return;
        }
        try {
            action.run();
        } catch (IllegalStateException e) {
            callback.onError(e.getMessage(), e);
            return;
        }
        callback.onSuccess();
        for (ManagerResultCallback listener : listeners) listener.onResult(command);
    }
}
