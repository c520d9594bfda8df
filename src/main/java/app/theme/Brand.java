/*
 * Provides one Compose color constant, accentColor, set once in the static initializer through
 * ColorKt.Color.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Brand {

    public static final long accentColor;

    static {
        ColorKt.Color(4293783021L);
        accentColor = ColorKt.Color(4293190884L);
        ColorKt.Color(4281677109L);
        ColorKt.Color(4281150765L);
    }

}
