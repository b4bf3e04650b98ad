package tcking.github.com.giraffeplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Stand-in for the player library (package tcking.github.com.giraffeplayer2), which cannot be had here: renders nothing. It keeps the play state and a position that advances with the clock while
 * it plays. The position never passes the limit its view sets for a viewer who is not a VIP;
 * reaching it while playing pauses the player and has the view offer the upgrade. A player whose
 * view is not in a window does not start.
 */
public class GiraffePlayer {
    public static boolean debug = true;
    private final VideoView view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable limitCheck = new Runnable() {
        @Override
        public void run() {
            if (getCurrentPosition() >= limit) {
                pause();
                view.offerUpgrade();
            } else {
                checkLimit();
            }
        }
    };
    private boolean playing;
    private int position;
    private long startedAt;
    private int aspectRatio;
    /**
     * The position in milliseconds that playing stops at.
     */
    int limit = Integer.MAX_VALUE;

    GiraffePlayer(VideoView view) {
        this.view = view;
    }

    public GiraffePlayer aspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public void start() {
        if (!playing && view.isAttachedToWindow()) {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
            view.playerListener.onPreparing(this);
            checkLimit();
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(limitCheck);
            view.playerListener.onPause(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The position in milliseconds.
     */
    public int getCurrentPosition() {
        return Math.min(limit, playing ? position + (int) (SystemClock.uptimeMillis() - startedAt) : position);
    }

    public void seekTo(int msec) {
        position = Math.min(limit, Math.max(0, msec));
        startedAt = SystemClock.uptimeMillis();
        checkLimit();
    }

    /**
     * While playing, checks again when the limit will be reached.
     */
    private void checkLimit() {
        handler.removeCallbacks(limitCheck);
        if (playing && limit != Integer.MAX_VALUE) {
            handler.postDelayed(limitCheck, limit - getCurrentPosition());
        }
    }
}
