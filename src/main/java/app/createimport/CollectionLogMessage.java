/*
 * Builds, when invoked, a log line about creating a collection with the given title and
 * description; the kind decides how the imported input is shown.
 */
package app.createimport;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class CollectionLogMessage implements Function0 {

    public final int kind;
    public final String title;
    public final String description;
    public final String input;

    public CollectionLogMessage(String title, String description, String input, int kind) {
        this.kind = kind;
        this.title = title;
        this.description = description;
        this.input = input;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return "Creating new collection with title (" + title + "), description (" + description
                        + ") and importing details " + input;
            case 1:
                {
                    // Kind 1 reports only a line count. For example, text holding a and b, each
                    // followed by a newline, splits into three lines with the last one empty;
                    // empty input still counts as one line.
                    int size = StringsKt.lines(input).size();
                    return "Creating new collection with title (" + title + "), description (" + description
                            + ") using file with " + size + " lines";
                }
            default:
                return "Creating new collection with title (" + title + "), description (" + description + "), text list: "
                        + input;
        }
    }
}
