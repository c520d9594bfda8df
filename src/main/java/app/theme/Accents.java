package app.theme;

import g1.D_2;

public abstract class Accents {

    /**
     * hoverColor and pressedColor are blank finals, so each must be assigned exactly once below.
     */
    public static final long hoverColor;
    public static final long pressedColor;

    static {
        D_2.d(4281277188L);
        D_2.d(4283838209L);
        hoverColor = D_2.d(4288897794L);
        D_2.d(4293499394L);
        D_2.d(4294944768L);
        pressedColor = D_2.d(4294956160L);
        D_2.d(4294966261L);
        D_2.d(4294966261L);
    }

}
