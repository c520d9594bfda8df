/*
 * Builds one shared ComposableLambda while the class initializes, wrapping a ScreenContentLambda,
 * and exposes it through the static composable field.
 */
package app.collection2;

import app.scan.ScreenContentLambda;
import collections.persistent.ComposableLambda;

public abstract class ComposableHolder {
    public static final ComposableLambda composable;

    static {
        ScreenContentLambda content = new ScreenContentLambda(12);
        composable = new ComposableLambda(-433018957, false, content);
    }
}
