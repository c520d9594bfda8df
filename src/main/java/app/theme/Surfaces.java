/*
 * Provides four Compose color constants through ColorKt.Color with packed ARGB longs. surfaceColor
 * comes from its field initializer, then borderColor, textColor and iconColor come from the static
 * block that follows it.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Surfaces {

    public static final long surfaceColor = ColorKt.Color(4280036614L);
    public static final long borderColor;
    public static final long textColor;
    public static final long iconColor;

    static {
        ColorKt.Color(4281618704L);
        borderColor = ColorKt.Color(4283464983L);
        ColorKt.Color(4287809569L);
        textColor = ColorKt.Color(4289391958L);
        ColorKt.Color(4292212394L);
        iconColor = ColorKt.Color(4293983457L);
        ColorKt.Color(4294704886L);
    }

}
