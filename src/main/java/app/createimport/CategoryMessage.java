/*
 * Builds a log message about a game category only when invoked, so the text is not assembled
 * unless it is needed.
 */
package app.createimport;

import game.category.GameCategory;

import kotlin.jvm.functions.Function0;

public final class CategoryMessage implements Function0 {

    public final int kind;
    public final GameCategory category;

    public CategoryMessage(GameCategory category, int kind) {
        this.kind = kind;
        this.category = category;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 4 all give the same selection text, using the category's string form. Any
        // other kind gives the cache warm-up failure text, using name().
        switch (kind) {
            case 0:
                return "User selected new game category: " + category;
            case 1:
                return "User selected new game category: " + category;
            case 2:
                return "User selected new game category: " + category;
            case 3:
                return "User selected new game category: " + category;
            case 4:
                return "User selected new game category: " + category;
            default:
                return "Failed to warm up cache for " + category.name();
        }
    }
}
