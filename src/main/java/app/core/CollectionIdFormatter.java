package app.core;

import text.StringHelper;

public abstract class CollectionIdFormatter {

    public static String format(int id) {
        // Builds the id's text from a fixed prefix literal and a fixed suffix literal.
        return StringHelper.surround(id, "LegacyCollectionId(value=", ")");
    }
}
