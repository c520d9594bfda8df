/*
 * Builds two shared ComposableLambda instances once, at class load, each wrapping a ModuleLambda
 * chosen by the integer 10 or 11 and created with false as its second argument.
 */
package app.ui.compose;

import app.scan.ModuleLambda;
import collections.persistent.ComposableLambda;

public abstract class ComposableSingletons {
    public static final ComposableLambda lambda1;
    public static final ComposableLambda lambda2;
    static {
        ModuleLambda lambda1Block = new ModuleLambda(10);
        lambda1 = new ComposableLambda(-928515455, false, lambda1Block);
        ModuleLambda lambda2Block = new ModuleLambda(11);
        lambda2 = new ComposableLambda(1757303312, false, lambda2Block);
    }
}
