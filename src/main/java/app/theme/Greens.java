/*
 * Holds four Compose color constants built through ColorKt.Color from packed ARGB longs. lime is
 * set in its field initializer, and olive, violet and indigo are set in the static block.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Greens {

    public static final long lime = ColorKt.Color(4281409794L);
    public static final long olive;
    public static final long violet;
    public static final long indigo;

    static {
        ColorKt.Color(4283775750L);
        ColorKt.Color(4286930688L);
        olive = ColorKt.Color(4293835524L);
        violet = ColorKt.Color(4294950164L);
        ColorKt.Color(4294960522L);
        indigo = ColorKt.Color(4294965461L);
        ColorKt.Color(4294966517L);
    }

}
