/*
 * Two-argument callback that takes a Composer and re-invokes ScanPriceComposables.PriceHeader with
 * eight values captured at construction plus a changed value. The constructor stores each
 * parameter once and invoke copies them into locals before the call, so the same instance can be
 * invoked repeatedly with identical arguments.
 */
package app.scan.list;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.onboarding.ListState;

import app.scan.ScreenContentLambda;

import kotlin.Unit;

public final class ComposeSizedLambda implements kotlin.jvm.functions.Function2 {
    public final ListState index;
    public final ed.b_2 item;
    public final double spec;
    public final ScreenContentLambda config;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final kotlin.jvm.functions.Function1 onChange;
    public final Modifier theme;
    public final int base;
    /**
     * Kept private and read only in invoke; no other field contributes to the changed value.
     */
    private final int extraFlags;

    public ComposeSizedLambda(int baseValue, ListState index, ed.b_2 listState, double t, ScreenContentLambda thresholds, kotlin.jvm.functions.Function1 onMax, kotlin.jvm.functions.Function1 onMin, Modifier theme, int extraFlags) {
        this.base = baseValue;
        this.index = index;
        this.item = listState;
        this.spec = t;
        this.config = thresholds;
        // onMax is stored as onSelect and onMin as onChange; the call passes onSelect before
        // onChange, keeping the constructor's order.
        this.onSelect = onMax;
        this.onChange = onMin;
        this.theme = theme;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Integer) p2).intValue();
        final int base = this.base;
        final ListState index = this.index;
        final ed.b_2 itemState = this.item;
        final double spec = this.spec;
        final ScreenContentLambda config = this.config;
        final kotlin.jvm.functions.Function1 function1 = this.onSelect;
        final kotlin.jvm.functions.Function1 function2 = this.onChange;
        final Modifier modifier = this.theme;
        // Arguments reach PriceHeader in constructor order, with base first and the Modifier last.
        // The changed value is derived from the passed extra flags combined with 1.
        ScanPriceComposables.PriceHeader(base, index, itemState, spec, config, function1, function2, modifier, composer, L0.j_2.E(this.extraFlags | 1));
        return Unit.INSTANCE;
    }
}
