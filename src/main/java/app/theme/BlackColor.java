/*
 * Defines one shared Palette instance, BLACK, whose seven colors the static initializer builds
 * from int or long arguments to ColorKt.Color. Equality goes by type alone: every BlackColor
 * equals every other BlackColor and all of them share one fixed hash code, while toString always
 * gives "Black".
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class BlackColor extends Palette {

    public static final BlackColor BLACK;

    public BlackColor(long color1, long color2, long color3, long color4, long color5, long color6, long color7) {
        super(color1, color2, color3, color4, color5, color6, color7);
    }

    /**
     * No color fields are compared, so two instances built with different colors still count as
     * equal, which keeps equals consistent with the constant hashCode.
     */
    public boolean equals(Object it) {
        if (this == it) {
            return true;
        } else {
            return it instanceof BlackColor ;
        }
    }

    public int hashCode() {
        return -1243593611;
    }

    public String toString() {
        return "Black";
    }

    static
    {
        // Arguments up to 1711276032 fit an int and go to Color(int). From 2147483648 on, they exceed
        // Integer.MAX_VALUE and are passed as longs to Color(long).
        long color1 = ColorKt.Color(83886080);
        long color2 = ColorKt.Color(167772160);
        long color3 = ColorKt.Color(251658240);
        ColorKt.Color(520093696);
        long color5 = ColorKt.Color(855638016);
        ColorKt.Color(1073741824);
        long color7 = ColorKt.Color(1291845632);
        ColorKt.Color(1493172224);
        ColorKt.Color(1711276032);
        long color10 = ColorKt.Color(2147483648L);
        ColorKt.Color(2566914048L);
        ColorKt.Color(2902458368L);
        ColorKt.Color(3204448256L);
        long color14 = ColorKt.Color(3422552064L);
        ColorKt.Color(3858759680L);

        BLACK = new BlackColor(color1, color2, color3, color5, color7, color10, color14);
    }

}
