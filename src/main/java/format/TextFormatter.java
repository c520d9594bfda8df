package format;

/**
 * Appends the parts of a long toString text to a builder in order.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    public static void appendPair(StringBuilder builder, String value, String label, String nextValue, String nextLabel) {
        builder.append(value).append(label).append(nextValue).append(nextLabel);
    }

    public static String finish(StringBuilder builder, String value, String label, String lastValue, String end) {
        return builder.append(value).append(label).append(lastValue).append(end).toString();
    }
}
