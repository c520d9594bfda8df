/*
 * Builds a log message from one string when invoked, with the kind choosing the wording. The text
 * is concatenated, so a null string appears as "null".
 */
package app.dispatch3;

import kotlin.jvm.functions.Function0;

/**
 * Log message over one string, chosen by kind. Kinds other than 6, 7 and 11 to 13 give the
 * collections-search message.
 */
public final class StringTask implements Function0 {
    public final int kind;
    public final String text;

    public StringTask(String text, int kind) {
        this.kind = kind;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        // Kinds 12 and 13 produce the same game-search text. Any other unlisted value, such as 0
        // or 14, gives the collections message.
        switch (this.kind) {
            case 6:
                return "Failed to decode deep link value - " + this.text;
            case 7:
                return "Failed to parse shop url for deep link - " + this.text;
            case 11:
                return "User selected file with uri: " + this.text;
            case 12:
                return "User wants to search for a game with query: " + this.text;
            case 13:
                return "User wants to search for a game with query: " + this.text;
            default:
                return "User wants to search for collections with query: " + this.text;
        }
    }
}
