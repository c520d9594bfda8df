package app.theme;

import g1.D_2;

public abstract class Grayscale {

    /**
     * Arguments rise from 0xff000000 to 0xffffffff across nine fields. grey0 takes the lowest and
     * grey8 the highest.
     */
    public static final long grey0 = D_2.d(0xff000000L);
    public static final long grey1 = D_2.d(0xff191919L);
    public static final long grey2 = D_2.d(0xff363636L);
    public static final long grey3 = D_2.d(0xff707070L);
    public static final long grey4 = D_2.d(0xff8f8f8fL);
    public static final long grey5 = D_2.d(0xffc7c7c7L);
    public static final long grey6 = D_2.d(0xffe5e5e5L);
    public static final long grey7 = D_2.d(0xfff7f7f7L);
    public static final long grey8 = D_2.d(0xffffffffL);

}
