/*
 * Exposes DefaultsHolder.MEDIUM as a constant assigned once at class initialization.
 */
package app.product;

import model.DefaultsHolder;

public abstract class DefaultSettings {

    public static final DefaultsHolder DEFAULT_PRIORITY;

    static {
        DEFAULT_PRIORITY = DefaultsHolder.MEDIUM;
    }
}
