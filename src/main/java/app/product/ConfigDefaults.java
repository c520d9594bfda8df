package app.product;

import app.scan.ScreenContentLambda;

/**
 * Holds a composable lambda that is created once and then reused.
 */
public abstract class ConfigDefaults {

    /**
     * Built once when the class loads; every caller shares this same instance.
     */
    public static final T0.e_2 DEFAULT_CONFIG;

    static {
        DEFAULT_CONFIG = new T0.e_2(
            -1698490281,
            false,
            new ScreenContentLambda(17)
        );
    }
}
