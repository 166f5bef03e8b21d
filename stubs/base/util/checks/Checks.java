// Stand-in for the null-check helpers that the notch code calls: both refuse a null value.
package base.util.checks;

public final class Checks {
    private Checks() {
    }

    public static void record(Object value, String name) {
        if (value == null) {
            throw new NullPointerException(name);
        }
    }

    public static void trace(Object value, String name) {
        record(value, name);
    }
}
