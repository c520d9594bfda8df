/*
 * Constants built once, when the class loads, for shared use.
 */
package app.collection4;

import ui.paging.ItemSortOrder;

import kotlin.text.Regex;

public abstract class RegexPatterns {
    public static final Regex parenthesesRegex;
    public static final Regex fractionRegex;
    public static final ItemSortOrder setDescMode;

    static {
        parenthesesRegex = new Regex("\\s*\\([^)]*\\)");
        // Matches optional whitespace followed by digits, a slash and digits, such as " 12/200".
        // The pattern above does the same for a parenthesised group such as " (Foil)".
        fractionRegex = new Regex("\\s*\\d+/\\d+");
        setDescMode = ItemSortOrder.SET_DESC;
    }
}
