/*
 * Builds the scan tab's Compose screen on top of a ScanComponent and a ScanListComponent.
 * ScanScreenRoot reads the camera permission and shows either the permission request or the camera
 * preview. Once permission is granted, it also shows the button row, the potential-cards dialog,
 * the last-scanned card and the scan list sheet. The overlay state lives in ScanScreenRoot and is
 * passed down to ScanOverlays, so the button row's More action and the sheets themselves can open,
 * switch or close the options, game and scanner-settings sheets. ScanCameraPreview builds its
 * executor and analyzer chain once per composition and binds the camera in an effect tied to the
 * lifecycle owner. On dispose it unbinds the camera, closes the analysis dispatcher and shuts down
 * the executor.
 */
package com.lannotec.lannotec.scan

import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import app.animation.PotentialCardsDialog
import app.collection3.ProductDetails
import app.collection5.GameCategorySearch
import app.scan.PotentialCards
import app.scan.ScanButtonRow
import app.ui.wrappers.ScanOptionsSheets
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.scan.list.ConfirmDialog
import com.lannotec.lannotec.scan.list.ScanListScreenTestTag
import com.lannotec.lannotec.settings.scan.VerificationLevelSheet
import game.category.GameCategory
import game.category.SearchResults
import kotlinx.collections.immutable.toImmutableList
import verification.ScannerVerificationLevelComponent
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import android.util.Size
import app.animation.CameraBindingTask
import app.camera2.Config
import app.camera2.FalconImageAnalyzer
import app.camera2.NoEdgesMapping
import app.camera2.TabsComponentFactory
import app.dispatch4.CpuIntensiveDispatcher
import app.scan.SaveScannedProductsComponent
import app.scan.ScanComponent
import app.scanner.ScanListComponent
import app.settings.ResolutionConfig
import camera.analysis.ArgbAnalysisDispatcher
import camera.analysis.ImageAnalysisDispatcher
import camera.analysis.YuvAnalysisDispatcher
import camera.health.CameraHealthMonitor
import com.lannotec.lannotec.R
import com.lannotec.lannotec.scan.list.ScanListSheet
import logging.Logger
import org.koin.compose.getKoin
import org.koin.core.parameter.parametersOf
import scan2.ScanBase
import java.util.concurrent.Executors

/** Test tags of the scan screen. */
object ScanScreenTags {
    /**
     * These tags are set on the camera box, the permission column and the logo image, so UI tests
     * can find each region.
     */
    const val CAMERA = "scan_camera"
    const val NO_PERMISSION = "scan_no_camera_permission"
    const val TOP_BAR = "scan_top_bar"
}

/**
 * The scan screen (ScanScreenContent.ScanScreenRoot written as plain Compose over the built
 * components): with the camera permission, the camera, its buttons (play / pause, torch, more options,
 * add manually), the potential cards and the scan list under it (with the save component's buttons when
 * given); without it, the permission request.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ScanScreenRoot(
    scanComponent: ScanComponent,
    scanListComponent: ScanListComponent,
    scannerVerificationLevelComponent: ScanBase,
    modifier: Modifier = Modifier,
    saveScannedProductsComponent: SaveScannedProductsComponent? = null,
) {
    // The permission is a nullable Boolean; while it is null nothing fills the area under the top
    // bar, and neither the controls nor the list are drawn.
    val hasPermission by scanComponent.cameraPermission.collectAsState()
    // The overlay is held here rather than in ScanOverlays because the More button inside the
    // button row has to open the options sheet.
    var overlay by remember { mutableStateOf<ScanOverlay?>(null) }
    // The camera or the permission request takes weight 1f, so it fills whatever height the top
    // bar and the controls below leave.
    Column(modifier.fillMaxSize()) {
        ScanTopBar(scanComponent::onDebugMenuClick)
        when (hasPermission) {
            null -> Unit
            false -> NoCameraPermission(scanComponent::onNoCameraPermissionClick, Modifier.weight(1f))
            true -> ScanCameraPreview(scanComponent, Modifier.weight(1f))
        }
        // The controls, dialogs and list appear only when permission is exactly true; false and
        // null both skip them.
        if (hasPermission == true) {
            // isScanning drives the play / pause button's state.
            val isPlaying by scanComponent.isScanning.collectAsState()
            // The stand-in camera has no torch: its button shows, dimmed and disabled.
            val buttons = ScanButtonRow(isPlaying, scanComponent::onPlayPauseClick, false, 0.5f, {}, false, { overlay = ScanOverlay.OPTIONS }, scanComponent::onAddManuallyClick)
            // FlowRow wraps the buttons onto a new line when they don't fit the width; Content is
            // called with the ScanButtonRow as receiver.
            FlowRow(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) { with(buttons) { Content() } }
            // The dialog shows only while this state is a PotentialCards value, and it receives
            // only those cards that are ProductDetails.
            val potential by scanComponent.potentialCards.collectAsState()
            (potential as? PotentialCards)?.let { state ->
                PotentialCardsDialog(
                    state.cards.filterIsInstance<ProductDetails>().toImmutableList(),
                    scanComponent::onPotentialCardSelected,
                    scanComponent::onAddManuallyClick,
                    scanComponent::onPotentialCardsSelectionDismissed,
                )
            }
            // This can be called unconditionally, because ScannedProductDetails draws nothing when
            // there is no last scan in the list.
            ScannedProductDetails(scanComponent, scanListComponent)
            // The save component may be null and is passed through as it is.
            ScanListSheet(scanListComponent, save = saveScannedProductsComponent)
        }
    }
    // Composed outside the Column, so its sheets are not laid out as column children; it gets the
    // overlay and its setter so each sheet can switch to another or close.
    ScanOverlays(overlay, { overlay = it }, scanComponent, scanListComponent, scannerVerificationLevelComponent)
    // The save result dialogs and the login prompt exist only when a save component is given, and
    // they do not depend on the camera permission.
    saveScannedProductsComponent?.let {
        SaveResultDialogs(it)
        LoginPrompt(scanComponent, it)
    }
}

/** The sheets of the scan screen's More button (ScanScreenContent's ScanOverlays). */
private enum class ScanOverlay { OPTIONS, GAME, SCANNER_SETTINGS }

