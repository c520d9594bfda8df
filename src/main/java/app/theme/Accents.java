/*
 * Holds two Compose color constants, hoverColor and pressedColor, each set once in the static
 * initializer from a packed ARGB long passed to ColorKt.Color.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Accents {

    public static final long hoverColor;
    public static final long pressedColor;

    static {
        ColorKt.Color(4281277188L);
        ColorKt.Color(4283838209L);
        hoverColor = ColorKt.Color(4288897794L);
        ColorKt.Color(4293499394L);
        ColorKt.Color(4294944768L);
        pressedColor = ColorKt.Color(4294956160L);
        ColorKt.Color(4294966261L);
        ColorKt.Color(4294966261L);
    }

}
