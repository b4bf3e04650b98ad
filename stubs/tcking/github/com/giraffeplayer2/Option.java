package tcking.github.com.giraffeplayer2;

/**
 * Stand-in for the player library (package tcking.github.com.giraffeplayer2), which cannot be had here: one option for the media player (category, name, value).
 */
public class Option {
    final int category;
    final String name;
    final Long value;

    private Option(int category, String name, Long value) {
        this.category = category;
        this.name = name;
        this.value = value;
    }

    public static Option create(int category, String name, Long value) {
        return new Option(category, name, value);
    }
}
