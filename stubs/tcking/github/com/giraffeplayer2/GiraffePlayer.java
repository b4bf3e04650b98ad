package tcking.github.com.giraffeplayer2;

import android.os.SystemClock;

/**
 * Stand-in for the player library (package tcking.github.com.giraffeplayer2), which cannot be had here: renders nothing. It keeps the play state and a position that advances with the clock while
 * it plays.
 */
public class GiraffePlayer {
    public static boolean debug = true;
    private final PlayerListener listener;
    private boolean playing;
    private int position;
    private long startedAt;
    private int aspectRatio;

    GiraffePlayer(PlayerListener listener) {
        this.listener = listener;
    }

    public GiraffePlayer aspectRatio(int aspectRatio) {
        this.aspectRatio = aspectRatio;
        return this;
    }

    public void start() {
        if (!playing) {
            startedAt = SystemClock.uptimeMillis();
            playing = true;
            listener.onPreparing(this);
        }
    }

    public void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            listener.onPause(this);
        }
    }

    public boolean isPlaying() {
        return playing;
    }

    /**
     * The position in milliseconds.
     */
    public int getCurrentPosition() {
        return playing ? position + (int) (SystemClock.uptimeMillis() - startedAt) : position;
    }

    public void seekTo(int msec) {
        position = Math.max(0, msec);
        startedAt = SystemClock.uptimeMillis();
    }
}
