package app.theme;

import g1.D_2;

public abstract class Overlays {

    /**
     * overlayColor is the only public value, and its field initializer computes it.
     */
    public static final long overlayColor = D_2.d(4278262077L);

    static {
        D_2.d(4278205542L);
        D_2.d(4278412459L);
        D_2.d(4278229488L);
        D_2.d(4278888447L);
        D_2.d(4286632189L);
        D_2.d(4292079614L);
        D_2.d(4294310911L);
    }

}
