/*
 * Holds a companion object and one shared RateLimiter, both created once when the class loads.
 */
package app.collection.state;

import app.util.RateLimiter;

import org.jetbrains.annotations.NotNull;

public abstract class ConstantsHolder {
    @NotNull
    public static final Companion Companion = new Companion();
    public static final RateLimiter defaultLimiter = new RateLimiter(7);
}