/**
 * The options sheet (default game, scanner settings, share, help, clear with its confirmation), the game
 * picker and the scanner settings (the tab's verification level component); [onShow] switches or closes them.
 */
@Composable
private fun ScanOverlays(overlay: ScanOverlay?, onShow: (ScanOverlay?) -> Unit, scanComponent: ScanComponent, scanListComponent: ScanListComponent, verificationLevelComponent: ScanBase) {
    // The clearing flag is kept apart from the overlay: the clear row sets it without changing the
    // overlay, so the confirmation shows over the open sheet, and the dialog's dismiss sets it
    // back to false.
    var clearing by remember { mutableStateOf(false) }
    // A null overlay shows no sheet. The options sheet's callbacks, in order, open the game
    // picker, share the list, open help, open the scanner settings, ask to clear, and close.
    when (overlay) {
        null -> Unit
        // The clear row's progress follows the list's busy state.
        ScanOverlay.OPTIONS -> ScanOptionsSheets.ScanOptionsSheet(
            scanListComponent.isLoading.collectAsState().value,
            { onShow(ScanOverlay.GAME) },
            { scanListComponent.onShareClick() },
            scanComponent::onHelpClick,
            { onShow(ScanOverlay.SCANNER_SETTINGS) },
            { clearing = true },
            { onShow(null) },
        )
        // The game picker highlights the current category, which is null until the flow emits.
        ScanOverlay.GAME -> {
            val game by scanComponent.gameCategories.collectAsState(null)
            // The query is remembered inside this branch, so it is forgotten when the picker
            // closes, and reopening the picker starts from an empty search.
            var query by remember { mutableStateOf("") }
            val resources = LocalContext.current.resources
            // A category matches when its localized name contains the trimmed query, ignoring
            // case. For example, "  ab " matches any name that contains "AB" or "ab", and an empty
            // query matches every category.
            val games = GameCategory.all.filter { resources.getString(it.nameRes).contains(query.trim(), ignoreCase = true) }
            // Choosing a game reports it to the scan component first and then closes the picker;
            // typing updates the query and so refilters the list.
            GameCategorySearch(game, SearchResults(games.toImmutableList()), {
                scanComponent.onGameCategorySelected(it)
                onShow(null)
            }, { query = it }, { onShow(null) })
        }
        // The tab's ScanBase must be a ScannerVerificationLevelComponent, because any other type
        // makes this cast throw.
        ScanOverlay.SCANNER_SETTINGS ->
            VerificationLevelSheet(verificationLevelComponent as ScannerVerificationLevelComponent) { onShow(null) }
    }
    if (clearing) {
        // Uses the scan list screen's clear-dialog test tags; confirming asks the list component
        // to clear the list.
        ConfirmDialog(
            R.string.clear_scan_list_title, R.string.clear_scan_list_message, R.string.clear_list_confirm,
            ScanListScreenTestTag.ClearScanListDialog.Confirm, ScanListScreenTestTag.ClearScanListDialog.Dismiss,
            onConfirm = { scanListComponent.onClearListClick() }, onDismiss = { clearing = false },
        )
    }
}

