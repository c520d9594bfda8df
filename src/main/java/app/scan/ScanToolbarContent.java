/*
 * Captures every argument of ScanScreenContent.ScanCardFrame so the call can be replayed later as
 * a Compose lambda taking a Composer and a mask. invoke ignores the mask it receives. It passes
 * the stored changed value, with its low bit set, through updateChangedFlags instead, so each
 * replay reuses the flags recorded at construction.
 */
package app.scan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.lannotec.lannotec.scan.ScanScreenContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScanToolbarContent implements Function2 {
    public final boolean isEnabled;
    public final boolean isSelected;
    public final boolean isLoading;
    public final float elevation;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Modifier modifier;
    /**
     * Changed mask from the original call, reused on every invoke.
     */
    public final int changed;

    public ScanToolbarContent(boolean isEnabled, boolean isSelected, boolean isLoading, float elevation, Function0 onClick,
            Function0 onLongClick, Function0 onDismiss, Function0 onConfirm, Modifier modifier, int changed) {
        this.isEnabled = isEnabled;
        this.isSelected = isSelected;
        this.isLoading = isLoading;
        this.elevation = elevation;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // OR-ing in 1 forces the low bit on: for example, a stored 6 becomes 7 before
        // updateChangedFlags sees it, and a stored 7 stays 7.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        ScanScreenContent.ScanCardFrame(this.isEnabled, this.isSelected, this.isLoading, this.elevation, this.onClick, this.onLongClick, this.onDismiss, this.onConfirm, this.modifier, composer, i);
        return Unit.INSTANCE;
    }
}
