/*
 * Provides a single stateless CreationExtras instance, created once in the static initializer as
 * INSTANCE.
 */
package app.viewmodel;

public final class Unconstrained extends CreationExtras {

    public static final Unconstrained INSTANCE;

    static {
        Unconstrained instance = new Unconstrained();
        INSTANCE = instance;
    }
}
