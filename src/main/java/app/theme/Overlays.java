/*
 * Defines one Compose color constant, overlayColor, initialized from a packed ARGB long through
 * ColorKt.Color when the class loads.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Overlays {

    public static final long overlayColor = ColorKt.Color(4278262077L);

    static {
        ColorKt.Color(4278205542L);
        ColorKt.Color(4278412459L);
        ColorKt.Color(4278229488L);
        ColorKt.Color(4278888447L);
        ColorKt.Color(4286632189L);
        ColorKt.Color(4292079614L);
        ColorKt.Color(4294310911L);
    }

}
