/*
 * Builds a log line about a collection category when invoked. Kind 0 describes a tab selection,
 * and any other kind describes a category change.
 */
package app.collections4;

import kotlin.jvm.functions.Function0;
import collection.service.CollectionCategory;

public final class LogMessage implements Function0 {
    public final int kind;
    public final CollectionCategory value;

    public LogMessage(CollectionCategory value, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // String concatenation turns a null category into the text null rather than throwing.
        return switch (this.kind) {
            case 0 -> "User selected tab " + this.value;
            default -> "Setting collection category to " + this.value;
        };
    }
}
