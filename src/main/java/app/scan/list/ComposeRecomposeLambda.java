/*
 * Two-argument callback that takes a Composer and re-invokes one of three composables with the
 * same captured ExpandState and k0.v_2 value: kind 0 calls BottomSheetKt.SheetStateEffect, kind 1
 * ScanListContent.renderFooter, and any other kind ScanListContent.renderHeader. Each call
 * receives $$changed ORed with 1 and passed through L0.j_2.E.
 */
package app.scan.list;

import androidx.compose.runtime.Composer;

import app.bottomsheet.ExpandState;

import kotlin.Unit;

public final class ComposeRecomposeLambda implements kotlin.jvm.functions.Function2 {
    public final ExpandState content;
    public final int kind;
    public final k0.v_2 padding;
    /**
     * Stored as given; the bit from the OR is added at call time, so a stored 0 reaches each
     * composable as E(1).
     */
    public final int $$changed;

    public ComposeRecomposeLambda(ExpandState expandState, k0.v_2 compositionLocals, int i, int i2) {
        this.kind = i2;
        this.content = expandState;
        this.padding = compositionLocals;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int i = ((Integer) p2).intValue();
        switch (this.kind) {
            case 0:
                ExpandState sheetStateEffect = this.content;
                k0.v_2 snapshot = this.padding;
                int E = L0.j_2.E(this.$$changed | 1);
                BottomSheetKt.SheetStateEffect(sheetStateEffect, snapshot, (Composer) composer, E);
                return Unit.INSTANCE;
            case 1:
                ExpandState footerState = this.content;
                k0.v_2 padding = this.padding;
                int E2 = L0.j_2.E(this.$$changed | 1);
                ScanListContent.renderFooter(footerState, padding, (Composer) composer, E2);
                return Unit.INSTANCE;
            default:
                ExpandState headerState = this.content;
                k0.v_2 padding2 = this.padding;
                int E3 = L0.j_2.E(this.$$changed | 1);
                ScanListContent.renderHeader(headerState, padding2, (Composer) composer, E3);
                return Unit.INSTANCE;
        }
    }
}
