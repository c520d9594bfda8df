package app.theme;

import g1.D_2;

public abstract class Pastels {

    public static final long ice = D_2.d(0xff2a0303L);
    public static final long mist = D_2.d(0xff570303L);
    public static final long foam = D_2.d(0xffd50b0bL);
    public static final long cloud = D_2.d(0xfff02d2dL);
    public static final long snow = D_2.d(0xffff5c5cL);
    /**
     * amber and ember are blank finals assigned in the static block. The other five use field
     * initializers.
     */
    public static final long amber;
    public static final long ember;

    static {
        D_2.d(0xffffa0a0L);
        amber = D_2.d(0xffffdedeL);
        ember = D_2.d(0xfffff5f5L);
    }

}
