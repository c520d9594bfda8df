/*
 * Two-argument callback that takes a Composer and re-invokes BottomSheetKt.BottomSheet with ten
 * values captured at construction plus a changed value derived from uiRevision. Fields are set
 * once in the constructor and copied into locals in the same order the composable takes them, so
 * constructor parameter order, field order and call order all line up.
 */
package app.scan.list;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.bottomsheet.ScanListBottomSheetLayoutState;

import app.scanner.TransientState;

import kotlin.Unit;

public final class ComposeBindingLambda implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final ScanListBottomSheetLayoutState actions;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final Modifier theme;
    /**
     * Not passed to BottomSheet directly; invoke ORs it with 1 and passes the result through
     * L0.j_2.E, so a stored 4 reaches the call as E(5).
     */
    public final int uiRevision;
    public final k0.v_2 colors;
    public final TransientState uiState;
    public final T0.e_2 density;

    public ComposeBindingLambda(boolean z, TransientState scanning3, ScanListBottomSheetLayoutState actionProvider, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function1 onAction, kotlin.jvm.functions.Function0 onBack, Modifier theme, k0.v_2 colors, T0.e_2 density1, int i) {
        this.enabled = z;
        this.uiState = scanning3;
        this.actions = actionProvider;
        this.onClick = onClick;
        this.onDismiss = onDismiss;
        this.onAction = onAction;
        this.onBack = onBack;
        this.theme = theme;
        this.colors = colors;
        this.density = density1;
        this.uiRevision = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        // The second argument is unboxed but its value is not used; a null here throws during
        // unboxing.
        int i = ((Integer) p2).intValue();
        final boolean z = this.enabled;
        final TransientState transientState = this.uiState;
        final ScanListBottomSheetLayoutState scanListBottomSheetLayoutState = this.actions;
        final kotlin.jvm.functions.Function0 function0 = this.onClick;
        final kotlin.jvm.functions.Function0 function02 = this.onDismiss;
        final kotlin.jvm.functions.Function1 function1 = this.onAction;
        final kotlin.jvm.functions.Function0 function03 = this.onBack;
        final Modifier modifier = this.theme;
        final k0.v_2 compositionLocals = this.colors;
        final T0.e_2 composableLambda = this.density;
        // The Composer arrives as an Object and is cast, so any other argument type fails with
        // ClassCastException before BottomSheet runs.
        BottomSheetKt.BottomSheet(z, transientState, scanListBottomSheetLayoutState, function0, function02, function1, function03, modifier, compositionLocals, composableLambda, (Composer) composer, L0.j_2.E(this.uiRevision | 1));
        return Unit.INSTANCE;
    }
}
