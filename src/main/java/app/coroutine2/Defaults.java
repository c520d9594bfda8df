package app.coroutine2;

import spacing.SpacingValues;

public abstract class Defaults {
    /**
     * One shared SpacingValues instance, built once when Defaults loads.
     */
    public static final SpacingValues defaultSpacing = new SpacingValues(0.1f, 0.1f, 0.0f, 1.0f);
}
