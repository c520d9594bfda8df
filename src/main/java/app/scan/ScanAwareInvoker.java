/*
 * Replays one of two composable calls with stored arguments when invoked with a Composer. The
 * constructor used fixes classId: 0 for ScanScreenContent.ScanModalSheet and 1 for
 * SelectCollectionsScreenKt.SelectCollectionsLayout. The same Object fields hold different types
 * in each case, so invoke casts them according to classId. Both paths OR 1 into the stored changed
 * flags before passing them on, and both return Unit.INSTANCE.
 */
package app.scan;

import app.collection.select.ActionItem;
import app.collection.select.CtaState;
import app.collection.select.SelectItem;
import app.collection.select.SelectTransientState;
import app.collection.select.SortAction;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.ui.Modifier;
import com.lannotec.lannotec.collection.select.SelectCollectionsScreenKt;
import com.lannotec.lannotec.scan.ScanScreenContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScanAwareInvoker implements Function2 {
    public final int classId;
    /**
     * These Object fields are shared slots. For example, $sort holds a Function1 in case 0 but an
     * ActionItem in case 1, and $modifier holds either a Modifier or a CtaState.
     */
    public final Object $state;
    public final Object $sort;
    public final Object $listState;
    public final Function1 $onAction;
    public final Function1 $onInlineAction;
    public final Function1 $onLongPress;
    public final Function0 $onDismiss;
    public final Object $modifier;
    public final Object $fab;
    public final int $$changed;

    /**
     * Sets classId 0. The stored values reach ScanModalSheet in this parameter order, with the
     * Function1 and Function0 kept in $sort and $fab coming after onDismiss.
     */
    public ScanAwareInvoker(DetectedCard detectedCard, ScanSheetState scanSheetState, Function1 function1, Function1 function12, Function1 function13, Function0 function0, Function1 function14, Function0 function02, Modifier modifier, int n2) {
        this.classId = 0;
        this.$state = detectedCard;
        this.$listState = scanSheetState;
        this.$onAction = function1;
        this.$onInlineAction = function12;
        this.$onLongPress = function13;
        this.$onDismiss = function0;
        this.$sort = function14;
        this.$fab = function02;
        this.$modifier = modifier;
        this.$$changed = n2;
    }

    /**
     * Sets classId 1. The five state objects and four callbacks reach SelectCollectionsLayout in
     * this same order.
     */
    public ScanAwareInvoker(SelectItem selectItem, SortAction sortAction, ActionItem actionItem, SelectTransientState selectTransientState, CtaState ctaState, Function1 function1, Function1 function12, Function1 function13, Function0 function0, int n2) {
        this.classId = 1;
        this.$state = selectItem;
        this.$listState = sortAction;
        this.$sort = actionItem;
        this.$fab = selectTransientState;
        this.$modifier = ctaState;
        this.$onAction = function1;
        this.$onInlineAction = function12;
        this.$onLongPress = function13;
        this.$onDismiss = function0;
        this.$$changed = n2;
    }

    @Override
    public final Object invoke(Object object, Object p1) {
        // classId is final and only ever set to 0 or 1, so the default branch is the classId 1
        // path. The casts here must match what that constructor stored, or they throw
        // ClassCastException.
        switch (this.classId) {
            case 0: {
                DetectedCard detectedCard = (DetectedCard) this.$state;
                ScanSheetState scanSheetState = (ScanSheetState) this.$listState;
                Function1 function1 = (Function1) this.$sort;
                Function0 function0 = (Function0) this.$fab;
                Modifier modifier = (Modifier) this.$modifier;
                Composer composer = (Composer) object;
                // For example, a stored value of 8 becomes 8 | 1 = 9 before updateChangedFlags; a
                // value that already has bit 0 set is unchanged.
                int n2 = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                ScanScreenContent.ScanModalSheet(detectedCard, scanSheetState, this.$onAction, this.$onInlineAction, this.$onLongPress, this.$onDismiss, function1, function0, modifier, composer, n2);
                return Unit.INSTANCE;
            }
            default: {
                SelectItem selectItem = (SelectItem) this.$state;
                SortAction sortAction = (SortAction) this.$listState;
                ActionItem actionItem = (ActionItem) this.$sort;
                SelectTransientState selectTransientState = (SelectTransientState) this.$fab;
                CtaState ctaState = (CtaState) this.$modifier;
                Composer composer = (Composer) object;
                int n2 = ComposerUtils.updateChangedFlags(this.$$changed | 1);
                SelectCollectionsScreenKt.SelectCollectionsLayout(selectItem, sortAction, actionItem, selectTransientState, ctaState, this.$onAction, this.$onInlineAction, this.$onLongPress, this.$onDismiss, composer, n2);
                return Unit.INSTANCE;
            }
        }
    }
}
