/*
 * Republishes FontFamilyFactory's family as the one the text styles here use.
 */
package ui.typography;

import androidx.compose.ui.text.font.FontFamily;

public abstract class AppFontFamilies {
    public static final FontFamily family = FontFamilyFactory.family;
}
