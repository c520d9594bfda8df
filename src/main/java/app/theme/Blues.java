package app.theme;

import g1.D_2;

/**
 * teal and azure are the only exposed values, and both are assigned once during class
 * initialization.
 */
public abstract class Blues {

    public static final long teal;
    public static final long azure;

    static {
        D_2.d(4280289579L);
        D_2.d(4280752744L);
        D_2.d(4282064838L);
        teal = D_2.d(4283972334L);
        D_2.d(4286802943L);
        azure = D_2.d(4289568506L);
        D_2.d(4293058045L);
        D_2.d(4294374910L);
    }

}
