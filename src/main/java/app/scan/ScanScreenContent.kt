/*
 * Renders the scan screen, picking the camera scaffold or an unavailable view from the screen
 * state. For Active or Inactive it wraps several constructor callbacks into remembered lambdas and
 * passes them to ScanScreenBase, whose content slot draws ScanOverlay. The OCR toggle and
 * ScanOverlay share one ocrEnabledState, so a flip made through either is seen by both. The
 * Unavailable branch wires only retry and back.
 */
package app.scan

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

/**
 * Every parameter is a read-only property, and ocrEnabledState is the only value here that render
 * both reads and writes.
 */
internal class ScanScreenContent(
    private val screenState: ScreenState,
    private val debugCropHandler: DebugCropHandler,
    private val navigator: ScreenNavigator,
    private val scanController: CardsController,
    private val scanSetup: ScanSetup,
    private val detectedCard: DetectedCard,
    private val setResponseCompanion: SetResponseCompanion,
    private val logger: CameraHealthLogger,
    private val scanPreferences: ScanPreferences,
    private val onCardClick: (Any?) -> Unit,
    private val ocrEnabledState: MutableState<Boolean>,
    private val onBack: () -> Unit,
    private val onHelpClick: () -> Unit,
    private val onSettingsClick: () -> Unit,
    private val onEvent: (Any?) -> Unit,
    private val selectionState: StatefulCard,
    private val onScanSetupClick: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onFilterChange: (Any?) -> Unit,
    private val onFlashToggle: () -> Unit,
    private val onZoomChange: (Any?) -> Unit,
    private val onHistoryClick: () -> Unit,
    private val onListClick: () -> Unit,
    private val onCameraSwitch: () -> Unit,
    private val onTutorialClick: () -> Unit,
    private val onFeedbackClick: () -> Unit,
    private val onRetry: () -> Unit,
    private val shownState: ShownState,
    private val layoutState: FalconVision,
    private val colorSet: Callback2,
    private val sizing: Config,
    private val onDetectionClick: (Any?) -> Unit,
    private val onDetectionLongClick: (Any?) -> Unit,
) {
    /**
     * As a BoxScope extension it must be called inside a Box scope, yet it still lays out its own
     * full-size Box.
     */
    @Composable
    fun BoxScope.render() {
        Box(modifier = Modifier.fillMaxSize()) {
            when (screenState) {
                // Active and Inactive share this branch; only the isActive check below tells them
                // apart.
                ScreenState.Active, ScreenState.Inactive -> {
                    // Reading value during composition subscribes this scope, so flipping OCR
                    // recomposes it with the new flag.
                    val isOcrEnabled = ocrEnabledState.value
                    val isActive = screenState is ScreenState.Active
                    // Keyed on the state object, so the lambda survives recomposition and flips
                    // the current value when invoked, for example false becomes true.
                    val toggleOcr = remember(ocrEnabledState) {
                        { ocrEnabledState.value = !ocrEnabledState.value }
                    }
                    // Runs the item through selectionState.select and sends the result to onEvent,
                    // and is rebuilt only when either key changes identity.
                    val selectItem = remember(onEvent, selectionState) {
                        { item: Any? -> onEvent(selectionState.select(item)) }
                    }
                    // Calls onScanSetupClick first, then sends the scanSetup object itself as the
                    // event.
                    val openScanSetup = remember(onScanSetupClick, onEvent, scanSetup) {
                        {
                            onScanSetupClick()
                            onEvent(scanSetup)
                        }
                    }
                    // Runs onDismiss, then forwards the dismissed item to onEvent unchanged.
                    val dismissItem = remember(onDismiss, onEvent) {
                        { item: Any? ->
                            onDismiss()
                            onEvent(item)
                        }
                    }
                    // Arguments are positional, so their order must match ScanScreenBase's
                    // parameters; swapping two lambdas of the same type would still compile.
                    // onEvent reaches the base only through the wrapped lambdas.
                    ScanScreenBase(
                        navigator,
                        scanController,
                        scanSetup,
                        detectedCard,
                        setResponseCompanion,
                        screenState,
                        logger,
                        scanPreferences,
                        isOcrEnabled,
                        isActive,
                        onCardClick,
                        toggleOcr,
                        onBack,
                        onHelpClick,
                        onSettingsClick,
                        selectItem,
                        openScanSetup,
                        dismissItem,
                        onFilterChange,
                        onFlashToggle,
                        onZoomChange,
                        onHistoryClick,
                        onListClick,
                        onCameraSwitch,
                        onTutorialClick,
                        onFeedbackClick,
                        Modifier.fillMaxSize(),
                    ) {
                        // The overlay gets the mutable ocrEnabledState, not the value read above,
                        // so it shares the flag that toggleOcr flips.
                        ScanOverlay(
                            screenState,
                            shownState,
                            debugCropHandler,
                            layoutState,
                            colorSet,
                            sizing,
                            ocrEnabledState,
                            onDetectionClick,
                            onDetectionLongClick,
                        )
                    }
                }
                // No remembered wrappers here; retry and back are passed straight through.
                ScreenState.Unavailable -> ScanUnavailableScreen(onRetry, onBack, Modifier.fillMaxSize())
            }
        }
    }
}
