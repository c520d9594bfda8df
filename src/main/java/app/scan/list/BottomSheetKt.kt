/*
 * Builds a scan-list bottom sheet and the side effects that keep it in step with its layout state.
 * BottomSheet reads the current ExpandState from the layout state and hands it to three effects:
 * one reports it through onSheetStateChange, one calls the full or non-full callback, and one
 * scrolls the list to the top on collapse. State requests go out through onSheetStateChange and
 * come back as a new sheetState, which restarts those effects. NavigationBarSpacer draws a colored
 * strip behind button-style navigation bars.
 */
package app.scan.list

import android.os.Build
import android.provider.Settings
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.unit.Density
import com.lannotec.lannotec.scan.list.ScanListScreenTestTag
import kotlinx.coroutines.CoroutineScope

@Composable
fun BoxScope.NavigationBarSpacer() {
    SystemBarsEffect()
    val context = LocalContext.current
    // Only button-based navigation gets a colored background behind the navigation bar
    val isButtonNavigation = remember {
        // Before Android Q the mode is taken as three-button. Values 0, 1 and 2 map to
        // three-button, two-button and gesture, a missing setting reads as 0, and any other value
        // gives UNKNOWN, which is treated as not button-based.
        val navigationMode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            when (Settings.Secure.getInt(context.contentResolver, "navigation_mode", 0)) {
                0 -> NavigationMode.THREE_BUTTON
                1 -> NavigationMode.TWO_BUTTON
                2 -> NavigationMode.GESTURE
                else -> NavigationMode.UNKNOWN
            }
        } else {
            NavigationMode.THREE_BUTTON
        }
        mutableStateOf(navigationMode == NavigationMode.THREE_BUTTON || navigationMode == NavigationMode.TWO_BUTTON)
    }.value
    if (isButtonNavigation) {
        // The height comes only from navigationBarsPadding, so the strip matches the navigation
        // bar inset at the bottom of the enclosing box.
        Spacer(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(NavigationBarBackground)
                .navigationBarsPadding()
        )
    }
}

@Composable
fun BottomSheetStateHandler(
    sheetState: ExpandState,
    onFullSheetState: () -> Unit,
    onNonFullSheetState: () -> Unit
) {
    // Keyed on sheetState, so this runs on entry and again only when the state changes, not on
    // every recomposition.
    LaunchedEffect(sheetState) {
        if (sheetState == ExpandState.FULL) {
            onFullSheetState()
        } else {
            onNonFullSheetState()
        }
    }
}

@Composable
fun SheetStateEffect(
    sheetState: ExpandState,
    scanListState: ScanListState
) {
    // Read during composition, while the effect is keyed only on sheetState. For example, with the
    // list scrolled down and the sheet going from FULL to MINIMAL, the list jumps to the top; at
    // the top already, or for any other target state, nothing happens.
    val isScanListScrolled = isScanListScrolled(scanListState)
    LaunchedEffect(sheetState) {
        if (isScanListScrolled && sheetState == ExpandState.MINIMAL) {
            scanListState.scrollToTop()
        }
    }
}

@Composable
fun BottomSheetStateEffect(
    sheetLayoutState: ScanListBottomSheetLayoutState,
    isSheetExpanded: Boolean,
    onSheetStateChange: (ExpandState) -> Unit
) {
    val sheetState = sheetLayoutState.sheetState
    val contentFullHeight = sheetLayoutState.contentFullHeight
    // Any of the three keys restarts the effect, so the same sheetState is reported again when
    // only the content height or the expanded flag changes.
    LaunchedEffect(sheetState, contentFullHeight, isSheetExpanded) {
        onSheetStateChange(sheetState)
    }
}

@Composable
fun BottomSheet(
    isExpanded: Boolean,
    transient: TransientState,
    bottomSheetLayoutState: ScanListBottomSheetLayoutState,
    onFullSheetState: () -> Unit,
    onNonFullSheetState: () -> Unit,
    onSheetStateChange: (ExpandState) -> Unit,
    getSheetState: () -> ExpandState,
    modifier: Modifier,
    scanListState: ScanListState,
    content: @Composable () -> Unit,
) {
    var density: Density = LocalDensity.current
    val keyboardController = LocalSoftwareKeyboardController.current
    var scope: CoroutineScope = rememberCoroutineScope()
    // Kept as MutableState so ScanListBottomSheetContent can write it; the effect below overwrites
    // it whenever the caller's isExpanded changes.
    val isSheetExpanded = remember { mutableStateOf(isExpanded) }
    // Combined height of the navigation bar and the status bar, in pixels
    val systemBarsHeight = WindowInsets.navigationBars.getBottom(density) + WindowInsets.statusBars.getTop(density)
    LaunchedEffect(isExpanded) {
        isSheetExpanded.value = isExpanded
    }
    val sheetState: ExpandState = bottomSheetLayoutState.sheetState
    // True for every state except MINIMAL, FULL included.
    val isNotFullSheetState: Boolean = sheetState != ExpandState.MINIMAL

    // Back is consumed only away from MINIMAL; once the layout state reports MINIMAL the handler
    // turns off and later back presses go to outer handlers.
    BackHandler(enabled = isNotFullSheetState) {
        onSheetStateChange(ExpandState.MINIMAL)
    }

    BottomSheetStateEffect(
        sheetLayoutState = bottomSheetLayoutState,
        isSheetExpanded = isSheetExpanded.value,
        onSheetStateChange = onSheetStateChange)

    BottomSheetStateHandler(
        sheetState = sheetState,
        onFullSheetState = onFullSheetState,
        onNonFullSheetState = onNonFullSheetState)

    SheetStateEffect(
        sheetState = sheetState,
        scanListState = scanListState)

    // Only the content is hidden when transient.isVisible is false; the effects above keep
    // running.
    TestTaggedAnimatedVisibility(
        visible = transient.isVisible,
        testTag = ScanListScreenTestTag.Transient,
        modifier = modifier.fillMaxSize()
    ) {
        ScanListBottomSheetContent(
            bottomSheetLayoutState,
            systemBarsHeight,
            scope,
            density,
            keyboardController,
            getSheetState,
            onSheetStateChange,
            isSheetExpanded,
            content
        )
    }
}
