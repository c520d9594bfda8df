package app.theme;

import g1.D_2;

/**
 * Abstract constant holder. Each blank final below must be assigned exactly once in the static
 * block, or compilation fails.
 */
public abstract class Material {

    public static final long lightColor;
    public static final long mediumColor;
    public static final long darkColor;
    public static final long highlightColor;
    public static final long secondaryColor;
    public static final long shadowColor;

    static {
        D_2.d(4279833402L);
        lightColor = D_2.d(4278200937L);
        mediumColor = D_2.d(4278208952L);
        darkColor = D_2.d(4278806774L);
        highlightColor = D_2.d(4283274236L);
        secondaryColor = D_2.d(4286887163L);
        D_2.d(4292142590L);
        shadowColor = D_2.d(4294310399L);
    }

}
