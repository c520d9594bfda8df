/*
 * Holds seven Compose color constants built through ColorKt.Color from hex ARGB literals. ice to
 * snow come from field initializers, and amber and ember from the static block, which runs after
 * those initializers in textual order.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Pastels {

    public static final long ice = ColorKt.Color(0xff2a0303L);
    public static final long mist = ColorKt.Color(0xff570303L);
    public static final long foam = ColorKt.Color(0xffd50b0bL);
    public static final long cloud = ColorKt.Color(0xfff02d2dL);
    public static final long snow = ColorKt.Color(0xffff5c5cL);
    public static final long amber;
    public static final long ember;

    static {
        ColorKt.Color(0xffffa0a0L);
        amber = ColorKt.Color(0xffffdedeL);
        ember = ColorKt.Color(0xfffff5f5L);
    }

}
