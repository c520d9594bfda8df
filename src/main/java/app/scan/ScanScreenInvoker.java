/*
 * Captures every argument for ScanScreenContent.ScanScreenBody and replays that call when invoked
 * as a two-argument function whose first argument is the Composer. Each constructor parameter goes
 * to one field, and invoke passes the fields back in the constructor's order. It adds the composer
 * and a changed value derived from the stored flags, then returns Unit.INSTANCE.
 */
package app.scan;

import app.animation.AnimatedVisibilityContent;
import app.component.ComponentContext;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.scanner.SheetState;
import com.lannotec.lannotec.scan.ScanScreenContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import scan2.ScanSettingsState;

public final class ScanScreenInvoker implements Function2 {
    /**
     * Comes from the constructor's last parameter. On each invoke it is ORed with 1 before
     * updateChangedFlags, so 4 becomes 5 and 5 stays 5.
     */
    public final int $flags;
    /**
     * Field names do not describe their types: this one holds a ComponentContext, and $lifecycle
     * holds a ScanSettingsState. Rely on position, which matches between the constructor and
     * invoke.
     */
    public final ComponentContext $navigator;
    public final ProductMenuState $listOptions;
    public final SheetState $session;
    public final ScanCategorySearch $scanState;
    public final ScanSetup $repository;
    public final ScanSettingsState $lifecycle;
    public final EmptyMarker $viewModel;
    public final ScanOverlayState $actions;
    /**
     * The callback fields mix Function0 and Function1 in a fixed pattern. Two callbacks of the
     * same arity swapped in the constructor or in invoke would compile and silently reach the
     * wrong parameter of ScanScreenBody.
     */
    public final Function1 $onSelect;
    public final Function1 $onDelete;
    public final Function0 $onClear;
    public final Function0 $onSave;
    public final Function0 $onScan;
    public final Function0 $onStop;
    public final Function1 $onEdit;
    public final Function1 $onFilter;
    public final Function0 $onSort;
    public final Function1 $onToggle;
    public final Function1 $onExpand;
    public final Function1 $onCollapse;
    /**
     * An AnimatedVisibilityContent sits among the callbacks here, so it keeps its slot between
     * $onCollapse and $onRefresh in both places.
     */
    public final AnimatedVisibilityContent $dispatcher;
    public final Function0 $onRefresh;
    public final Function1 $onAdd;
    public final Function1 $onRemove;
    public final Function0 $onOpen;
    public final Function0 $onClose;
    public final Function0 $onUndo;
    public final Function0 $onRedo;
    public final Function0 $onHelp;
    public final Function1 $onPick;
    public final Function1 $onMove;
    public final Function1 $onCopy;
    public final Function1 $onPaste;
    public final Function0 $onReset;

    /**
     * Reordering this parameter list requires the same change in the ScanScreenBody call in
     * invoke, since arguments are matched purely by position.
     */
    public ScanScreenInvoker(ComponentContext componentContext, ProductMenuState productMenuState, SheetState sheetState, ScanCategorySearch scanCategorySearch, ScanSetup scanSetup, ScanSettingsState scanSettingsState, EmptyMarker emptyMarker, ScanOverlayState scanOverlayState, Function1 function1, Function1 function12, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Function1 function13, Function1 function14, Function0 function05, Function1 function15, Function1 function16, Function1 function17, AnimatedVisibilityContent animatedVisibilityContent, Function0 function06, Function1 function18, Function1 function19, Function0 function07, Function0 function08, Function0 function09, Function0 function010, Function0 function011, Function1 function110, Function1 function111, Function1 function112, Function1 function113, Function0 function012, int n2) {
        this.$navigator = componentContext;
        this.$listOptions = productMenuState;
        this.$session = sheetState;
        this.$scanState = scanCategorySearch;
        this.$repository = scanSetup;
        this.$lifecycle = scanSettingsState;
        this.$viewModel = emptyMarker;
        this.$actions = scanOverlayState;
        this.$onSelect = function1;
        this.$onDelete = function12;
        this.$onClear = function0;
        this.$onSave = function02;
        this.$onScan = function03;
        this.$onStop = function04;
        this.$onEdit = function13;
        this.$onFilter = function14;
        this.$onSort = function05;
        this.$onToggle = function15;
        this.$onExpand = function16;
        this.$onCollapse = function17;
        this.$dispatcher = animatedVisibilityContent;
        this.$onRefresh = function06;
        this.$onAdd = function18;
        this.$onRemove = function19;
        this.$onOpen = function07;
        this.$onClose = function08;
        this.$onUndo = function09;
        this.$onRedo = function010;
        this.$onHelp = function011;
        this.$onPick = function110;
        this.$onMove = function111;
        this.$onCopy = function112;
        this.$onPaste = function113;
        this.$onReset = function012;
        this.$flags = n2;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument is cast to Composer, so any other type throws ClassCastException.
        Composer composer = (Composer) p0;
        int changed = ComposerUtils.updateChangedFlags(this.$flags | 1);
        // The changed value is recomputed on every invoke rather than stored, so repeated calls
        // pass the same value.
        ScanScreenContent.ScanScreenBody(this.$navigator, this.$listOptions, this.$session, this.$scanState, this.$repository, this.$lifecycle, this.$viewModel, this.$actions, this.$onSelect, this.$onDelete, this.$onClear, this.$onSave, this.$onScan, this.$onStop, this.$onEdit, this.$onFilter, this.$onSort, this.$onToggle, this.$onExpand, this.$onCollapse, this.$dispatcher, this.$onRefresh, this.$onAdd, this.$onRemove, this.$onOpen, this.$onClose, this.$onUndo, this.$onRedo, this.$onHelp, this.$onPick, this.$onMove, this.$onCopy, this.$onPaste, this.$onReset, composer, changed);
        return Unit.INSTANCE;
    }
}
