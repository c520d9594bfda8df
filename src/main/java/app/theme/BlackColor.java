package app.theme;

import g1.D_2;

public final class BlackColor extends Palette {

    public static final BlackColor BLACK;

    public BlackColor(long color1, long color2, long color3, long color4, long color5, long color6, long color7) {
        super(color1, color2, color3, color4, color5, color6, color7);
    }

    /**
     * Every BlackColor equals every other, so the constant hashCode stays consistent with equals.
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
        // Arguments up to 1711276032 fit an int and go to c. From 2147483648 on, they exceed
        // Integer.MAX_VALUE and are passed as longs to d.
        long color1 = D_2.c(83886080);
        long color2 = D_2.c(167772160);
        long color3 = D_2.c(251658240);
        D_2.c(520093696);
        long color5 = D_2.c(855638016);
        D_2.c(1073741824);
        long color7 = D_2.c(1291845632);
        D_2.c(1493172224);
        D_2.c(1711276032);
        long color10 = D_2.d(2147483648L);
        D_2.d(2566914048L);
        D_2.d(2902458368L);
        D_2.d(3204448256L);
        long color14 = D_2.d(3422552064L);
        D_2.d(3858759680L);

        // Arguments bind by position, so color5, color7, color10 and color14 fill the parameters
        // named color4 to color7.
        BLACK = new BlackColor(color1, color2, color3, color5, color7, color10, color14);
    }

}
