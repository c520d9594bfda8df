package app.theme;

import g1.D_2;

public abstract class Surfaces {

    /**
     * Field initializers and static blocks run in textual order, so surfaceColor is set before the
     * block below runs.
     */
    public static final long surfaceColor = D_2.d(4280036614L);
    public static final long borderColor;
    public static final long textColor;
    public static final long iconColor;

    static {
        D_2.d(4281618704L);
        borderColor = D_2.d(4283464983L);
        D_2.d(4287809569L);
        textColor = D_2.d(4289391958L);
        D_2.d(4292212394L);
        iconColor = D_2.d(4293983457L);
        D_2.d(4294704886L);
    }

}
