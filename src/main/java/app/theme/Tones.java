/*
 * Holds two Compose color constants, tintColor and contrastColor, each set once in the static
 * initializer from a packed ARGB long through ColorKt.Color.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Tones {

    public static final long tintColor;
    public static final long contrastColor;

    static {
        ColorKt.Color(4281273860L);
        ColorKt.Color(4284357896L);
        tintColor = ColorKt.Color(4291835654L);
        ColorKt.Color(4294136091L);
        contrastColor = ColorKt.Color(4294928952L);
        ColorKt.Color(4294944650L);
        ColorKt.Color(4294959575L);
        ColorKt.Color(4294965237L);
    }

}
