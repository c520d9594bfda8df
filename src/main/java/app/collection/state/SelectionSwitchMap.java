/*
 * Lookup table from ResultType ordinal to switch case, sized to the number of ResultType values.
 * The entry at ordinal 4 holds 1 and every other entry stays 0.
 */
package app.collection.state;

import app.analytics.plugins.ResultType;

public abstract class SelectionSwitchMap {
    public static final int[] $SwitchMap$app$analytics$plugins$ResultType;

    static {
        int[] ordinals = new int[ResultType.values().length];
        try {
            ordinals[4] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$analytics$plugins$ResultType = ordinals;
    }
}
