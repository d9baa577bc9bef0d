/*
 * Drives a video progress area that has two modes: a full control row with a play button, current
 * and total time and a draggable seek bar, and a thin progress bar shown when the row is hidden.
 * The playback position comes in through updateProgress and buffering through
 * updateSecondaryProgress, and both bars are updated together. The seek bar callbacks track user
 * drags in lastProgress and report them to the SeekListener, along with whether the target lies
 * past the buffered part. init must run first, because showToolBar and setPlayButtonVisible
 * dereference the looked-up views directly.
 */
package app.player.controls;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.MainThread;

import com.bytedance.bytewebview.nativerender.component.video.view.widget.SSProgressBar;
import com.bytedance.bytewebview.nativerender.component.video.view.widget.SSSeekBar;
import com.bytedance.webx.R$drawable;
import com.bytedance.webx.R$id;
import com.bytedance.webx.R$layout;

import app.web.render.core.component.video.report.VideoTracker;
import app.web.render.core.component.video.util.HostContext;
import app.web.render.core.component.video.util.ViewHelper;

public class SeekBarView extends ControlView implements View.OnClickListener {
    public SSSeekBar seekBar;
    public ViewGroup controlsContainer;
    public TextView totalTimeText;
    public TextView currentTimeText;
    public SeekListener seekListener;
    /**
     * Used to format the current time while dragging; only setDuration sets it, updateProgress
     * does not.
     */
    public long duration;
    public SSProgressBar progressBar;
    public ImageView playButton;
    public boolean playing = false;

    /**
     * seekProgress holds the progress where the last drag ended; lastProgress is the latest value
     * from the change callback.
     */
    public int seekProgress;
    public int lastProgress;

    public interface SeekListener {
        void onSeekStart(int progress, int lastProgress);

        void onSeekEnd();

        void onProgressChanged(int progress, boolean beyondBuffer);

        void onPlayClicked();
    }

    @Override
    public void init(Context context, ViewGroup parent) {
        super.init(context, parent);
        // Set before the null check, so the flag is true even when no content view was inflated.
        shown = true;
        if (contentView == null) {
            return;
        }
        controlsContainer = contentView.findViewById(R$id.OoQO);
        currentTimeText = contentView.findViewById(R$id.Q00OoQ0);
        seekBar = contentView.findViewById(R$id.Qo0QoQoQOQ);

        totalTimeText = contentView.findViewById(R$id.ooO0OQ);
        playButton = contentView.findViewById(R$id.o0OoooOO0Q0Q0);
        progressBar = contentView.findViewById(R$id.Qo0000QOQoQ0);

        ViewHelper.bindView(playButton);
        playButton.setOnClickListener(this);
        seekBar.setOnSSSeekBarChangeListener(new SSSeekBar.OOo0oQ() {
            
            @Override
            public void OOo0oQ(SSSeekBar seekBar) {
                if (seekBar != null) {
                    // Computed once, before both listener calls, from the bar's current secondary
                    // progress.
                    boolean beyondBuffer = isBeyondBuffer(lastProgress);
                    if (SeekBarView.this.seekListener != null) {
                        SeekBarView.this.seekListener.onSeekStart(seekProgress, lastProgress);
                    }
                    if (SeekBarView.this.seekListener != null) {
                        SeekBarView.this.seekListener.onProgressChanged(lastProgress, beyondBuffer);
                    }
                }
            }

            @Override
            public void Oo0O(SSSeekBar seekBar) {
                // Copies the latest progress so the next onSeekStart receives it as the earlier
                // position.
                seekProgress = lastProgress;
                if (SeekBarView.this.seekListener != null) {
                    SeekBarView.this.seekListener.onSeekEnd();
                }
            }

            @Override
            public void oOO0(SSSeekBar seekBar, int progress, boolean fromUser) {
                lastProgress = progress;
                // Formats the dragged position against the stored duration, so it depends on
                // setDuration having been called.
                SeekBarView.this.currentTimeText.setText(HostContext.formatProgress(progress, SeekBarView.this.duration));
                VideoTracker.getInstance().track("seekprogress" + progress, false);
            }
        });
        updatePlayButton();
    }

    private void updatePlayButton() {
        if (playButton != null) {
            if (playing) {
                playButton.setImageResource(R$drawable.OO0o00O0ooO0);
            } else {
                playButton.setImageResource(R$drawable.o0OoooOO0Q0Q0);
            }
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
        if (totalTimeText != null) {
            totalTimeText.setText(HostContext.formatTime(duration));
        }
    }

    @Override
    public void showToolBar(boolean visible) {
        // Only one bar is visible at a time: the full row when visible, otherwise the thin bar.
        // INVISIBLE keeps the layout space of each.
        if (visible) {
            controlsContainer.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        } else {
            controlsContainer.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        }
        updatePlayButton();
    }

    @Override
    public int getLayoutId() {
        return R$layout.oOO0;
    }

    @Override
    public int getViewId() {
        return R$id.Qo00ooo0OO0O;
    }

    /**
     * 控制播放按钮的显隐
     */
    @MainThread
    public void setPlayButtonVisible(boolean visible) {
        if (visible) {
            playButton.setVisibility(View.VISIBLE);
        } else {
            playButton.setVisibility(View.GONE);
        }
    }

    public void setSeekListener(SeekListener seekListener) {
        this.seekListener = seekListener;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
        updatePlayButton();
    }

    /**
     * Shows the duration passed in but does not store it, so time formatting during a drag keeps
     * using the value from setDuration.
     */
    public void updateProgress(long position, long duration) {  //更新总时长
        if (totalTimeText != null) {
            totalTimeText.setText(HostContext.formatTime(duration));
        }
        if (currentTimeText != null) {
            String s = "current time :" + HostContext.formatTime(position);

            currentTimeText.setText(HostContext.formatTime(position));
        }
        if (seekBar != null) {
            // Both bars get the same converted value, so switching modes with showToolBar shows
            // the same position.
            seekBar.setProgress(HostContext.toProgress(position, duration));
        }
        if (progressBar != null) {
            progressBar.setProgress(HostContext.toProgress(position, duration));
        }
    }

    public void updateSecondaryProgress(int percent) {
        if (seekBar != null) {
            seekBar.setSecondaryProgress(percent);
        }
        if (progressBar != null) {
            progressBar.setSecondaryProgress(percent);
        }
    }

    /**
     * Clears primary and buffered progress on both bars; the time texts, duration and play state
     * are left as they are.
     */
    @Override
    public void reset() {
        if (seekBar != null) {
            seekBar.setProgress(0);
            seekBar.setSecondaryProgress(0.0F);
        }
        if (progressBar != null) {
            progressBar.setProgress(0);
            progressBar.setSecondaryProgress(0.0F);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R$id.o0OoooOO0Q0Q0) {
            if (seekListener != null) {
                seekListener.onPlayClicked();
            }
        }
    }

    /**
     * True only when the bar exists and progress is strictly past the buffered amount, e.g. 60
     * against secondary 40 is beyond, 40 against 40 is not.
     */
    public boolean isBeyondBuffer(int progress) {
        return seekBar != null && progress > seekBar.getSecondaryProgress();
    }
}
