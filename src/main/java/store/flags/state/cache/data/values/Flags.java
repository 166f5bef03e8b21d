package store.flags.state.cache.data.values;

public class Flags {

    public static boolean enabled = false;
    public static boolean shown = false;
}
