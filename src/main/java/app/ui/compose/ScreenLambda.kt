/*
 * Renders one of many small Compose UI pieces from a single three-argument function object, where
 * the case number fixed at construction picks the branch that invoke runs. Each branch casts arg1
 * to arg3 to the types it expects, then emits UI through the composer passed to invoke. Some
 * branches also read the changed flags and the receiver, and they call skipToGroupEnd instead of
 * running when shouldExecute declines. Callbacks handed to child composables are cached in the
 * composer's remembered slots, compared against the Slots.EMPTY sentinel, and rebuilt only when
 * one of their change keys reports a difference. Callers must supply arguments in exactly the
 * order and types the chosen case casts them to, or invoke throws ClassCastException.
 */
package app.ui.compose

import accountsettings.AccountSettingsState
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.s0_2
import androidx.compose.foundation.layout.s_2
import androidx.compose.foundation.layout.w
import androidx.compose.foundation.layout.x0_2
import androidx.compose.foundation.y_2
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.semantics.p_2
import animation.Visibility
import callbacks.BoundReference1
import callbacks.CallbackStateLambda
import callbacks.ComposableContentLambda
import cardcontent.CardContentLambda
import cards.CardItem
import cardselection.CardSelectionCount
import cardselection.CardSelectionNone
import cardselection.CardSelectionState
import clipping.Clips
import collectionitems.CollectionItem
import collectionlist.CollectionItemList
import com.lannotec.lannotec.account.screen.AccountTestTag
import com.lannotec.lannotec.collection.productimage.ProductImageKt
import com.lannotec.lannotec.collection.productimage.ProductImageTestTag
import com.lannotec.lannotec.collection.selectset.SelectSetBottomSheetKt
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailComposablesKt
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerTestTag
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.settings.main.MainSettingsTestTag
import com.lannotec.lannotec.settings.scan.ScannerVerificationLevelScreenKt
import com.lannotec.lannotec.webview.WebViewScreens
import composelambda.ComposableLambdas
import deckui.BoundMethodReference1
import deckui.DeckSelectionCount
import deckui.DeckSelectionNone
import deckui.DeckSelectionState
import deckui.DerivedStateLambda
import deckui.StateUpdateLambda
import deck.DeckHeader
import designsystem.Painters
import designsystem.SettingsNavigationItem
import designsystem.SettingsSwitchItem
import designsystem.Strings
import app.theme.Dimens
import dropdown.DropdownOption
import app.onboarding.ListState
import dropdown.OptionLabelLambda
import functions.TriFunction
import graphics.Colors
import graphics.GraphicsFunctions
import groups.GroupHelpers
import icons.ColoredIconLambda
import app.productimage.ProductItemImage
import input.PointerInputs
import itemselection.CountCallbackLambda
import itemselection.ItemSelectionCount
import itemselection.ItemSelectionNone
import itemselection.ItemSelectionState
import lambdas.BoundReference0
import lambdas.CallbackFunction0Lambda
import lambdas.IntStateFunction1Lambda
import lambdas.PairFunction1Lambda
import lambdas.StateFunction0Lambda
import lambdas.StateFunction1Lambda
import lambdas.TripleFunction0Lambda
import layouthelpers.SpacerText
import listselection.ListSelectionCount
import listselection.ListSelectionNone
import listselection.ListSelectionState
import material.CardColorValues
import material.ColorSchemes
import material.ElevationValues
import material.MaterialColors
import material.MaterialIcons
import material.MaterialSurfaces
import material.MaterialText
import material.MenuItems
import node.NodeUpdaters
import productitems.ProductItemData
import app.collection5.ProductComposablesKt
import app.collection5.ProductsMultipleSelectHeader
import roundshapes.RoundedShapes
import runtime.ComposeContext
import runtime.ComposeContextImpl
import runtime.ComposeRuntime
import runtime.MutableValueState
import app.runtime.ScrollPosition
import runtime.Slots
import runtime.ValueState
import scan2.LoadingVerificationLevelState
import scan2.ScanSettingsContent
import scan2.ScanSettingsState
import app.settings2.ScanSettings
import screenutil.BackHandling
import screenutil.StateCollection
import setselection.SelectSetUiState
import setselection.SelectSetViewModel
import app.theme.AppShapes
import shapes.AppSizes
import sort.SortOrder
import store.StateStoreViewModel
import app.theme.TcgColors
import tokens.FilledCardTokenValues
import ui.typography.AppTextStyles
import ui.Alignments
import ui.EmptyModifier
import ui.Modifiers
import units.ConstraintValues
import units.DpValues
import webpage.WebViewToolbarState
import webpage.WebViewUiState
import webpage.WebViewViewModel
import zoom.ZoomChangeEffect
import zoom.ZoomGestureHandler
import zoom.ZoomModifiers
import zoom.ZoomState

