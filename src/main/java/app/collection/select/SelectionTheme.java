/*
 * Holds one composable lambda wrapping a ScreenContentLambda, built once when the class loads.
 */
package app.collection.select;

import app.scan.ScreenContentLambda;

public abstract class SelectionTheme {

    public static final T0.e_2 selectionComposable;

    static {
        selectionComposable = new T0.e_2(-1862704976, false, new ScreenContentLambda(13));
    }
}
