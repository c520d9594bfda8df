/*
 * Captures every argument of the scan screen's main content and replays them in a single call
 * whenever it is invoked with a composer. The constructor only copies its arguments into final
 * fields. invoke casts the composer, type-checks the second argument as an Integer, derives flags
 * from L0.j_2.E(1), and passes the captured values, the composer and those flags to
 * ScanScreenContent.ScanMainContent. Because every field is final, each invocation passes the same
 * values.
 */
package app.scan;

import app.bottomsheet.ExpandState;
import com.lannotec.lannotec.scan.ScanScreenContent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Re-invokes the scan screen content with its captured arguments on recomposition.
public final class ScanInvoker implements Function2 {

    public final ScanScreenBase screenBase;
    public final ScanSettings settings;
    public final ScanSetup setup;
    public final DetectedCard detectedCard;
    public final ScanFilter filter;
    public final ScanDependency dependency;
    public final ScanningTooltipState tooltipState;
    public final ExpandState expandState;
    /**
     * Copied as plain booleans at construction, so a changed value at the call site is only seen
     * by a newly built invoker.
     */
    public final boolean isBulk;
    public final boolean isReverse;
    /**
     * The callbacks are stored by reference. ScanInvoker never calls them itself; it only forwards
     * them to the content.
     */
    public final Function1 onRowClick;
    public final Function0 onStartScan;
    public final Function0 onStopScan;
    public final Function0 onCancel;
    public final Function0 onCancelScan;
    public final Function1 onScanResult;
    public final Function0 onScanError;
    public final Function1 onSelectionChange;
    public final Function1 onBulkSelect;
    public final Function0 onBulkComplete;
    public final Function1 onBulkDismiss;
    public final Function0 onBulkError;
    public final Function0 onPauseScan;
    public final Function0 onResumeScan;
    public final Function0 onResetCounter;
    public final Function0 onClearScans;
    /**
     * modifier and content are passed last among the captured values, just before the composer and
     * flags.
     */
    public final Z0.t_2 modifier;
    public final T0.e_2 content;

    /**
     * The trailing changed argument is not stored; invoke derives its flags from L0.j_2.E(1)
     * instead of reusing this value.
     */
    public ScanInvoker(ScanScreenBase screenBase, ScanSettings settings, ScanSetup setup, DetectedCard detectedCard, ScanFilter filter, ScanDependency dependency, ScanningTooltipState tooltipState, ExpandState expandState, boolean isBulk, boolean isReverse, Function1 onRowClick, Function0 onStartScan, Function0 onStopScan, Function0 onCancel, Function0 onCancelScan, Function1 onScanResult, Function0 onScanError, Function1 onSelectionChange, Function1 onBulkSelect, Function0 onBulkComplete, Function1 onBulkDismiss, Function0 onBulkError, Function0 onPauseScan, Function0 onResumeScan, Function0 onResetCounter, Function0 onClearScans, Z0.t_2 modifier, T0.e_2 content, int changed) {
        super();
        this.screenBase = screenBase;
        this.settings = settings;
        this.setup = setup;
        this.detectedCard = detectedCard;
        this.filter = filter;
        this.dependency = dependency;
        this.tooltipState = tooltipState;
        this.expandState = expandState;
        this.isBulk = isBulk;
        this.isReverse = isReverse;
        this.onRowClick = onRowClick;
        this.onStartScan = onStartScan;
        this.onStopScan = onStopScan;
        this.onCancel = onCancel;
        this.onCancelScan = onCancelScan;
        this.onScanResult = onScanResult;
        this.onScanError = onScanError;
        this.onSelectionChange = onSelectionChange;
        this.onBulkSelect = onBulkSelect;
        this.onBulkComplete = onBulkComplete;
        this.onBulkDismiss = onBulkDismiss;
        this.onBulkError = onBulkError;
        this.onPauseScan = onPauseScan;
        this.onResumeScan = onResumeScan;
        this.onResetCounter = onResetCounter;
        this.onClearScans = onClearScans;
        this.modifier = modifier;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        L0.p_2 composerArg = (L0.p_2) composer;
        ((Integer) changed).getClass();
        int updatedFlags = L0.j_2.E(1);
        // The argument order must match the ScanMainContent parameter list exactly. Many callbacks
        // share the types Function0 or Function1, so swapping two of them would still compile but
        // would wire the wrong action.
        ScanScreenContent.ScanMainContent(screenBase, settings, setup, detectedCard, filter, dependency, tooltipState,
                expandState, isBulk, isReverse, onRowClick, onStartScan, onStopScan, onCancel, onCancelScan,
                onScanResult, onScanError, onSelectionChange, onBulkSelect, onBulkComplete, onBulkDismiss,
                onBulkError, onPauseScan, onResumeScan, onResetCounter, onClearScans, modifier, content,
                composerArg, updatedFlags);
        return Unit.INSTANCE;
    }
}
