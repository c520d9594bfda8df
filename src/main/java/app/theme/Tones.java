package app.theme;

import g1.D_2;

/**
 * Only tintColor and contrastColor are exposed, and both are set once when the class initializes.
 */
public abstract class Tones {

    public static final long tintColor;
    public static final long contrastColor;

    static {
        D_2.d(4281273860L);
        D_2.d(4284357896L);
        tintColor = D_2.d(4291835654L);
        D_2.d(4294136091L);
        contrastColor = D_2.d(4294928952L);
        D_2.d(4294944650L);
        D_2.d(4294959575L);
        D_2.d(4294965237L);
    }

}
