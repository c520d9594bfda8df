/*
 * Formats an int id through ValueFormatter.formatInt, placing it between the prefix
 * LegacyCollectionId(value= and a closing parenthesis.
 */
package app.core;

import support.ValueFormatter;

public abstract class CollectionIdFormatter {

    public static String format(int id) {
        return ValueFormatter.formatInt(id, "LegacyCollectionId(value=", ")");
    }
}
