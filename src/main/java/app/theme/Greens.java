package app.theme;

import g1.D_2;

public abstract class Greens {

    /**
     * lime uses a field initializer, so it is set before the static block assigns olive, violet
     * and indigo.
     */
    public static final long lime = D_2.d(4281409794L);
    public static final long olive;
    public static final long violet;
    public static final long indigo;

    static {
        D_2.d(4283775750L);
        D_2.d(4286930688L);
        olive = D_2.d(4293835524L);
        violet = D_2.d(4294950164L);
        D_2.d(4294960522L);
        indigo = D_2.d(4294965461L);
        D_2.d(4294966517L);
    }

}
