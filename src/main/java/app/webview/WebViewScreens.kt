/*
 * Composables that show a web view screen and its overlay sheet, both driven by a
 * WebViewComponent. WebViewScreen collects page and UI state from the component's flows and passes
 * them, with remembered method references, to WebViewContent. WebViewOverlay keeps remembered URL
 * and menu-visibility state and opens a ModalSheet whose content is a remembered composable
 * lambda. Both open a restart group, build dirty bits from what changed, then either run or skip,
 * and finally attach a restart lambda that carries their arguments. The icon fields wrap
 * ComposeLambda kinds 0 to 4, and CheckMainThread only logs when it is called off the main thread.
 */
package app.webview

import android.os.Bundle
import android.os.Looper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.LayoutModifiers
import app.actions.MutableStateAction
import app.graphics.ShapeDefaults
import app.modifier.Modifier
import app.modifier.ModifierCompanion
import app.overlay.OverlayContent
import app.recompose.ScreenRestartLambda
import app.restart.OverlayRestartLambda
import app.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.ComposerImpl
import app.runtime.MutableState
import app.runtime.SnapshotStates
import app.runtime.State
import app.sheet.ModalSheet
import app.state.FlowStates
import app.theme.ScreenColors
import app.window.ui.LightNavigationBarEffect
import collections.persistent.ComposableLambda
import collections.persistent.ComposerUtils as PersistentComposerUtils
import com.lannotec.lannotec.webview.WebViewScreens as TcgWebViewScreens
import logging.Logger

/**
 * Composables for the in-app web view screen and its overlay.
 */
object WebViewScreens {

    /**
     * Each field wraps the ComposeLambda kind that loads its painter, so changing a kind changes
     * which icon the field draws.
     */
    val chevronLeftIcon = ComposableLambda(1649548243, false, ComposeLambda(0))
    val chevronRightIcon = ComposableLambda(1062114684, false, ComposeLambda(1))
    val refreshIcon = ComposableLambda(24998107, false, ComposeLambda(2))
    val closeIcon = ComposableLambda(-1012118470, false, ComposeLambda(3))
    val moreIcon = ComposableLambda(-2049235047, false, ComposeLambda(4))

