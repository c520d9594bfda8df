/*
 * Declares nine Compose color constants, grey0 through grey8. Each is built from a hex ARGB
 * literal through ColorKt.Color when the class is initialized, and the literals rise in value from
 * grey0 to grey8.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public abstract class Grayscale {

    public static final long grey0 = ColorKt.Color(0xff000000L);
    public static final long grey1 = ColorKt.Color(0xff191919L);
    public static final long grey2 = ColorKt.Color(0xff363636L);
    public static final long grey3 = ColorKt.Color(0xff707070L);
    public static final long grey4 = ColorKt.Color(0xff8f8f8fL);
    public static final long grey5 = ColorKt.Color(0xffc7c7c7L);
    public static final long grey6 = ColorKt.Color(0xffe5e5e5L);
    public static final long grey7 = ColorKt.Color(0xfff7f7f7L);
    public static final long grey8 = ColorKt.Color(0xffffffffL);

}
