/*
 * Defines one shared Palette instance, WHITE, whose seven colors the static initializer builds
 * from int or long arguments to ColorKt.Color. Two WhiteColor objects are always equal whatever
 * colors they hold, and they return the same constant hash code, while toString reports "White".
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

public final class WhiteColor extends Palette {

    public static final WhiteColor WHITE;

    public WhiteColor(long color1, long color2, long color3, long color4, long color5, long color6, long color7) {
        super(color1, color2, color3, color4, color5, color6, color7);
    }

    /**
     * Only the runtime type is checked, so an object of another Palette subclass with identical
     * colors is never equal to a WhiteColor.
     */
    public boolean equals(Object it) {
        if (this == it) {
            return true;
        } else {
            return it instanceof WhiteColor;
        }
    }

    public int hashCode() {
        return -1224310625;
    }

    public String toString() {
        return "White";
    }

    static {
        // Int-sized arguments go to Color(int). 2164260863 and above exceed Integer.MAX_VALUE, so they need
        // long literals and Color(long).
        long color1 = ColorKt.Color(100663295);
        long color2 = ColorKt.Color(184549375);
        long color3 = ColorKt.Color(268435455);
        ColorKt.Color(536870911);
        long color5 = ColorKt.Color(872415231);
        ColorKt.Color(1090519039);
        long color7 = ColorKt.Color(1308622847);
        ColorKt.Color(1509949439);
        ColorKt.Color(1728053247);
        long color10 = ColorKt.Color(2164260863L);
        ColorKt.Color(2583691263L);
        ColorKt.Color(2919235583L);
        ColorKt.Color(3221225471L);
        long color14 = ColorKt.Color(3439329279L);
        ColorKt.Color(3875536895L);
        WHITE = new WhiteColor(color1, color2, color3, color5, color7, color10, color14);
    }

}