    /**
     * Shows the overlay sheet for [component] with the given [url], or the current one
     * without its https:// prefix.
     */
    @Suppress("UNCHECKED_CAST")
    fun WebViewOverlay(component: WebViewComponent, modifier: Modifier, url: String?, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-793399418)
        // Bits 0x30 are always set, the component adds 4 when changed and 2 otherwise, and the url
        // adds 256 when changed and 128 otherwise. With changed = 0 and nothing changed, dirty is
        // 178, and masking with 0x93 gives 146, so the second argument below is false. A changed
        // component gives 180, which masks to 144, so the argument is true.
        val dirty = changed or (if (composerImpl.changedInstance(component)) 4 else 2) or 0x30 or
            (if (composerImpl.changed(url)) 256 else 128)
        val usedModifier: Modifier
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x93) != 146)) {
            LightNavigationBarEffect.render(composerImpl, 6)
            // Each remembered slot holds Empty only before its first store, so the URL state
            // starts as null and is created only once.
            var currentUrlState = composerImpl.rememberedValue()
            val empty = ComposerDefaults.Empty
            if (currentUrlState === empty) {
                currentUrlState = SnapshotStates.mutableStateOf(null)
                composerImpl.updateRememberedValue(currentUrlState)
            }
            val currentUrl: State<String?> = currentUrlState as MutableState<String?>
            var showMenuState = composerImpl.rememberedValue()
            if (showMenuState === empty) {
                // Menu visibility starts hidden and persists across later passes through the same
                // remembered slot.
                showMenuState = SnapshotStates.mutableStateOf(false)
                composerImpl.updateRememberedValue(showMenuState)
            }
            val showMenu = showMenuState as MutableState<Boolean>
            val componentChanged = composerImpl.changedInstance(component)
            var dismissReference = composerImpl.rememberedValue()
            // The dismiss reference is rebuilt whenever the component instance changes, so it
            // never calls dismissOverlay on an older component.
            if (componentChanged || dismissReference === empty) {
                val reference = component::dismissOverlay
                composerImpl.updateRememberedValue(reference)
                dismissReference = reference
            }
            val displayUrl: String = if (url == null) {
                currentUrl.value?.replaceFirst("https://", "") ?: ""
            } else {
                url
            }
            // Reading the state's value here, during composition, ties the sheet's menu flag to
            // the current state value.
            val menuShown = showMenu.value
            val onDismiss = dismissReference as () -> Unit
            var menuAction = composerImpl.rememberedValue()
            if (menuAction === empty) {
                // The menu action is created once and bound to the same showMenu state that the
                // content lambda receives.
                menuAction = MutableStateAction(showMenu, 13)
                composerImpl.updateRememberedValue(menuAction)
            }
            val onMenuAction = menuAction as () -> Unit
            // The sheet content receives the component together with the same showMenu and
            // currentUrl states used above.
            val content = PersistentComposerUtils.rememberComposableLambda(
                -642084597,
                OverlayContent(component, showMenu, currentUrl, 1),
                composerImpl
            )
            val modifierCompanion = ModifierCompanion
            ModalSheet.show(displayUrl, onDismiss, onMenuAction, modifierCompanion, menuShown, content, composerImpl, 200064)
            // The modifier actually used is recorded so the restart lambda can pass it back on the
            // next pass.
            usedModifier = modifierCompanion
        } else {
            composerImpl.skipToGroupEnd()
            // On the skipped path the caller's modifier is kept unchanged for the restart lambda.
            usedModifier = modifier
        }
        // The scope is null when there is nothing to restart. Otherwise its block gets a lambda
        // carrying component, the used modifier, url and the original changed bits.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = OverlayRestartLambda(component, usedModifier, url, changed, 3)
        }
    }

    /**
     * Shows the web view for [component] and passes its state and callbacks on.
     */
    @Suppress("UNCHECKED_CAST")
    fun WebViewScreen(component: WebViewComponent, composer: Composer, changed: Int) {
        val composerImpl = composer as ComposerImpl
        composerImpl.startRestartGroup(-1548512389)
        // With changed = 0 and an unchanged component, dirty is 2 and masks with 0x13 to 2, so the
        // second argument is true. It becomes false only when the caller's bits supply 16 and the
        // component is unchanged, giving 18.
        val dirty = (if (composerImpl.changedInstance(component)) 4 else 2) or changed
        if (composerImpl.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val backgroundColor = ScreenColors.background
            val shape = ShapeDefaults.rectangle
            val modifier = LayoutModifiers.screenLayout(ModifierCompanion.background(backgroundColor, shape))
            // Both collected values are cast, so a flow emitting any other type throws here.
            val page = FlowStates.collectAsState(component.observeState(Page::class), composerImpl, 0).value as Page
            val uiState = FlowStates.collectAsState(
                component.observeState(WebViewUiState::class),
                composerImpl,
                0
            ).value as WebViewUiState
            val empty = ComposerDefaults.Empty

            // Each of the seven method references below follows the same pattern: it is stored on
            // the first pass and rebuilt whenever the component instance changes, so the callbacks
            // always target the current component.
            val bundleChanged = composerImpl.changedInstance(component)
            var getBundle = composerImpl.rememberedValue()
            if (bundleChanged || getBundle === empty) {
                val reference = component::getWebViewBundle
                composerImpl.updateRememberedValue(reference)
                getBundle = reference
            }

            val stateChanged = composerImpl.changedInstance(component)
            var updateState = composerImpl.rememberedValue()
            if (stateChanged || updateState === empty) {
                val reference = component::updateWebViewState
                composerImpl.updateRememberedValue(reference)
                updateState = reference
            }

            val messageChanged = composerImpl.changedInstance(component)
            var onJsMessage = composerImpl.rememberedValue()
            if (messageChanged || onJsMessage === empty) {
                val reference = component::onJsMessageReceived
                composerImpl.updateRememberedValue(reference)
                onJsMessage = reference
            }

            val copyChanged = composerImpl.changedInstance(component)
            var copyUrl = composerImpl.rememberedValue()
            if (copyChanged || copyUrl === empty) {
                val reference = component::copyUrlToClipboard
                composerImpl.updateRememberedValue(reference)
                copyUrl = reference
            }

            val browserChanged = composerImpl.changedInstance(component)
            var openExternal = composerImpl.rememberedValue()
            if (browserChanged || openExternal === empty) {
                val reference = component::openInExternalBrowser
                composerImpl.updateRememberedValue(reference)
                openExternal = reference
            }

            val backChanged = composerImpl.changedInstance(component)
            var goBack = composerImpl.rememberedValue()
            if (backChanged || goBack === empty) {
                val reference = component::goBack
                composerImpl.updateRememberedValue(reference)
                goBack = reference
            }

            val urlChanged = composerImpl.changedInstance(component)
            var onUrlChanged = composerImpl.rememberedValue()
            if (urlChanged || onUrlChanged === empty) {
                val reference = component::onUrlChanged
                composerImpl.updateRememberedValue(reference)
                onUrlChanged = reference
            }

            // Arguments are positional, and several callbacks share the type (String) -> Unit.
            // Swapping copyUrl, openExternal, onJsMessage or onUrlChanged would still compile but
            // would route events to the wrong method.
            TcgWebViewScreens.WebViewContent(
                page,
                uiState,
                false,
                false,
                getBundle as () -> Bundle?,
                updateState as (Bundle) -> Unit,
                onJsMessage as (String) -> Unit,
                goBack as () -> Unit,
                copyUrl as (String) -> Unit,
                openExternal as (String) -> Unit,
                onUrlChanged as (String) -> Unit,
                modifier,
                composerImpl,
                3456,
                0
            )
        } else {
            composerImpl.skipToGroupEnd()
        }
        // Attaches a restart lambda holding the component and the original changed bits, when the
        // composer returns a scope.
        val scope = composerImpl.endRestartGroup()
        if (scope != null) {
            scope.block = ScreenRestartLambda(component, changed, 8)
        }
    }

    /**
     * Checks if we're running on the main thread and when not it logs an error.
     */
    fun CheckMainThread() {
        // A call off the main thread only logs the exception, which is never thrown, so the caller
        // carries on.
        if (!Looper.getMainLooper().isCurrentThread) {
            Logger.error(
                "Illegal method usage",
                IllegalStateException("This function must be called on the main thread!")
            )
        }
    }
}
