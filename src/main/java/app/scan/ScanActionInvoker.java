/*
 * Holds every argument for ScanScreenContent.ScanScreen and replays that call when invoked as a
 * two-argument function whose first argument is the Composer. The constructor stores its
 * parameters one-to-one, and invoke passes them back in the same order. It then adds the composer
 * and two flag values and returns Unit.INSTANCE.
 */
package app.scan;

import app.bottomsheet.ExpandState;
import app.camera.DebugCropHandler;
import app.camera2.Config;
import app.camera2.FalconVision;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.ui.Modifier;
import com.lannotec.lannotec.scan.ScanScreenContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScanActionInvoker implements Function2 {
    /**
     * Taken from the constructor's last parameter and run through updateChangedFlags on each
     * invoke to form the last argument of ScanScreen.
     */
    public final int $flags;
    /**
     * Field names do not follow the types they hold; this one holds a FalconVision. Go by
     * position: the n-th object parameter of the constructor and the n-th field passed in invoke
     * line up.
     */
    public final FalconVision $cardRepository;
    public final Config $settingsStore;
    public final UiEvent $scanner;
    public final DebugCropHandler $catalogSource;
    public final ActionButtonsState $sessionState;
    public final ScanSetup $scanListener;
    public final Marker $scanHistory;
    public final UiState $productLookup;
    public final ScanScreenBase $pricingSource;
    public final DetectedCard $quantityTracker;
    public final ScanSheetState $cameraController;
    public final ScanDependency $overlayState;
    public final ScanningTooltipState $tooltipState;
    public final ScanModeState $inventoryBinder;
    public final TransientState $listOptions;
    public final ExpandState $selectionMode;
    /**
     * The twenty callback fields keep the constructor's mix of Function0 and Function1 parameters,
     * in the order ScanScreen receives them.
     */
    public final Function0 $onShowSettings;
    public final Function0 $onDismiss;
    public final Function1 $onSelectProduct;
    public final Function1 $onToggleMenu;
    public final Function1 $onCardTap;
    public final Function0 $onScanStart;
    public final Function0 $onScanStop;
    public final Function0 $onClearAll;
    public final Function0 $onSaveScan;
    public final Function1 $onQuantityChange;
    public final Function1 $onRemoveItem;
    public final Function0 $onUndo;
    public final Function1 $onRedo;
    public final Function0 $onOpenDetail;
    public final Function1 $onCloseDetail;
    public final Function0 $onExport;
    public final Function0 $onImport;
    public final Function0 $onRefresh;
    public final Function0 $onBack;
    public final Function0 $onHelp;
    /**
     * Held in a Modifier-typed field and passed as the last data argument, just before the
     * composer.
     */
    public final Modifier $scanMode;

    /**
     * Any change to this parameter list must be mirrored in invoke, because the call there relies
     * on the same order. Two callbacks of equal arity swapped by mistake would still compile and
     * would reach the wrong parameter.
     */
    public ScanActionInvoker(FalconVision falconVision, Config config, UiEvent uiEvent, DebugCropHandler debugCropHandler, ActionButtonsState actionButtonsState, ScanSetup scanSetup, Marker marker, UiState uiState, ScanScreenBase scanScreenBase, DetectedCard detectedCard, ScanSheetState scanSheetState, ScanDependency scanDependency, ScanningTooltipState scanningTooltipState, ScanModeState scanModeState, TransientState transientState, ExpandState expandState, Function0 function0, Function0 function02, Function1 function1, Function1 function12, Function1 function13, Function0 function03, Function0 function04, Function0 function05, Function0 function06, Function1 function14, Function1 function15, Function0 function07, Function1 function16, Function0 function08, Function1 function17, Function0 function09, Function0 function010, Function0 function011, Function0 function012, Function0 function013, Modifier modifier, int n2, int n3) {
        this.$cardRepository = falconVision;
        this.$settingsStore = config;
        this.$scanner = uiEvent;
        this.$catalogSource = debugCropHandler;
        this.$sessionState = actionButtonsState;
        this.$scanListener = scanSetup;
        this.$scanHistory = marker;
        this.$productLookup = uiState;
        this.$pricingSource = scanScreenBase;
        this.$quantityTracker = detectedCard;
        this.$cameraController = scanSheetState;
        this.$overlayState = scanDependency;
        this.$tooltipState = scanningTooltipState;
        this.$inventoryBinder = scanModeState;
        this.$listOptions = transientState;
        this.$selectionMode = expandState;
        this.$onShowSettings = function0;
        this.$onDismiss = function02;
        this.$onSelectProduct = function1;
        this.$onToggleMenu = function12;
        this.$onCardTap = function13;
        this.$onScanStart = function03;
        this.$onScanStop = function04;
        this.$onClearAll = function05;
        this.$onSaveScan = function06;
        this.$onQuantityChange = function14;
        this.$onRemoveItem = function15;
        this.$onUndo = function07;
        this.$onRedo = function16;
        this.$onOpenDetail = function08;
        this.$onCloseDetail = function17;
        this.$onExport = function09;
        this.$onImport = function010;
        this.$onRefresh = function011;
        this.$onBack = function012;
        this.$onHelp = function013;
        this.$scanMode = modifier;
        this.$flags = n3;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // The first argument must be a Composer, or the cast throws ClassCastException.
        Composer composer = (Composer) p0;
        // The changed value is computed from the constant 1, while defaults comes from the stored
        // flags. Both go through updateChangedFlags on every call and are not cached.
        int changed = ComposerUtils.updateChangedFlags(1);
        int defaults = ComposerUtils.updateChangedFlags(this.$flags);
        ScanScreenContent.ScanScreen(this.$cardRepository, this.$settingsStore, this.$scanner, this.$catalogSource, this.$sessionState, this.$scanListener, this.$scanHistory, this.$productLookup, this.$pricingSource, this.$quantityTracker, this.$cameraController, this.$overlayState, this.$tooltipState, this.$inventoryBinder, this.$listOptions, this.$selectionMode, this.$onShowSettings, this.$onDismiss, this.$onSelectProduct, this.$onToggleMenu, this.$onCardTap, this.$onScanStart, this.$onScanStop, this.$onClearAll, this.$onSaveScan, this.$onQuantityChange, this.$onRemoveItem, this.$onUndo, this.$onRedo, this.$onOpenDetail, this.$onCloseDetail, this.$onExport, this.$onImport, this.$onRefresh, this.$onBack, this.$onHelp, this.$scanMode, composer, changed, defaults);
        // invoke always returns Unit.INSTANCE.
        return Unit.INSTANCE;
    }
}
