package app.theme;

import g1.D_2;

/**
 * rose and peach are the only exposed values, and both are fixed at class initialization.
 */
public abstract class Reds {

    public static final long rose;
    public static final long peach;

    static {
        D_2.d(4278461743L);
        D_2.d(4278666842L);
        rose = D_2.d(4278218643L);
        D_2.d(4280008650L);
        D_2.d(4282698965L);
        peach = D_2.d(4287553509L);
        D_2.d(4292343030L);
        D_2.d(4294442493L);
    }

}
