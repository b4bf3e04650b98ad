package tcking.github.com.giraffeplayer2;

import android.content.res.Configuration;

/**
 * Stand-in for the player library (package tcking.github.com.giraffeplayer2), which cannot be had here: holds the default video info. This player never goes full screen by itself, so there is no
 * full-screen state for back or a rotation to undo.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private final VideoInfo defaultVideoInfo = new VideoInfo();

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public VideoInfo getDefaultVideoInfo() {
        return defaultVideoInfo;
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Returns whether the player took the back key; it never does.
     */
    public boolean onBackPressed() {
        return false;
    }
}
