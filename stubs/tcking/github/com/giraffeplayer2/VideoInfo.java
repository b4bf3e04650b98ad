package tcking.github.com.giraffeplayer2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the player library (package tcking.github.com.giraffeplayer2), which cannot be had here: how a video is played: its player options and whether full screen turns portrait.
 */
public class VideoInfo {
    final List<Option> options = new ArrayList<>();
    boolean portraitWhenFullScreen = true;

    public VideoInfo addOption(Option option) {
        options.add(option);
        return this;
    }

    public VideoInfo setPortraitWhenFullScreen(boolean portraitWhenFullScreen) {
        this.portraitWhenFullScreen = portraitWhenFullScreen;
        return this;
    }
}
