package app.theme;

import g1.D_2;

/**
 * Abstract so it is never instantiated directly. accentColor is fixed once at class
 * initialization.
 */
public abstract class Brand {

    public static final long accentColor;

    static {
        D_2.d(4293783021L);
        accentColor = D_2.d(4293190884L);
        D_2.d(4281677109L);
        D_2.d(4281150765L);
    }

}
