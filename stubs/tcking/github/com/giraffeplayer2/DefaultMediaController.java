package tcking.github.com.giraffeplayer2;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the player library (package tcking.github.com.giraffeplayer2), which cannot be had here: the player's controls, drawn nowhere; it keeps whether they show, hides them after the
 * given time, and pauses or resumes the player.
 */
public class DefaultMediaController {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable hide = new Runnable() {
        @Override
        public void run() {
            hide(false);
        }
    };
    private final VideoView videoView;
    private boolean showing;
    private boolean tvFast;
    private int progress;

    DefaultMediaController(VideoView videoView) {
        this.videoView = videoView;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(int timeout) {
        showing = true;
        handler.removeCallbacks(hide);
        handler.postDelayed(hide, timeout);
    }

    public void hide(boolean force) {
        showing = false;
        handler.removeCallbacks(hide);
    }

    /**
     * Pauses a playing video and resumes a paused one.
     */
    public void setPauseState() {
        if (videoView.getPlayer().isPlaying()) {
            videoView.getPlayer().pause();
        } else {
            videoView.getPlayer().start();
        }
    }

    /**
     * Whether the controls show a position being scrubbed to rather than the playing one.
     */
    public void setTvFast(boolean tvFast) {
        this.tvFast = tvFast;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
