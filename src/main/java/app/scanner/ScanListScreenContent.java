/*
 * Captures every argument of ScanListScreenKt.ScanListContent so the same call can be repeated
 * later as a two-argument function that receives a Composer. The constructor stores the modifier,
 * the states, the spacing, the configs and all the callbacks; invoke ignores its second argument,
 * recomputes the change flags from the stored flags and replays the call with the captured values.
 * Adding a parameter to ScanListContent means adding a field, a constructor argument and a slot in
 * the call, all in the same position.
 */
package app.scanner;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.bottomsheet.ExpandState;
import app.bottomsheet.PointerState;
import app.scan.ScanListState;
import app.ui.CompositionLocals;
import com.lannotec.lannotec.scan.list.ScanListScreenKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScanListScreenContent implements Function2 {
    public final androidx.compose.foundation.layout.q_2 modifier;
    public final HeaderState state;
    public final ScanListEvent event;
    public final ScanListState listState;
    public final SelectionState selection;
    public final float spacing;
    public final PointerState gridConfig;
    public final ExpandState priceConfig;
    public final CompositionLocals scrollState;
    /**
     * The callback fields are only handed on to ScanListContent; this class never calls any of
     * them itself.
     */
    public final Function1 onItemClick;
    public final Function1 onSelect;
    public final Function1 onRemove;
    public final Function1 onMove;
    public final Function1 onAdd;
    public final Function1 onClear;
    public final Function0 onBack;
    public final Function0 onRetry;
    public final Function0 onRefresh;
    public final Function1 onShare;
    public final Function1 onTrack;
    public final Function0 onDismiss;
    public final Function1 onExpand;
    public final Function0 onCollapse;
    public final Function1 onOptions;
    /**
     * Change flags captured with the first call; invoke ORs in 1 before passing them on.
     */
    public final int flags;

    /**
     * Stores each argument as given, with no null checks.
     */
    public ScanListScreenContent(androidx.compose.foundation.layout.q_2 modifier, HeaderState state, ScanListEvent event, ScanListState listState, SelectionState selection, float spacing, PointerState gridConfig, ExpandState priceConfig, CompositionLocals scrollState, Function1 onItemClick, Function1 onSelect, Function1 onRemove, Function1 onMove, Function1 onAdd, Function1 onClear, Function0 onBack, Function0 onRetry, Function0 onRefresh, Function1 onShare, Function1 onTrack, Function0 onDismiss, Function1 onExpand, Function0 onCollapse, Function1 onOptions, int flags) {
        this.modifier = modifier;
        this.state = state;
        this.event = event;
        this.listState = listState;
        this.selection = selection;
        this.spacing = spacing;
        this.gridConfig = gridConfig;
        this.priceConfig = priceConfig;
        this.scrollState = scrollState;
        this.onItemClick = onItemClick;
        this.onSelect = onSelect;
        this.onRemove = onRemove;
        this.onMove = onMove;
        this.onAdd = onAdd;
        this.onClear = onClear;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onRefresh = onRefresh;
        this.onShare = onShare;
        this.onTrack = onTrack;
        this.onDismiss = onDismiss;
        this.onExpand = onExpand;
        this.onCollapse = onCollapse;
        this.onOptions = onOptions;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer or the cast throws ClassCastException; the second
        // argument is unused.
        Composer composer = (Composer) obj;
        // With captured flags of 0 the input becomes 1, so the lowest bit is always set before
        // updateChangedFlags runs.
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        // Arguments go out in the same order they were captured, with the Composer and the change
        // flags last.
        ScanListScreenKt.ScanListContent(this.modifier, this.state, this.event, this.listState, this.selection, this.spacing, this.gridConfig, this.priceConfig, this.scrollState, this.onItemClick, this.onSelect, this.onRemove, this.onMove, this.onAdd, this.onClear, this.onBack, this.onRetry, this.onRefresh, this.onShare, this.onTrack, this.onDismiss, this.onExpand, this.onCollapse, this.onOptions, composer, changed);
        return Unit.INSTANCE;
    }
}