/** One round button of the scan controls (ScanScreenContent's ScanIconButton). */
@Composable
fun ScanIconButton(painter: Painter, testTag: TestTag, onClick: () -> Unit, modifier: Modifier = Modifier, enabled: Boolean = true) {
    // The button is a 48 dp white circle. The clip comes before the background and the click
    // handling, so both the fill and the touch area are round; when disabled, the button is still
    // drawn but ignores clicks.
    Box(
        modifier.size(48.dp).clip(CircleShape).background(Color.White).testTag(testTag).clickable(enabled = enabled, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The icon has a null content description.
        Image(painter, null)
    }
}

/** The top bar's logo (ScanScreenContent's ScanTopBar); a long press on it opens the scan debug menu. */
@Composable
private fun ScanTopBar(onDebugMenuClick: () -> Unit) {
    // The gesture detector is keyed on the callback, so a new callback restarts it; only a long
    // press reacts, and a tap does nothing.
    Image(
        painterResource(R.drawable.scan_header_logo),
        null,
        Modifier.fillMaxWidth().padding(8.dp).testTag(ScanScreenTags.TOP_BAR)
            .pointerInput(onDebugMenuClick) { detectTapGestures(onLongPress = { onDebugMenuClick() }) },
    )
}

/** Without camera permission the camera is replaced by the request for it. */
@Composable
private fun NoCameraPermission(onAllowClick: () -> Unit, modifier: Modifier) {
    // It takes the caller's weight modifier, so the request fills the space the camera would use.
    Column(
        modifier.fillMaxWidth().padding(24.dp).testTag(ScanScreenTags.NO_PERMISSION),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.camera_permission_description))
        // The button only forwards the click; what follows is up to the scan component.
        Button(onClick = onAllowClick) { Text(stringResource(R.string.camera_permission_allow)) }
    }
}

/**
 * The camera: binds preview and analysis to the screen's lifecycle (CameraBindingTask) and hands
 * each frame to the card analyzer, whose finds go to the scan component. The preview surface is a
 * plain box here (no preview frames are drawn).
 */
@Composable
fun ScanCameraPreview(scanComponent: ScanComponent, modifier: Modifier = Modifier) {
    // The context, the lifecycle owner and Koin are read here in composition, because the effects
    // below cannot read composition locals.
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val koin = getKoin()
    Box(modifier.fillMaxSize().background(Color.Black).testTag(ScanScreenTags.CAMERA)) {
        Text(
            stringResource(R.string.scan_overlay_text),
            color = Color.White,
            modifier = Modifier.align(Alignment.Center),
        )
    }
    // A single-thread executor, remembered so that recomposition reuses it; it is shut down on
    // dispose.
    val executor = androidx.compose.runtime.remember { Executors.newSingleThreadExecutor() }
    // Remembered with no keys, so the analyzer chain is built once and is not rebuilt if
    // scanComponent changes. The pair's first value is the health monitor and its second is the
    // dispatcher.
    val analyzer = androidx.compose.runtime.remember {
        val healthMonitor = koin.get<CameraHealthMonitor> { parametersOf({}) }
        // Its finds go to scanComponent's onScanResult, and the card analyzer is given
        // FRAMES_PER_SECOND, the game category and the CPU-intensive dispatcher.
        val cardAnalyzer = FalconImageAnalyzer(
            koin.get(),
            scanComponent.gameCategory,
            NoEdgesMapping,
            healthMonitor,
            FRAMES_PER_SECOND,
            scanComponent::onScanResult,
            koin.get<CpuIntensiveDispatcher>(),
        )
        // The YUV dispatcher runs only the card analyzer; the ARGB dispatcher is given an empty
        // list.
        healthMonitor to ImageAnalysisDispatcher(YuvAnalysisDispatcher(listOf(cardAnalyzer)), ArgbAnalysisDispatcher(emptyList()))
    }
    // Keyed on the lifecycle owner, so a new owner cancels this binding and runs it again.
    LaunchedEffect(lifecycleOwner) {
        try {
            // If the Config is not a TabsComponentFactory, the cast throws and the catch below
            // logs the exception.
            val camera = (koin.get<Config>() as TabsComponentFactory).create(context)
            // Binds the back camera with the health monitor, a target resolution of 1280 x 720,
            // the executor and the analysis dispatcher. The preview's surface requests are
            // answered with willNotProvideSurface, so no preview surface is given.
            CameraBindingTask(
                camera,
                analyzer.first,
                lifecycleOwner,
                CameraSelector.DEFAULT_BACK_CAMERA,
                Preview.Builder().build(),
                { request -> request.willNotProvideSurface() },
                false,
                ResolutionConfig(Size(1280, 720)),
                executor,
                analyzer.second,
            ).run()
        } catch (e: Exception) {
            // A failure is only logged: the screen stays on the black box, and the exception is
            // not rethrown.
            Logger.error("Failed to start the camera", e)
        }
    }
    // Keyed on Unit, so the cleanup in onDispose runs once, when the preview leaves composition.
    DisposableEffect(Unit) {
        onDispose {
            // Leaving the screen ends the camera feed (the stand-in camera's on a JVM host).
            camera.CameraStandIn.unbindAll()
            // The dispatcher is closed before the executor stops; shutdown lets tasks already
            // queued finish but accepts no new ones.
            analyzer.second.close()
            executor.shutdown()
        }
    }
}

/**
 * The frame rate passed to the card analyzer.
 */
private const val FRAMES_PER_SECOND = 10