class ScreenLambda(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val case: Int
) : TriFunction {

    /**
     * Builds case 15, the search bar. The parameters arrive as query, callback and state, but they
     * are stored with the callback first and the query second. Case 15 casts them back in that
     * stored order, so swapping them here would make the first invoke throw ClassCastException.
     */
    constructor(query: String, onQueryChange: Function1<*, *>, focusState: MutableValueState<*>) :
        this(onQueryChange, query, focusState, 15)

    /**
     * Runs the branch chosen by case, and every branch returns Unit unless a cast or a when
     * throws. Only cases 5 and 8 use receiver, casting it to s_2 and w. composer is cast to
     * ComposeContext or ComposeContextImpl in every branch. changed is an Int of change flags, and
     * only the branches with a skip test read it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(receiver: Any?, composer: Any?, changed: Any?): Any {
        val modifier = EmptyModifier.INSTANCE
        // Sentinel that rememberedValue returns for a slot that holds nothing yet. Every remember
        // block below compares against it by identity (===) to decide whether to build a value and
        // store it with updateRememberedValue.
        val empty = Slots.EMPTY
        // Used only by case 8, as the run decision when its skip test does not match.
        val alwaysRun = true
        // The arguments are copied to locals before the switch, and each branch casts them to its
        // own types.
        val third = arg3
        val second = arg2
        val first = arg1
        when (case) {
            0 -> {
                // Case 0 draws a row that holds an icon, a spacer and a caption. The row node is
                // opened with startNode, set up through a fixed series of updates, given its
                // children, and closed by impl.end(true).
                val colors = first as TcgColors
                val title = second as String
                val fallbackTitle = third as String
                val composerApi = composer as ComposeContext
                val rowModifier = x0_2.c(modifier, 1.0f)
                val centerVertically = Alignments.centerVertically
                val rowMeasurePolicy = s0_2.a(h_2.d, centerVertically, composerApi, 54)
                val impl = composerApi as ComposeContextImpl
                // Captured before the node starts and written onto the node below through
                // setKeyHash.
                val keyHash = impl.compoundKeyHash.hashCode()
                val localMap = impl.currentLocalMap()
                val materialized = Modifiers.materialize(composerApi, rowModifier)
                val factory = NodeUpdaters.nodeFactory
                // This call pairs with impl.end(true) at the end of the branch. A return or throw
                // between the two would leave the node open.
                impl.startNode()
                // inserting chooses between making a new node from the factory and reusing the
                // node already at this position. Exactly one of createNode and useNode runs.
                if (impl.inserting) {
                    impl.createNode(factory)
                } else {
                    impl.useNode()
                }
                // Writes measure policy, locals and key hash in that order, then applyInit, then
                // the materialized modifier. The modifier was materialized above from rowModifier
                // before the node was started.
                ComposeRuntime.update(composerApi, rowMeasurePolicy, NodeUpdaters.setMeasurePolicy)
                ComposeRuntime.update(composerApi, localMap, NodeUpdaters.setLocalMap)
                ComposeRuntime.updateInt(composerApi, keyHash, NodeUpdaters.setKeyHash)
                ComposeRuntime.applyUpdate(composerApi, NodeUpdaters.applyInit)
                ComposeRuntime.update(composerApi, materialized, NodeUpdaters.setModifier)
                val iconModifier = x0_2.j(modifier, Dimens.iconSize)
                // The painter is loaded by resource id through the composer and tinted with
                // colors.iconColor; the null passed is the description.
                MaterialIcons.icon(
                    Painters.load(2131165462, 0, composerApi), null, iconModifier, colors.iconColor,
                    composerApi, 440, 0
                )
                c_2.g(composerApi, x0_2.n(modifier, Dimens.spacingMedium))
                // Only a zero-length title falls back. For example, title "" shows fallbackTitle,
                // title "Base" shows "Base", and a title of a single space is shown as it is.
                val text = if (title.length == 0) fallbackTitle else title
                val style = AppTextStyles.caption
                MaterialText.text(
                    text, null, colors.colorTextPrimary, 0L, null, 0L, null, null, 0L, 5, false, 1, 0, style,
                    composerApi, 0, 12607872, 110586
                )
                // Closes the row node opened by startNode above.
                impl.end(true)
                return Unit
            }
            1 -> {
                // Case 1 is the web view screen. It collects two states from the view model,
                // builds six callbacks and remembers them, then hands everything to
                // WebViewContent.
                val viewModel: StateStoreViewModel = first as WebViewViewModel
                val closeState = second as MutableValueState<Any?>
                val toolbarState = third as MutableValueState<Any?>
                val flags = changed as Int
                // shouldRun is false only when bit 4 is set and bit 0 is clear in flags. With mask
                // 0x11 = 17, flags 16 gives 16 and so false; flags 17 gives 17 and flags 0 gives
                // 0, and both run. skipFlag passes bit 0 to shouldExecute together with shouldRun.
                val shouldRun = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                if (impl.shouldExecute(skipFlag, shouldRun)) {
                    // The collected state's current value is read once at this point and cast. The
                    // cast throws if the value is not a WebViewUiState.
                    val uiState = StateCollection.collect(
                        viewModel.stateFlow(WebViewUiState::class), impl, 0
                    ).value as WebViewUiState
                    val toolbar = StateCollection.collect(
                        viewModel.stateFlow(WebViewToolbarState::class), impl, 0
                    ).value as WebViewToolbarState
                    // Each bound method reference has its own remembered slot and is rebuilt only
                    // when changedInstance reports a different view model instance. Successive
                    // rememberedValue calls return different slots, so these blocks are matched by
                    // their order, and that order must stay the same on every run.
                    val bundleChanged = impl.changedInstance(viewModel)
                    var bundleRef = impl.rememberedValue()
                    if (bundleChanged || bundleRef === empty) {
                        val reference = BoundReference0(
                            0, viewModel, WebViewViewModel::class.java, "getWebViewBundle",
                            "getWebViewBundle()Landroid/os/Bundle;", 0, 12
                        )
                        impl.updateRememberedValue(reference)
                        bundleRef = reference
                    }
                    val stateChanged = impl.changedInstance(viewModel)
                    var stateRef = impl.rememberedValue()
                    if (stateChanged || stateRef === empty) {
                        val reference = BoundReference1(
                            1, viewModel, WebViewViewModel::class.java, "updateWebViewState",
                            "updateWebViewState(Landroid/os/Bundle;)V", 0, 6
                        )
                        impl.updateRememberedValue(reference)
                        stateRef = reference
                    }
                    val messageChanged = impl.changedInstance(viewModel)
                    var messageRef = impl.rememberedValue()
                    if (messageChanged || messageRef === empty) {
                        val reference = BoundReference1(
                            1, viewModel, WebViewViewModel::class.java, "onJsMessageReceived",
                            "onJsMessageReceived(Ljava/lang/String;)V", 0, 7
                        )
                        impl.updateRememberedValue(reference)
                        messageRef = reference
                    }
                    val copyChanged = impl.changedInstance(viewModel)
                    var copyRef = impl.rememberedValue()
                    if (copyChanged || copyRef === empty) {
                        // Unlike its neighbours, this block assigns the new reference straight to
                        // copyRef; the result is the same.
                        copyRef = BoundReference1(
                            1, viewModel, WebViewViewModel::class.java, "copyUrlToClipboard",
                            "copyUrlToClipboard(Ljava/lang/String;)V", 0, 8
                        )
                        impl.updateRememberedValue(copyRef)
                    }
                    val browserChanged = impl.changedInstance(viewModel)
                    var browserRef = impl.rememberedValue()
                    if (browserChanged || browserRef === empty) {
                        val reference = BoundReference1(
                            1, viewModel, WebViewViewModel::class.java, "openInExternalBrowser",
                            "openInExternalBrowser(Ljava/lang/String;)V", 0, 9
                        )
                        impl.updateRememberedValue(reference)
                        browserRef = reference
                    }
                    val webViewBundle = bundleRef as Function0<Any?>
                    val onWebViewStateChanged = stateRef as Function1<Any?, Unit>
                    val onJsMessageReceived = messageRef as Function1<Any?, Unit>
                    // Has no change key, so it is built once on the first run. It keeps the
                    // closeState it captured then, even if a different state object is passed
                    // later.
                    var closeAction = impl.rememberedValue()
                    if (closeAction === empty) {
                        closeAction = StateFunction0Lambda(closeState, 14)
                        impl.updateRememberedValue(closeAction)
                    }
                    val onCloseWebView = closeAction as Function0<Unit>
                    val onCopyUrlToClipboard = copyRef as Function1<Any?, Unit>
                    val onExternalBrowserClicked = browserRef as Function1<Any?, Unit>
                    // The toolbar action captures both viewModel and toolbarState but is keyed
                    // only on viewModel. A new toolbarState object alone does not rebuild it.
                    val toolbarChanged = impl.changedInstance(viewModel)
                    var toolbarAction = impl.rememberedValue()
                    if (toolbarChanged || toolbarAction === empty) {
                        toolbarAction = PairFunction1Lambda(10, viewModel, toolbarState)
                        impl.updateRememberedValue(toolbarAction)
                    }
                    // The remembered values are cast to function types only at this point. A slot
                    // holding a different kind of value would throw here rather than at the
                    // remember block.
                    WebViewScreens.WebViewContent(
                        uiState, toolbar, true, true, webViewBundle, onWebViewStateChanged, onJsMessageReceived,
                        onCloseWebView, onCopyUrlToClipboard, onExternalBrowserClicked,
                        toolbarAction as Function1<Any?, Unit>, null, impl, 12586368, 2048
                    )
                } else {
                    // Taken when shouldExecute returns false. None of the state collection or
                    // remember blocks above run in that case.
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Case 2 shows the header for deleting selected items and registers back handling.
                // count is 0 for ItemSelectionNone and the carried count for ItemSelectionCount.
                // Any other subtype throws NoWhenBranchMatchedException.
                val selection = first as ItemSelectionState
                val onDismiss = second as Function0<Unit>
                val onDelete = third as Function1<Any?, Unit>
                val count = when {
                    selection == ItemSelectionNone -> 0
                    selection is ItemSelectionCount -> selection.count
                    else -> throw NoWhenBranchMatchedException()
                }
                val impl = composer as ComposeContextImpl
                // Rebuilt whenever onDismiss changes, so the back handler is always handed a
                // wrapper over the current dismiss callback.
                val dismissChanged = impl.changed(onDismiss)
                var backAction = impl.rememberedValue()
                if (dismissChanged || backAction === empty) {
                    backAction = CallbackFunction0Lambda(9, onDismiss)
                    impl.updateRememberedValue(backAction)
                }
                // Registers backAction, a CallbackFunction0Lambda built over onDismiss, before the
                // header is emitted. The false and the trailing 0 and 1 are passed as given.
                BackHandling.handler(false, backAction as Function0<Unit>, impl, 0, 1)
                // Uses or, which is not short-circuiting, so changedInt(count) runs even when
                // onDelete already changed. For example, count going from 2 to 3 with the same
                // onDelete still rebuilds the action, so it never holds a stale count.
                val deleteChanged = impl.changed(onDelete) or impl.changedInt(count)
                var deleteAction = impl.rememberedValue()
                if (deleteChanged || deleteAction === empty) {
                    deleteAction = CountCallbackLambda(onDelete, count, 0)
                    impl.updateRememberedValue(deleteAction)
                }
                ProductsMultipleSelectHeader.DeleteListsHeader(
                    count, null, deleteAction as Function0<Unit>, onDismiss, impl, 0, 2
                )
                return Unit
            }
            3 -> {
                // Case 3 draws a card for a CardItem. Elevations come from the filled-card tokens
                // and colors come from TcgColors. Any color equal to 16L is replaced with a
                // default taken from the current color scheme.
                val colors = first as TcgColors
                val item = second as CardItem
                val onQuantityChanged = third as Function1<Any?, Unit>
                val composerApi = composer as ComposeContext
                val elevation = FilledCardTokenValues.elevation
                val pressedElevation = FilledCardTokenValues.pressedElevation
                val focusedElevation = FilledCardTokenValues.focusedElevation
                val hoveredElevation = FilledCardTokenValues.hoveredElevation
                val draggedElevation = FilledCardTokenValues.draggedElevation
                val elevations = ElevationValues(
                    3, elevation, pressedElevation, focusedElevation, hoveredElevation, draggedElevation
                )
                val container = colors.cardBackground
                val content = colors.colorTextPrimary
                val disabledContainer = Colors.transparent
                // The disabled content color is the primary text color at 0.38 alpha; the disabled
                // container is transparent.
                val disabledContent = Colors.withAlpha(0.38f, content)
                val local = ColorSchemes.localColorScheme
                val scheme = (composerApi as ComposeContextImpl).consume(local) as MaterialColors
                // Default card colors are built once for each color scheme object and stored on it
                // as cachedCardColors. Later runs with the same scheme reuse them without
                // computing them again.
                var defaults = scheme.cachedCardColors
                if (defaults == null) {
                    val containerToken = FilledCardTokenValues.containerColorToken
                    val defaultContainer = ColorSchemes.fromToken(scheme, containerToken)
                    val defaultContent = ColorSchemes.contentColorFor(
                        scheme, ColorSchemes.fromToken(scheme, containerToken)
                    )
                    val disabledToken = FilledCardTokenValues.disabledContainerColorToken
                    val disabledBase = ColorSchemes.fromToken(scheme, disabledToken)
                    // The default disabled container is the disabled token color at
                    // disabledContainerOpacity alpha, composited over that same token color at
                    // full alpha.
                    val defaultDisabledContainer = GraphicsFunctions.compositeOver(
                        Colors.withAlpha(FilledCardTokenValues.disabledContainerOpacity, disabledBase),
                        ColorSchemes.fromToken(scheme, disabledToken)
                    )
                    val defaultDisabledContent = Colors.withAlpha(
                        0.38f,
                        ColorSchemes.contentColorFor(scheme, ColorSchemes.fromToken(scheme, containerToken))
                    )
                    defaults = CardColorValues(
                        defaultContainer, defaultContent, defaultDisabledContainer, defaultDisabledContent
                    )
                    scheme.cachedCardColors = defaults
                }
                // 16L is the unspecified color; those fall back to the cached defaults
                val resolvedContainer = if (container != 16L) container else defaults.containerColor
                // Same fallback rule as the line above, written with == and the two branches
                // swapped.
                val resolvedContent = if (content == 16L) defaults.contentColor else content
                val resolvedDisabledContainer =
                    if (disabledContainer != 16L) disabledContainer else defaults.disabledContainerColor
                val resolvedDisabledContent =
                    if (disabledContent != 16L) disabledContent else defaults.disabledContentColor
                // The card body is a composable lambda remembered under key 1985282042, and it
                // carries item and onQuantityChanged into the content. The two leading nulls are
                // passed as given.
                MaterialSurfaces.card(
                    null, null,
                    CardColorValues(resolvedContainer, resolvedContent, resolvedDisabledContainer, resolvedDisabledContent),
                    elevations, y_2.a(0.0f, colors.cardBorder),
                    ComposableLambdas.remember(1985282042, CardContentLambda(5, item, onQuantityChanged), composerApi),
                    composerApi, 196608
                )
                return Unit
            }
            4 -> {
                // Case 4 shows the selected-count header for list selection, with count derived
                // the same way as in case 2. hasSelection is true for any count above zero: count
                // 0 gives false, count 1 gives true.
                val selection = first as ListSelectionState
                val onDismiss = second as Function0<Unit>
                val dialogState = third as MutableValueState<Any?>
                val count = when {
                    selection == ListSelectionNone -> 0
                    selection is ListSelectionCount -> selection.count
                    else -> throw NoWhenBranchMatchedException()
                }
                val hasSelection = count > 0
                val impl = composer as ComposeContextImpl
                // Has no change key, so it is built once and keeps the dialogState it saw on the
                // first run.
                var onDialog = impl.rememberedValue()
                if (onDialog === empty) {
                    onDialog = StateFunction1Lambda(dialogState, 20)
                    impl.updateRememberedValue(onDialog)
                }
                ProductsMultipleSelectHeader.SelectedCountHeader(
                    count, hasSelection, onDialog as Function1<Any?, Unit>, null, onDismiss, impl, 384
                )
                return Unit
            }
            5 -> {
                // Case 5 draws a zoomable, flippable product image sized to the constraints of its
                // scope. The value 2 is the bit that marks the receiver as unchanged.
                val unchangedFlag = 2
                val image = first as ProductItemImage
                val flippedState: ValueState<*> = second as MutableValueState<*>
                val zoomedState = third as MutableValueState<Any?>
                val scope = receiver as s_2
                val composerApi = composer as ComposeContext
                var flags = changed as Int
                // When bits 1 and 2 are both clear, the receiver's change state is not yet known,
                // so it is checked here. The code adds 4 if scope changed and 2 if it did not, and
                // keeps every bit the caller already set.
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composerApi as ComposeContextImpl).changed(scope)) 4 else unchangedFlag)
                }
                // The mask 0x13 is 19, and shouldRun is false only when the masked flags equal 18.
                // For example, flags 16 with an unchanged scope becomes 18, so the body may skip.
                // With a changed scope it becomes 20, and 20 and 19 gives 16, so it runs.
                val shouldRun = (flags and 0x13) != 18
                val skipFlag = flags and 1
                val impl = composerApi as ComposeContextImpl
                if (impl.shouldExecute(skipFlag, shouldRun)) {
                    // The cast throws if the flipped state holds anything other than a Boolean.
                    val showFlipped = flippedState.value as Boolean
                    val zoomableModifier = modifier.testTag(ProductImageTestTag.Zoomable)
                    var zoomCallback = impl.rememberedValue()
                    if (zoomCallback === empty) {
                        zoomCallback = StateFunction1Lambda(zoomedState, 24)
                        impl.updateRememberedValue(zoomCallback)
                    }
                    val onIsZoomedChanged = zoomCallback as Function1<Any?, Unit>
                    val defaultScale = ZoomModifiers.defaultScale
                    var zoomHolder = impl.rememberedValue()
                    if (zoomHolder === empty) {
                        // Created once. The same zoomState instance is shared by the derived
                        // state, the semantics block, the layer block and both gesture handlers,
                        // so all of them work on one zoom value.
                        zoomHolder = ComposeRuntime.mutableState(ZoomState(1.0f, 0L))
                        impl.updateRememberedValue(zoomHolder)
                    }
                    val zoomState = zoomHolder as MutableValueState<Any?>
                    var derivedHolder = impl.rememberedValue()
                    if (derivedHolder === empty) {
                        // isZoomed is derived from zoomState through DerivedStateLambda and then
                        // read at once as a Boolean.
                        derivedHolder = ComposeRuntime.derivedState(DerivedStateLambda(zoomState, 27))
                        impl.updateRememberedValue(derivedHolder)
                    }
                    val isZoomedState = derivedHolder as ValueState<*>
                    val isZoomed = isZoomedState.value as Boolean
                    var effect = impl.rememberedValue()
                    if (effect === empty) {
                        // Remembered once; it holds onIsZoomedChanged, which was built over
                        // zoomedState, and the derived isZoomedState. launchedEffect receives
                        // isZoomed as its key.
                        effect = ZoomChangeEffect(onIsZoomedChanged, isZoomedState, null)
                        impl.updateRememberedValue(effect)
                    }
                    ComposeRuntime.launchedEffect(impl, isZoomed, effect as Function2<Any?, Any?, Any?>)
                    var semanticsBlock = impl.rememberedValue()
                    if (semanticsBlock === empty) {
                        semanticsBlock = StateUpdateLambda(zoomState, 20)
                        impl.updateRememberedValue(semanticsBlock)
                    }
                    // The modifier chain is built in this order: test tag, then p_2.b with the
                    // semantics block, then the graphics layer, then the two pointer inputs. Each
                    // later step wraps the result of the one before.
                    val withSemantics = p_2.b(zoomableModifier, false, semanticsBlock as Function1<Any?, Unit>)
                    var layerBlock = impl.rememberedValue()
                    if (layerBlock === empty) {
                        layerBlock = StateUpdateLambda(zoomState, 21)
                        impl.updateRememberedValue(layerBlock)
                    }
                    val layered = GraphicsFunctions.layer(withSemantics, layerBlock as Function1<Any?, Unit>)
                    // Both pointer inputs take Unit, a constant, as their key. Neither is keyed to
                    // zoomState; both handlers hold it directly.
                    val key = Unit
                    var firstHandler = impl.rememberedValue()
                    if (firstHandler === empty) {
                        // Two handlers over the same zoomState, told apart only by their second
                        // argument, 0 and 1.
                        firstHandler = ZoomGestureHandler(zoomState, 0)
                        impl.updateRememberedValue(firstHandler)
                    }
                    val withFirstGesture = PointerInputs.pointerInput(
                        layered, key, firstHandler as PointerInputEventHandler
                    )
                    var secondHandler = impl.rememberedValue()
                    if (secondHandler === empty) {
                        secondHandler = ZoomGestureHandler(zoomState, 1)
                        impl.updateRememberedValue(secondHandler)
                    }
                    val imageModifier = PointerInputs.pointerInput(
                        withFirstGesture, key, secondHandler as PointerInputEventHandler
                    )
                    // Clipping starts a new chain from modifier, separate from imageModifier.
                    // FlippableProductImage receives both chains as separate arguments.
                    val clippedModifier = Clips.clip(modifier, AppShapes.imageShape)
                    val widthDensity = scope.a
                    val constraints = scope.b
                    // If the width is unbounded, maxWidth becomes positive infinity so the
                    // comparison below still has a number. If it is bounded, maxWidth is converted
                    // with toDpValue.
                    val maxWidth = if (ConstraintValues.hasBoundedWidth(constraints)) {
                        widthDensity.toDpValue(ConstraintValues.maxWidth(constraints))
                    } else {
                        Float.POSITIVE_INFINITY
                    }
                    val heightDensity = scope.a
                    // Narrower than tall: fill the width, otherwise fill the whole box
                    ProductImageKt.FlippableProductImage(
                        image, showFlipped, imageModifier,
                        if (DpValues.compare(
                                maxWidth,
                                if (ConstraintValues.hasBoundedHeight(constraints)) {
                                    // Height follows the same rule. With width 200 and unbounded
                                    // height, 200 compares below infinity and the first branch is
                                    // taken. With width 300 and height 200, or with the two equal,
                                    // the comparison is not negative and the then branch is taken.
                                    heightDensity.toDpValue(ConstraintValues.maxHeight(constraints))
                                } else {
                                    Float.POSITIVE_INFINITY
                                }
                            ) < 0
                        ) x0_2.c(clippedModifier, 1.0f) else clippedModifier.then(x0_2.b),
                        impl, 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                // Case 6 is the delete header for deck selection, like case 2 but with three
                // differences. It registers no back handler, it takes onDelete before onDismiss in
                // its arguments, and it builds CountCallbackLambda with 1 in place of 0.
                val selection = first as DeckSelectionState
                val onDelete = second as Function1<Any?, Unit>
                val onDismiss = third as Function0<Unit>
                val count = when {
                    selection == DeckSelectionNone -> 0
                    selection is DeckSelectionCount -> selection.count
                    else -> throw NoWhenBranchMatchedException()
                }
                val impl = composer as ComposeContextImpl
                val deleteChanged = impl.changed(onDelete) or impl.changedInt(count)
                var deleteAction = impl.rememberedValue()
                if (deleteChanged || deleteAction === empty) {
                    deleteAction = CountCallbackLambda(onDelete, count, 1)
                    impl.updateRememberedValue(deleteAction)
                }
                ProductsMultipleSelectHeader.DeleteListsHeader(
                    count, null, deleteAction as Function0<Unit>, onDismiss, impl, 0, 2
                )
                return Unit
            }
            7 -> {
                // Case 7 is the set selection sheet content backed by SelectSetViewModel: one
                // collected UI state and three callbacks passed to selectSetContent.
                val viewModel: StateStoreViewModel = first as SelectSetViewModel
                val onSetSelected = second as Function1<Any?, Unit>
                val sheetState = third as MutableValueState<Any?>
                val flags = changed as Int
                val shouldRun = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                if (impl.shouldExecute(skipFlag, shouldRun)) {
                    val uiState = StateCollection.collect(
                        viewModel.stateFlow(SelectSetUiState::class), impl, 0
                    ).value as SelectSetUiState
                    val searchChanged = impl.changedInstance(viewModel)
                    var searchRef = impl.rememberedValue()
                    if (searchChanged || searchRef === empty) {
                        val reference = BoundMethodReference1(
                            1, viewModel, SelectSetViewModel::class.java, "onSearchQuery",
                            "onSearchQuery(Ljava/lang/String;)V", 0, 11
                        )
                        impl.updateRememberedValue(reference)
                        searchRef = reference
                    }
                    val onSearchQuery = searchRef as Function1<Any?, Unit>
                    // The select action captures onSetSelected and sheetState but is rebuilt only
                    // when onSetSelected changes. A new sheetState alone leaves the earlier action
                    // in place.
                    val selectChanged = impl.changed(onSetSelected)
                    var selectAction = impl.rememberedValue()
                    if (selectChanged || selectAction === empty) {
                        selectAction = CallbackStateLambda(onSetSelected, sheetState, 12)
                        impl.updateRememberedValue(selectAction)
                    }
                    val onSelect = selectAction as Function1<Any?, Unit>
                    val expandChanged = impl.changedInstance(viewModel)
                    var expandRef = impl.rememberedValue()
                    if (expandChanged || expandRef === empty) {
                        // Rebuilt only when changedInstance reports a different view model
                        // instance, like searchRef.
                        expandRef = BoundMethodReference1(
                            1, viewModel, SelectSetViewModel::class.java, "onExpandImageClick",
                            "onExpandImageClick-5ndqC6U(J)V", 0, 12
                        )
                        impl.updateRememberedValue(expandRef)
                    }
                    SelectSetBottomSheetKt.selectSetContent(
                        uiState, onSearchQuery, onSelect, expandRef as Function1<Any?, Unit>, null, impl, 0
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                // Case 8 shows account settings inside a w receiver scope: an animated visibility
                // block driven by state.legacyDataVisible, followed by a navigation item that
                // calls onDownload.
                val state = first as AccountSettingsState
                val onDownload = second as Function0<Unit>
                val onLearnMore = third as Function0<Unit>
                val column = receiver as w
                val composerApi = composer as ComposeContext
                var flags = changed as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if ((composerApi as ComposeContextImpl).changed(column)) 4 else 2)
                }
                // Same receiver check and skip test as case 5, with alwaysRun as the value when
                // the test does not match.
                val shouldRun = if ((flags and 0x13) == 18) false else alwaysRun
                val skipFlag = flags and 1
                val impl = composerApi as ComposeContextImpl
                if (impl.shouldExecute(skipFlag, shouldRun)) {
                    // The flags passed on keep bits 1 to 3 of flags, which hold the receiver's
                    // change bits set above, and add 0x180000. The content lambda is remembered
                    // under key 1637206135 and carries onLearnMore.
                    Visibility.animatedVisibility(
                        column, state.legacyDataVisible, null, null, null, null,
                        ComposableLambdas.remember(1637206135, ComposableContentLambda(4, onLearnMore), impl),
                        impl, (flags and 0xe) or 0x180000, 30
                    )
                    // Both strings are looked up by resource id through impl every time this
                    // branch runs.
                    SettingsNavigationItem.item(
                        Strings.resource(impl, 2131755077), AccountTestTag.Button.DownloadLegacyData,
                        Strings.resource(impl, 2131755042), onDownload, null, null, impl, 48, 48
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                // Case 9 shows two scanning settings rows: a navigation item that calls
                // onVerificationLevelClick and a switch bound to settings.isPlaySoundsEnabled. The
                // switch callback is passed through without wrapping.
                val onVerificationLevelClick = first as Function0<Unit>
                val settings = second as ScanSettings
                val onPlaySoundsChanged = third as Function1<Any?, Unit>
                val flags = changed as Int
                val shouldRun = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                if (impl.shouldExecute(skipFlag, shouldRun)) {
                    SettingsNavigationItem.item(
                        Strings.resource(impl, 2131755609), MainSettingsTestTag.Scanning.ScannerVerificationLevel,
                        Strings.resource(impl, 2131755092), onVerificationLevelClick, null, null, impl, 48, 48
                    )
                    SettingsSwitchItem.item(
                        Strings.resource(impl, 2131755608), settings.isPlaySoundsEnabled,
                        MainSettingsTestTag.Scanning.PlaySounds, Strings.resource(impl, 2131755084),
                        onPlaySoundsChanged, null, impl, 384
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                // Case 10 emits one menu item per entry of listState.options, in iteration order.
                // An empty list emits nothing, and an entry that is not a DropdownOption throws at
                // the cast.
                val listState = first as ListState
                val onOptionSelected = second as Function1<Any?, Unit>
                val expandedState = third as MutableValueState<Any?>
                val flags = changed as Int
                val shouldRun = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                if (impl.shouldExecute(skipFlag, shouldRun)) {
                    for (option in listState.options as Iterable<DropdownOption>) {
                        // Each item runs inside a movable group keyed by its option and closed by
                        // end(false) at the end of the loop body. The label lambda and click
                        // lambda are remembered inside that group.
                        impl.startMovableGroup(-1614598541, option)
                        val itemModifier = Clips.clip(x0_2.c(modifier, 1.0f), AppShapes.menuItemShape)
                        val label = ComposableLambdas.remember(-1492428366, OptionLabelLambda(0, option), impl)
                        // The click action is rebuilt when onOptionSelected changes or when this
                        // group's recorded ordinal differs from option.ordinal. expandedState is
                        // captured but is not a change key.
                        val clickChanged = impl.changed(onOptionSelected) or impl.changedInt(option.ordinal)
                        var onClick = impl.rememberedValue()
                        if (clickChanged || onClick === empty) {
                            onClick = TripleFunction0Lambda(onOptionSelected, option, expandedState, 16, false)
                            impl.updateRememberedValue(onClick)
                        }
                        MenuItems.menuItem(
                            label, onClick as Function0<Unit>, itemModifier, null, false, null, null, impl, 390, 504
                        )
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                // Case 11 is the body of the scanner verification screen.
                // LoadingVerificationLevelState emits an empty replace group, and
                // ScanSettingsContent emits the layout inside a group with a different key. Any
                // other state throws.
                val state = first as ScanSettingsState
                val onSelectVerification = second as Function1<Any?, Unit>
                val onSettingChanged = third as Function1<Any?, Unit>
                val flags = changed as Int
                val shouldRun = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                if (impl.shouldExecute(skipFlag, shouldRun)) {
                    if (state == LoadingVerificationLevelState) {
                        // The empty group is still opened and closed, so the loading and content
                        // branches each occupy their own group with its own key.
                        impl.startReplaceGroup(-1116647617)
                        impl.end(false)
                    } else {
                        if (state !is ScanSettingsContent) {
                            // The value returned by endWithMissingBranch, given impl and a group
                            // key, is thrown, so an unknown state ends this invocation with that
                            // exception.
                            throw GroupHelpers.endWithMissingBranch(impl, -1116649386, false)
                        }
                        impl.startReplaceGroup(-1116645087)
                        // The modifier chain is rebuilt on every run that executes: x0_2.c, then
                        // c_2.A with spacingMedium, then c_2.C with spacingXLarge, then y_2.t with
                        // y_2.s(impl) and two true values.
                        ScannerVerificationLevelScreenKt.ScreenLayout(
                            state, onSelectVerification, onSettingChanged,
                            y_2.t(
                                c_2.C(
                                    c_2.A(x0_2.c(modifier, 1.0f), Dimens.spacingMedium, 0.0f, 2),
                                    0.0f, 0.0f, 0.0f, Dimens.spacingXLarge, 7
                                ),
                                y_2.s(impl), true, true
                            ),
                            impl, 0
                        )
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                // Case 12 shows the deck search header. The displayed query is read from
                // queryState on each call, and the cast throws if that value is not a String.
                val queryState = first as MutableValueState<Any?>
                val onNameQueryChange = second as Function1<Any?, Unit>
                val searchVisibleState = third as MutableValueState<Any?>
                val query = queryState.value as String
                val impl = composer as ComposeContextImpl
                // The change callback captures queryState and onNameQueryChange, and both are its
                // change keys.
                val changeChanged = impl.changed(queryState) or impl.changed(onNameQueryChange)
                var onChange = impl.rememberedValue()
                if (changeChanged || onChange === empty) {
                    onChange = CallbackStateLambda(onNameQueryChange, queryState, 14)
                    impl.updateRememberedValue(onChange)
                }
                val onQueryChange = onChange as Function1<Any?, Unit>
                // Dismiss also captures searchVisibleState, so it has three keys. For example, a
                // new searchVisibleState object alone rebuilds onDismiss but leaves onChange as it
                // was.
                val dismissChanged =
                    impl.changed(searchVisibleState) or impl.changed(queryState) or impl.changed(onNameQueryChange)
                var onDismiss = impl.rememberedValue()
                if (dismissChanged || onDismiss === empty) {
                    val action = TripleFunction0Lambda(onNameQueryChange, searchVisibleState, queryState, 20, false)
                    impl.updateRememberedValue(action)
                    onDismiss = action
                }
                DeckDetailComposablesKt.DeckSearchHeader(
                    query, onQueryChange, onDismiss as Function0<Unit>, null, impl, 0
                )
                return Unit
            }
            13 -> {
                // Case 13 shows the deck detail header. It reads both state values on each call
                // and casts them to Boolean, so a null or non-Boolean value throws. This case has
                // no remembered slots and no skip test.
                val deckHeader = first as DeckHeader
                val copyModalState: ValueState<*> = second as MutableValueState<*>
                val deleteConfirmationState = third as ValueState<*>
                DeckDetailComposablesKt.DeckDetailHeader(
                    deckHeader, copyModalState.value as Boolean, deleteConfirmationState.value as Boolean,
                    composer as ComposeContext, 0
                )
                return Unit
            }
            14 -> {
                // Case 14 works like case 4 but for card selection, and its dialog callback is a
                // StateUpdateLambda built with 8 in place of a StateFunction1Lambda.
                val selection = first as CardSelectionState
                val onDismiss = second as Function0<Unit>
                val dialogState = third as MutableValueState<Any?>
                val count = when {
                    selection == CardSelectionNone -> 0
                    selection is CardSelectionCount -> selection.count
                    else -> throw NoWhenBranchMatchedException()
                }
                val hasSelection = count > 0
                val impl = composer as ComposeContextImpl
                var onDialog = impl.rememberedValue()
                if (onDialog === empty) {
                    onDialog = StateUpdateLambda(dialogState, 8)
                    impl.updateRememberedValue(onDialog)
                }
                ProductsMultipleSelectHeader.SelectedCountHeader(
                    count, hasSelection, onDialog as Function1<Any?, Unit>, null, onDismiss, impl, 384
                )
                return Unit
            }
            15 -> {
                // Case 15 shows the collection picker search bar. It reads arg2 as the query and
                // arg1 as the callback, which matches the swap made by the secondary constructor.
                val query = second as String
                val onQueryChange = first as Function1<Any?, Unit>
                val focusState = third as MutableValueState<Any?>
                val searchTag = CollectionPickerTestTag.Input.Search
                // focusState's current Boolean decides shouldRequestFocus. The focus change
                // callback is rebuilt whenever focusState changes.
                val shouldRequestFocus = focusState.value as Boolean
                val top = Dimens.spacingMedium
                val bottom = Dimens.spacingLarge
                // Built from EmptyModifier.INSTANCE, the same object held in modifier, with its
                // top and bottom values taken from Dimens.
                val paddingModifier = c_2.C(EmptyModifier.INSTANCE, 0.0f, top, 0.0f, bottom, 5)
                val impl = composer as ComposeContextImpl
                val focusChanged = impl.changed(focusState)
                var onFocusChange = impl.rememberedValue()
                if (focusChanged || onFocusChange === empty) {
                    onFocusChange = StateUpdateLambda(focusState, 13)
                    impl.updateRememberedValue(onFocusChange)
                }
                InputComponents.SearchBar(
                    "", query, onQueryChange, onFocusChange as Function1<Any?, Unit>, searchTag, paddingModifier,
                    shouldRequestFocus, null, impl, 221190, 128
                )
                return Unit
            }
            16 -> {
                // Case 16 emits one radio row per entry of SortOrder.options. A row is marked
                // selected when its entry equals selectedOrder, so at most the matching entry is
                // selected.
                val selectedOrder = first as SortOrder
                val onSortOrderClick = second as Function1<Any?, Unit>
                val onDismiss = third as Function0<Unit>
                val flags = changed as Int
                val shouldRun = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                if (impl.shouldExecute(skipFlag, shouldRun)) {
                    // The index is ignored. Each entry is cast to SortOrder, so an entry of any
                    // other type throws.
                    SortOrder.options.forEachIndexed { _, entry ->
                        val order = entry as SortOrder
                        impl.startMovableGroup(1756297717, order)
                        // Title and description string ids are chosen by ordinal 0 to 3, and any
                        // other ordinal throws NoWhenBranchMatchedException. A fifth sort order
                        // would need an entry in both tables.
                        val titleRes = when (order.ordinal) {
                            0 -> 2131755243
                            1 -> 2131755242
                            2 -> 2131755244
                            3 -> 2131755245
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val descriptionRes = when (order.ordinal) {
                            0 -> 2131755632
                            1 -> 2131755633
                            2 -> 2131755660
                            3 -> 2131755661
                            else -> throw NoWhenBranchMatchedException()
                        }
                        val title = Strings.resource(impl, titleRes)
                        val selected = selectedOrder == order
                        val root = CommonTestTag.CollectionsSortOptions.Sort.Root(order)
                        val text = CommonTestTag.CollectionsSortOptions.Sort.Text(order)
                        val radio = CommonTestTag.CollectionsSortOptions.Sort.Radio(order)
                        val description = Strings.resource(impl, descriptionRes)
                        // Has three change keys, so a change in the click callback, the ordinal or
                        // onDismiss rebuilds the action. For example, the same order with a new
                        // onDismiss is rebuilt.
                        val clickChanged =
                            impl.changed(onSortOrderClick) or impl.changedInt(order.ordinal) or impl.changed(onDismiss)
                        var onClick = impl.rememberedValue()
                        if (clickChanged || onClick === empty) {
                            onClick = TripleFunction0Lambda(onSortOrderClick, order, onDismiss, 23)
                            impl.updateRememberedValue(onClick)
                        }
                        RadioRows.radioOptionRow(
                            title, onClick as Function0<Unit>, root, text, radio, null, selected, description,
                            impl, 0, 32
                        )
                        // Closes the movable group opened for this order; this must run exactly
                        // once per iteration.
                        impl.end(false)
                    }
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                // Case 17 draws a single product card for a collection item and passes its
                // callbacks through unchanged.
                val onExpandImageClick = first as Function0<Unit>
                val collectionItem = second as CollectionItem
                val onQuantityChanged = third as Function1<Any?, Unit>
                val flags = changed as Int
                val shouldRun = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                if (impl.shouldExecute(skipFlag, shouldRun)) {
                    ProductComposablesKt.ProductItemCard(
                        onExpandImageClick, collectionItem, onQuantityChanged,
                        c_2.z(x0_2.c(modifier, 1.0f), Dimens.spacingLarge, Dimens.spacingMedium), false,
                        null, impl, 3072, 48
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                // Case 18 shows a product carousel followed by an add-cards list item.
                val products = first as CollectionItemList
                val onAddCardsClick = second as Function0<Unit>
                val pageState = third as ScrollPosition
                val flags = changed as Int
                val shouldRun = (flags and 0x11) != 16
                val skipFlag = flags and 1
                val impl = composer as ComposeContextImpl
                if (impl.shouldExecute(skipFlag, shouldRun)) {
                    // currentPage is read from pageState on every run that executes. The page
                    // change callback is built once over pageState and has no change key.
                    val currentPage = pageState.currentValue()
                    var onPageChange = impl.rememberedValue()
                    if (onPageChange === empty) {
                        onPageChange = IntStateFunction1Lambda(pageState, 5)
                        impl.updateRememberedValue(onPageChange)
                    }
                    val onPageChanged = onPageChange as Function1<Any?, Unit>
                    // ProductCarousel takes the composer as its third argument, before the
                    // modifier, not near the end like most calls here.
                    ProductComposablesKt.ProductCarousel(
                        currentPage, 3504, impl, c_2.A(modifier, 0.0f, Dimens.spacingSmall, 1), products,
                        onPageChanged
                    )
                    val horizontal = Dimens.spacingLarge
                    // The button text comes from SpacerText.spaceAndString with the resource id
                    // and the horizontal spacing. The same horizontal value is passed to c_2.A for
                    // the list item below.
                    val buttonText = SpacerText.spaceAndString(modifier, horizontal, impl, 2131755782, impl)
                    InputComponents.CardListItem(
                        onAddCardsClick, c_2.A(x0_2.c(modifier, 1.0f), horizontal, 0.0f, 2), false,
                        null, null, buttonText, null, null, null, impl, 54, 956
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // The else branch handles any case number not listed above, 19 included. It draws
                // a round expand button for a product.
                val colors = first as TcgColors
                val product = second as ProductItemData
                val onExpandClick = third as Function0<Unit>
                // The modifier is built in layers: a fixed size first, then press scaling, then a
                // circular background and a border from colors, then a test tag derived from
                // productId.
                val baseModifier = ZoomModifiers.pressScale(x0_2.j(modifier, AppSizes.expandButtonSize))
                val background = colors.buttonBackground
                val circle = RoundedShapes.circle
                val styled = y_2.g(y_2.f(baseModifier, background, circle), Dimens.borderWidth, colors.buttonBorder, circle)
                val productId = product.productId
                val tagged = styled.testTag(CommonTestTag.ProductItem.Button.Expand(productId))
                val impl = composer as ComposeContextImpl
                // The click action is rebuilt only when onExpandClick changes, while the tagged
                // modifier above is rebuilt on every call.
                val clickChanged = impl.changed(onExpandClick)
                var onClick = impl.rememberedValue()
                if (clickChanged || onClick === empty) {
                    onClick = CallbackFunction0Lambda(27, onExpandClick)
                    impl.updateRememberedValue(onClick)
                }
                // The icon content is a composable lambda remembered under key 2045325197, and it
                // draws using colors.
                MaterialSurfaces.clickableSurface(
                    onClick as Function0<Unit>, tagged, false, null, circle,
                    ComposableLambdas.remember(2045325197, ColoredIconLambda(colors, 13), impl),
                    impl, 1572864, 28
                )
                return Unit
            }
        }
    }
}
