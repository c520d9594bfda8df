package support;

/**
 * String builders for toString texts: each puts the value between the prefix and the suffix, so
 * (42, "id=", ")") gives "id=42)".
 */
public final class ValueFormatter {
    private ValueFormatter() {
    }

    public static String concat(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String format(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    public static String formatInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }
}
