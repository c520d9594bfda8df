/*
 * Exposes two Compose color constants, rose and peach, which the static initializer assigns from
 * packed ARGB longs passed to ColorKt.Color.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Reds {

    public static final long rose;
    public static final long peach;

    static {
        ColorKt.Color(4278461743L);
        ColorKt.Color(4278666842L);
        rose = ColorKt.Color(4278218643L);
        ColorKt.Color(4280008650L);
        ColorKt.Color(4282698965L);
        peach = ColorKt.Color(4287553509L);
        ColorKt.Color(4292343030L);
        ColorKt.Color(4294442493L);
    }

}
