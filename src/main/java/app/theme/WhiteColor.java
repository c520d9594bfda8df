package app.theme;

import g1.D_2;

public final class WhiteColor extends Palette {

    public static final WhiteColor WHITE;

    public WhiteColor(long color1, long color2, long color3, long color4, long color5, long color6, long color7) {
        super(color1, color2, color3, color4, color5, color6, color7);
    }

    /**
     * Any two WhiteColor instances are equal, which keeps the fixed hashCode consistent with
     * equals.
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
        // Int-sized arguments go to c. 2164260863 and above exceed Integer.MAX_VALUE, so they need
        // long literals and d.
        long color1 = D_2.c(100663295);
        long color2 = D_2.c(184549375);
        long color3 = D_2.c(268435455);
        D_2.c(536870911);
        long color5 = D_2.c(872415231);
        D_2.c(1090519039);
        long color7 = D_2.c(1308622847);
        D_2.c(1509949439);
        D_2.c(1728053247);
        long color10 = D_2.d(2164260863L);
        D_2.d(2583691263L);
        D_2.d(2919235583L);
        D_2.d(3221225471L);
        long color14 = D_2.d(3439329279L);
        D_2.d(3875536895L);
        // Parameters bind by position, so the locals named color5 to color14 land in parameters
        // color4 to color7.
        WHITE = new WhiteColor(color1, color2, color3, color5, color7, color10, color14);
    }

}
