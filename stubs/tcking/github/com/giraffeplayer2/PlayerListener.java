package tcking.github.com.giraffeplayer2;

/**
 * Stand-in for the player library (package tcking.github.com.giraffeplayer2), which cannot be had here: told when the player pauses, prepares a video or completes it.
 */
public interface PlayerListener {
    void onPause(GiraffePlayer giraffePlayer);

    void onPreparing(GiraffePlayer giraffePlayer);

    void onCompletion(GiraffePlayer giraffePlayer);
}
