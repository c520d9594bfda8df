package ui.typography;

import app.font.FontFamily;

/**
 * The one family that every text style in this package reads.
 */
public abstract class AppFontFamilies {
    public static final FontFamily family = FontFamilyFactory.family;
}
