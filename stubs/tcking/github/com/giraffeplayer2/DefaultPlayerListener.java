package tcking.github.com.giraffeplayer2;

/**
 * Stand-in for the player library (package tcking.github.com.giraffeplayer2), which cannot be had here: a PlayerListener that does nothing, for listeners that want only some of the calls.
 */
public class DefaultPlayerListener implements PlayerListener {
    @Override
    public void onPause(GiraffePlayer giraffePlayer) {
    }

    @Override
    public void onPreparing(GiraffePlayer giraffePlayer) {
    }

    @Override
    public void onCompletion(GiraffePlayer giraffePlayer) {
    }
}
