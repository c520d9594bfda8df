/*
 * Renders the card-scanning screen in Jetpack Compose from state held by four components:
 * scanning, scan list, saving scanned products and scanner verification level. ScanScreenRoot
 * collects each needed state flow with collectAsState and passes plain values down to
 * ScanScreenBody, the scan list bottom sheet, ScanOverlays and ScanBottomSection. User events
 * travel back up as lambdas or method references on those components. ScanScreenBody switches
 * between the camera layout built by ScanMainContent and a permission-denied page, and
 * ScanMainContent stacks the camera preview, the controls row and the detected-card sheet inside
 * one clipped box. One nullable overlay variable in ScanScreenRoot is shared by all of them: the
 * body, the list sheet and the overlay sheets write it through callbacks, and ScanOverlays shows
 * the sheet that matches it.
 */
package com.lannotec.lannotec.scan

import analytics.AnalyticsEvent
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.ScanListSource
import analytics.events2.ScanListStage
import analytics.toAnalyticsValue
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import collectionentry.CollectionEntry
import collectionentry.EntryQuantity
import com.lannotec.lannotec.collection.ProductQuantityAction
import com.lannotec.lannotec.collection.selectset.SelectSetBottomSheet
import com.lannotec.lannotec.collection.source.ProductDetails
import app.collection3.ProductKey
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.optionalTestTag
import com.lannotec.lannotec.core.testTag
import com.lannotec.lannotec.scan.list.ScanListBottomSheet
import com.lannotec.lannotec.scan.list.ScanListScreenTestTag
import com.lannotec.lannotec.scan.visionlib.ScanResult
import com.lannotec.lannotec.settings.scan.ScannerVerificationLevelSheet
import com.lannotec.lannotec.ui.component.SwipeableActions
import app.ui.compose.LabeledActionButton as ActionButton
import components.AppDialog
import app.ui.compose.ButtonSize
import components.ConfirmationDialog
import app.ui.compose.FabAction
import app.ui.compose.FabActionMenu
import app.ui.compose.TestTaggedColumn as LoadingContainer
import components.MenuDirection
import app.ui.compose.TextActionButton as PrimaryButton
import components.SaveResultDialogs
import components.ScanActionChip
import app.ui.compose.LabeledTextButton as SecondaryButton
import gamecategorysheet.GameCategorySelectionComponent
import gamecategorysheet.GameCategorySelectionState
import gamecategorysheet.GameCategorySheet
import kotlinx.collections.immutable.persistentListOf
import listmode.ScanListMode
import app.ui.modifier.optionalClickable
import modifier.pxToDp
import modifier.rippleClickable
import app.theme.screenContentPadding
import navigation.ComponentContext
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import potentialcards.PotentialCardsSheet
import pricing.PriceType
import productcard.ProductSummaryCard
import app.ui.productitem.ProductDescription
import productsheets.AnimatedCardVisibility
import productsheets.DetectedProductCard
import productsheets.ListFilterSheet
import productsheets.ListFilterState
import productsheets.ProductItemState
import app.scan.QuantityPicker
import productsheets.QuickEditSheet
import productsheets.SelectionActionsSheet
import scancomponent.CameraPermissionDenied
import scancomponent.CameraScanning
import scancomponent.CameraState
import scancomponent.ClearScanListDialog
import scancomponent.DefaultScanComponent
import scancomponent.DeleteProductDialog
import scancomponent.DeleteSelectedDialog
import scancomponent.DetectedCardState
import scancomponent.EntryOptionsOverlay
import scancomponent.LoginPromptHidden
import scancomponent.LoginPromptShown
import scancomponent.LoginPromptState
import scancomponent.QuantityPickerOverlay
import scancomponent.QuickEditOverlay
import scancomponent.QuickEditState
import scancomponent.RecognitionState
import scancomponent.SaveProgressState
import scancomponent.SaveProgressTestTag
import scancomponent.SaveScannedProductsComponent
import scancomponent.SaveScannedProductsState
import scancomponent.ScanCameraState
import app.scan.ScanComponent
import scancomponent.ScanEntryAdd
import scancomponent.ScanEntryHidden
import scancomponent.ScanEntrySave
import app.search.filter.ScanEntryState
import scancomponent.ScanHintState
import scancomponent.ScanListDialog
import scancomponent.ScanMode
import scancomponent.ScanOverlay
import scancomponent.ScanSessionState
import scancomponent.ScanSettingsOverlay
import app.scan.ScanSetupLabel
import scancomponent.ScanSetupState
import scancomponent.ScanStatus
import scancomponent.ScanStatusNone
import scancomponent.ScanStatusPotentialCards
import scancomponent.ScannedProductLoaded
import scancomponent.ScannedProductNone
import scancomponent.ScannedProductState
import scancomponent.ScannerSettings
import scancomponent.SelectSetHidden
import scancomponent.SelectSetState
import scancomponent.SelectSetVisible
import scancomponent.SelectionActionsOverlay
import scancomponent.SortFilterOverlay
import scancomponent.VerificationLevelOverlay
import scancomponent.ViewOptionsOverlay
import scanconfig.ScanConfig
import scanlistcomponent.ScanListComponent
import scanlistcomponent.ScanListItems
import scanlistcomponent.ScanListSearch
import scanlistcomponent.ScanListSelection
import scanlistcomponent.ScanListSort
import scanlistcomponent.ScanListState
import scanoptions.ListOptionsSheet
import scanoptions.ScanOptionsSheet
import theme.BackgroundColors
import theme.BorderColors
import app.theme.Shapes
import app.theme.Sizes
import app.theme.Spacing
import app.theme.AppColors as ThemeColors
import app.theme.Typography
import verification.ScannerVerificationLevelComponent
import verification.VerificationLevel
import verification.VerificationLevelState
import vision.CameraScanner
import vision.CardScanner
import vision.OcrScanner

/**
 * Groups the screen's composables and one analytics helper. The object declares no fields, so
 * state lives in Compose memory, in the components, or in the global tracker used by
 * trackScanEvent.
 */
object ScanScreenContent {

    /**
     * Places the play, torch, more and add-manually chips on the left and the entry button on the
     * right, and owns the open flag of the save menu. The entry button's measured height becomes
     * the menu's top padding, so the menu opens just under the button at the right edge. Both
     * focus requesters are created here and handed to the menu and the button, so focus can pass
     * between them.
     */
    @Composable
    fun ScanControls(
        isPlaying: Boolean,
        isTorchOn: Boolean,
        torchEnabled: Boolean,
        state: ScanEntryState,
        onPlayPauseClick: () -> Unit,
        onTorchClick: () -> Unit,
        onMoreClick: () -> Unit,
        onAddManuallyClick: () -> Unit,
        onSaveToNewCollection: () -> Unit,
        onSaveToExistingCollection: () -> Unit,
        onAddClick: () -> Unit,
        modifier: Modifier,
    ) {
        // Torch chip opacity is fully opaque when the torch is available and half when it is not,
        // and the change is animated. Alpha only changes drawing, so the dimmed chip still
        // receives clicks.
        val buttonAlpha by animateFloatAsState(if (torchEnabled) 1.0f else 0.5f)
        // The flag is held with remember, not rememberSaveable, so the menu starts closed again
        // after the activity is recreated. The entry button flips it and the menu's dismiss
        // callback sets it to false.
        var menuExpanded by remember { mutableStateOf(false) }
        // Height of the entry button in pixels, written by onGloballyPositioned after layout. It
        // is 0 on the first frame, so the menu has no top offset until the button has been
        // measured once.
        var buttonHeight by remember { mutableIntStateOf(0) }
        // The menu requests this one when the button is tapped while the menu is open; the button
        // carries the other one.
        val menuFocusRequester = remember { FocusRequester() }
        val buttonFocusRequester = remember { FocusRequester() }
        Box(modifier = modifier) {
            // Arguments are positional: expanded flag, the two focus requesters, the dismiss
            // lambda, then the two save callbacks. Example: if the button measures 144 px tall,
            // the menu gets a top padding of those 144 px converted through pxToDp and is pinned
            // to the top-right corner of the Box.
            SaveOptionsMenu(
                menuExpanded,
                menuFocusRequester,
                buttonFocusRequester,
                { menuExpanded = false },
                onSaveToNewCollection,
                onSaveToExistingCollection,
                Modifier.padding(top = pxToDp(buttonHeight)).align(Alignment.TopEnd),
            )
            // The chips take weight 1, so they share the width left after the entry button. With
            // Alignment.Top, a chip block that wraps onto several lines does not push the button
            // down.
            Row(verticalAlignment = Alignment.Top) {
                ScanCardFrame(
                    isPlaying = isPlaying,
                    isTorchOn = isTorchOn,
                    torchEnabled = torchEnabled,
                    buttonAlpha = buttonAlpha,
                    onPlayPauseClick = onPlayPauseClick,
                    onTorchClick = onTorchClick,
                    onMoreClick = onMoreClick,
                    onAddManuallyClick = onAddManuallyClick,
                    modifier = Modifier.weight(1.0f),
                )
                // When the entry state is ScanEntryHidden, no button is composed and the
                // positioning callback does not run, so buttonHeight keeps its last measured
                // value.
                ScanEntryContent(
                    state,
                    menuExpanded,
                    menuFocusRequester,
                    buttonFocusRequester,
                    { menuExpanded = !menuExpanded },
                    onAddClick,
                    Modifier.onGloballyPositioned { buttonHeight = it.size.height },
                )
            }
        }
    }

    /**
     * The chips wrap onto extra lines when the width given by the parent's weight is too narrow,
     * with the same spacing between them horizontally and vertically. FlowRow needs the
     * ExperimentalLayoutApi opt-in.
     */
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun ScanCardFrame(
        isPlaying: Boolean,
        isTorchOn: Boolean,
        torchEnabled: Boolean,
        buttonAlpha: Float,
        onPlayPauseClick: () -> Unit,
        onTorchClick: () -> Unit,
        onMoreClick: () -> Unit,
        onAddManuallyClick: () -> Unit,
        modifier: Modifier,
    ) {
        FlowRow(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(Spacing.d),
            verticalArrangement = Arrangement.spacedBy(Spacing.d),
        ) {
            // Chip order is fixed: play/pause, torch, more, add manually. The first argument is
            // the chip's active flag: whether scanning runs, whether the torch is on, torchEnabled
            // for the more chip, and false for add manually.
            ScanActionChip(isPlaying, onPlayPauseClick)
            ScanActionChip(isTorchOn, onTorchClick, Modifier.alpha(buttonAlpha))
            ScanActionChip(torchEnabled, onMoreClick)
            ScanActionChip(false, onAddManuallyClick)
        }
    }

    /**
     * Shows the most recent detected card over the camera view. Visibility follows state.visible:
     * the card enters with a fade plus a vertical expand and leaves with a fade only.
     */
    @Composable
    fun ScanModalSheet(
        state: DetectedCardState,
        mode: ScanMode,
        onProductClick: (ProductKey) -> Unit,
        onSwipeEnd: (SwipeableActions) -> Unit,
        onQuantityAction: (ProductQuantityAction) -> Unit,
        onQuantityPickerClick: () -> Unit,
        onShowOverlay: (ScanOverlay) -> Unit,
        onDeleteClick: () -> Unit,
        modifier: Modifier,
    ) {
        AnimatedCardVisibility(
            state.visible,
            modifier,
            fadeIn() + expandVertically(),
            fadeOut(),
        ) {
            // If visible is true but product is null, the animated container is shown with nothing
            // inside it.
            state.product?.let { product ->
                DetectedCardContent(
                    product,
                    mode,
                    state.priceType,
                    onProductClick,
                    onDeleteClick,
                    onSwipeEnd,
                    onQuantityAction,
                    onQuantityPickerClick,
                    onShowOverlay,
                )
            }
        }
    }

    /**
     * Builds one text description from the product name and a subtitle. It then shows the
     * detected-card row inside a loading container driven by mode.isLoading.
     */
    @Composable
    fun DetectedCardContent(
        product: ProductItemState,
        mode: ScanMode,
        priceType: PriceType,
        onProductClick: (ProductKey) -> Unit,
        onDeleteClick: () -> Unit,
        onSwipeEnd: (SwipeableActions) -> Unit,
        onQuantityAction: (ProductQuantityAction) -> Unit,
        onQuantityPickerClick: () -> Unit,
        onShowOverlay: (ScanOverlay) -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // The subtitle is built from set name, number, rarity, condition, printing and language,
        // with the second slot given as null. text() turns it into the string used below.
        val subtitle = ProductDescription(
            product.setName,
            null,
            product.number,
            product.rarity,
            product.condition,
            product.printing,
            product.language,
        ).text()
        // Formats the product name and the subtitle into one string resource. The result is passed
        // to DetectedProductCard as its description.
        val description = stringResource(2131755789, product.name, subtitle)
        // Shows the loading state tagged DetectedCardLoading while mode.isLoading is true.
        // Clipping to the card shape keeps children inside its corners. IntrinsicSize.Min height
        // lets children that fill the height match the card's content height.
        LoadingContainer(
            mode.isLoading,
            ScanScreenTestTag.DetectedCardLoading,
            modifier.clip(Shapes.card).height(IntrinsicSize.Min),
            Alignment.Center,
        ) {
            DetectedProductCard(
                description,
                product,
                onProductClick,
                onSwipeEnd,
                onQuantityAction,
                priceType,
                onQuantityPickerClick,
                onShowOverlay,
                onDeleteClick,
            )
        }
    }

    /**
     * Shows the login prompt as an AppDialog titled from a string resource, with the log-in and
     * sign-up buttons inside. onTertiary is the dialog's dismiss callback. ScanBottomSection wires
     * the three callbacks to log in, sign up and prompt dismissal.
     */
    @Composable
    fun ActionButtonRow(
        onPrimary: () -> Unit,
        onSecondary: () -> Unit,
        onTertiary: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        AppDialog(stringResource(2131755810), onTertiary, modifier) {
            AuthButtons(onLogIn = onPrimary, onSignUp = onSecondary)
        }
    }

    @Composable
    fun AuthButtons(
        onLogIn: () -> Unit,
        onSignUp: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        // A message text sits above a primary log-in button and a secondary sign-up button. Both
        // buttons are full width with the same horizontal inset, and their test tags let UI tests
        // find each one.
        Column(
            modifier = modifier.padding(vertical = Spacing.e),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(2131755807),
                modifier = Modifier.padding(horizontal = Spacing.e),
                color = ThemeColors.a,
                textAlign = TextAlign.Center,
                style = Typography.c,
            )
            Spacer(Modifier.height(Spacing.f))
            PrimaryButton(
                stringResource(2131755808),
                onLogIn,
                Modifier.fillMaxWidth(1.0f).padding(horizontal = Spacing.e).testTag(ScanScreenTestTag.Button.LogIn),
            )
            Spacer(Modifier.height(Spacing.e))
            SecondaryButton(
                stringResource(2131755809),
                onSignUp,
                Modifier.fillMaxWidth(1.0f).padding(horizontal = Spacing.e).testTag(ScanScreenTestTag.Button.SignUp),
            )
        }
    }

    /**
     * Round icon button of fixed size. Modifier order matters here: clip comes first, so the
     * border, the background and the ripple from rippleClickable stay inside the circle. enabled
     * is forwarded to rippleClickable, and the image has no content description of its own.
     */
    @Composable
    fun ScanIconButton(
        icon: Painter,
        testTag: TestTag,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
    ) {
        Box(
            modifier = modifier
                .size(Sizes.d)
                .clip(CircleShape)
                .border(1.dp, BorderColors.f, CircleShape)
                .shadow(7.dp, CircleShape)
                .background(BackgroundColors.b)
                .testTag(testTag)
                .rippleClickable(onClick, enabled),
            contentAlignment = Alignment.Center,
        ) {
            Image(icon, null)
        }
    }

    /**
     * Full-screen page shown instead of the camera when permission is denied. It has a top bar
     * whose back arrow calls onDismiss, a centered message and a button that calls onSettings.
     * ScanScreenBody wires onSettings to onNoCameraPermissionClick and onDismiss to the back
     * action, and the root test tag lets tests detect this state.
     */
    @Composable
    fun NoCameraPermissionContent(
        onSettings: () -> Unit,
        onDismiss: () -> Unit,
        modifier: Modifier = Modifier,
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(BackgroundColors.b)
                .statusBarsPadding()
                .testTag(ScanScreenTestTag.NoCameraPermissionOverlay),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Uses the same top bar and the same paddings as the camera layout, so the back arrow
            // stays in the same place whichever page is shown.
            ScanTopBar(
                onDismiss,
                Modifier.padding(horizontal = Spacing.d).padding(top = Spacing.b),
            )
            Column(
                modifier = Modifier.screenContentPadding().fillMaxSize().padding(Spacing.f),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(2131755835),
                    modifier = Modifier.fillMaxWidth(1.0f),
                    color = ThemeColors.a,
                    textAlign = TextAlign.Center,
                    style = Typography.b,
                )
                Spacer(Modifier.height(Spacing.c))
                Text(
                    text = stringResource(2131755834),
                    textAlign = TextAlign.Center,
                    style = Typography.c.copy(color = ThemeColors.b),
                )
                Spacer(Modifier.height(Spacing.f))
                // The button's spoken description comes from a separate string resource, not from
                // its visible label.
                PrimaryButton(
                    stringResource(2131755833),
                    onSettings,
                    Modifier.fillMaxWidth(1.0f),
                    contentDescription = stringResource(2131755109),
                )
            }
        }
    }

    /**
     * Shows PotentialCardsSheet for a ScanStatusPotentialCards value and nothing for
     * ScanStatusNone. In ScanScreenBody, onAction receives the chosen ProductDetails, onSecondary
     * is the add-manually action and onTertiary reports that the choice was dismissed.
     */
    @Composable
    fun ScanStatusContent(
        status: ScanStatus,
        onAction: (ProductDetails) -> Unit,
        onSecondary: () -> Unit,
        onTertiary: () -> Unit,
    ) {
        when (status) {
            ScanStatusNone -> Unit
            is ScanStatusPotentialCards -> key(status) {
                // key(status) gives each distinct status value its own composition. State inside
                // the sheet resets when an unequal status arrives and is kept when an equal one
                // arrives.
                PotentialCardsSheet(status.cards, { onAction(it) }, onSecondary, onTertiary)
            }
        }
    }

    /**
     * Shows the summary card for a loaded scanned product and nothing for ScannedProductNone. The
     * card is disabled whenever any overlay or the set-selection sheet is open, so it does not
     * react while covered.
     */
    @Composable
    fun ScannedProductDetails(
        state: ScannedProductState,
        isOverlayShown: Boolean,
        isSelectSetShown: Boolean,
        onShowOverlay: (ScanOverlay) -> Unit,
        onPriceClick: (Long, Long, Int) -> Unit,
        onClose: () -> Unit,
        onLinkClick: (ScannedProductState) -> Unit,
    ) {
        when (state) {
            ScannedProductNone -> Unit
            is ScannedProductLoaded -> {
                val product = state.product
                val pricing = state.pricing
                // The card uses the variant's id when a variant exists. Example: with variant null
                // and product.id 42, variantId is 42.
                val variantId = state.variant?.id ?: product.id
                val title = state.title
                val quantity = state.quantity
                // Example: an open quantity picker makes isOverlayShown true, so isEnabled is
                // false even while the set sheet is hidden.
                val isEnabled = !isOverlayShown && !isSelectSetShown
                val linkText = state.linkText
                // Without link text the click handler is null, so the card gets no link action.
                // Otherwise a click reports the whole loaded state.
                val linkClick: (() -> Unit)? = if (linkText == null) null else {
                    { onLinkClick(state) }
                }
                // The quantity callback opens a QuantityPickerOverlay holding this state and the
                // value the card passes. Through onShowOverlay, that overlay replaces whatever
                // overlay is showing.
                ProductSummaryCard(
                    product,
                    variantId,
                    pricing,
                    title,
                    quantity,
                    onClose,
                    onPriceClick,
                    { onShowOverlay(QuantityPickerOverlay(state, it)) },
                    null,
                    false,
                    isEnabled,
                    false,
                    linkText,
                    linkClick,
                )
            }
        }
    }

    @Composable
    fun AddManuallyButton(
        enabled: Boolean,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        // The same button serves both the add state and the save state. It keeps a touch target of
        // at least 88 by 48 dp and carries the Button.Add tag in both cases.
        ActionButton(
            onClick,
            modifier.testTag(ScanScreenTestTag.Button.Add).sizeIn(minWidth = 88.dp, minHeight = 48.dp),
            enabled,
            ButtonSize.MEDIUM,
            null,
            stringResource(2131755824),
        )
    }

    /**
     * Two-item dropdown for saving scanned products, opening downward. The action list is created
     * on first composition and reused after that, since remember is given no keys. The focus
     * requesters are shared with the entry button in ScanEntryContent.
     */
    @Composable
    fun SaveOptionsMenu(
        expanded: Boolean,
        menuFocusRequester: FocusRequester,
        buttonFocusRequester: FocusRequester,
        onDismiss: () -> Unit,
        onSaveToNew: () -> Unit,
        onSaveToExisting: () -> Unit,
        modifier: Modifier,
    ) {
        val actions = remember {
            persistentListOf(
                FabAction(2131755796, onSaveToNew, ScanScreenTestTag.Button.SaveToNewCollection),
                FabAction(2131755795, onSaveToExisting, ScanScreenTestTag.Button.SaveToExistingCollection),
            )
        }
        FabActionMenu(
            actions,
            expanded,
            MenuDirection.DOWN,
            onDismiss,
            menuFocusRequester,
            buttonFocusRequester,
            modifier,
        )
    }

    /**
     * Picks the entry button variant from the save component's state. Hidden shows nothing, the
     * add state shows a button that calls onAddClick, and the save state shows a button that
     * toggles the save menu. In both visible cases the enabled flag comes from the state.
     */
    @Composable
    fun ScanEntryContent(
        state: ScanEntryState,
        menuExpanded: Boolean,
        menuFocusRequester: FocusRequester,
        buttonFocusRequester: FocusRequester,
        onToggleMenu: () -> Unit,
        onAddClick: () -> Unit,
        modifier: Modifier,
    ) {
        when (state) {
            ScanEntryHidden -> Unit
            is ScanEntryAdd -> AddManuallyButton(state.enabled, onAddClick, modifier)
            is ScanEntrySave -> {
                // While the menu is open, a tap on the button moves focus back to the menu.
                val focusMenu: (() -> Unit)? = if (menuExpanded) {
                    { menuFocusRequester.requestFocus() }
                } else {
                    null
                }
                // The button carries buttonFocusRequester, so the menu can return focus to it.
                // optionalClickable receives focusMenu, which is null while the menu is closed.
                AddManuallyButton(
                    state.enabled,
                    onToggleMenu,
                    modifier.focusRequester(buttonFocusRequester).optionalClickable(focusMenu),
                )
            }
        }
    }

    /**
     * Screen-level handlers for system back, the save result dialogs and the login prompt.
     */
    @Composable
    fun ScanBottomSection(
        state: SaveScannedProductsState,
        loginPrompt: LoginPromptState,
        onBack: () -> Unit,
        onSaveDialogConfirm: () -> Unit,
        onSaveDialogDismiss: () -> Unit,
        onSaveDialogAction: () -> Unit,
        onLogIn: () -> Unit,
        onSignUp: () -> Unit,
        onLoginPromptDismiss: () -> Unit,
    ) {
        // System back goes to onBack only while backHandlerEnabled is true. Otherwise this handler
        // is disabled and back falls through to other handlers or to the default behavior.
        BackHandler(state.backHandlerEnabled) { onBack() }
        // state.dialog decides which save result dialog, if any, is shown, and the three callbacks
        // are forwarded to it.
        SaveResultDialogs(state.dialog, onSaveDialogConfirm, onSaveDialogDismiss, onSaveDialogAction)
        when (loginPrompt) {
            LoginPromptHidden -> Unit
            // LoginPromptShown renders the dialog from ActionButtonRow; LoginPromptHidden renders
            // nothing.
            LoginPromptShown -> ActionButtonRow(onLogIn, onSignUp, onLoginPromptDismiss)
        }
    }

    /**
     * A back arrow comes first, then an image that takes the remaining width, then a fixed-width
     * spacer on the right. The spacer balances the arrow, so the image sits near the center.
     */
    @Composable
    fun ScanTopBar(
        onBack: () -> Unit,
        modifier: Modifier,
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = onBack, modifier = Modifier.optionalTestTag(ScanScreenTestTag.Button.Back)) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, null)
            }
            Image(
                painterResource(2131165379),
                null,
                Modifier.weight(1.0f).padding(Spacing.c),
            )
            Spacer(Modifier.width(Sizes.d))
        }
    }

    /**
     * Entry composable for the screen. It collects component state flows, keeps the shared overlay
     * slot, and composes the body, the scan list sheet, the overlays and the bottom section in
     * that order. scanComponent must be a DefaultScanComponent, because the cast below throws
     * ClassCastException for any other ScanComponent.
     */
    @Composable
    fun ScanScreenRoot(
        scanComponent: ScanComponent,
        scanListComponent: ScanListComponent,
        saveScannedProductsComponent: SaveScannedProductsComponent,
        scannerVerificationLevelComponent: ScannerVerificationLevelComponent,
        modifier: Modifier = Modifier,
    ) {
        // These three states are collected before the Box because they are read in several places:
        // by the body, by the list sheet and its callbacks, and by the overlays.
        val scanListState by scanListComponent.stateOf(ScanListState::class).collectAsState()
        val cameraScanState by scanComponent.stateOf(ScanCameraState::class).collectAsState()
        val sessionState by scanComponent.stateOf(ScanSessionState::class).collectAsState()
        // Single overlay slot: setting a new ScanOverlay replaces the one shown, and null shows
        // none. It lives in remember, so an open sheet is not restored after recreation.
        var overlay by remember { mutableStateOf<ScanOverlay?>(null) }
        // The modifier parameter goes to ScanScreenBody, not to this Box, and the Box fills the
        // whole screen.
        Box(modifier = Modifier.fillMaxSize()) {
            // The scanners and the scan config are read from fields of the concrete
            // DefaultScanComponent.
            val defaultScanComponent = scanComponent as DefaultScanComponent
            val cardScanner = defaultScanComponent.cardScanner
            val ocrScanner = defaultScanComponent.ocrScanner
            val scannerSettings by scanComponent.stateOf(ScannerSettings::class).collectAsState()
            val scanConfig = defaultScanComponent.scanConfig
            val setupState by scanComponent.stateOf(ScanSetupState::class).collectAsState()
            val scanStatus by scanComponent.stateOf(ScanStatus::class).collectAsState()
            val recognitionState by scanComponent.stateOf(RecognitionState::class).collectAsState()
            val cameraState by scanComponent.stateOf(CameraState::class).collectAsState()
            val detectedCardState by scanComponent.stateOf(DetectedCardState::class).collectAsState()
            val mode by scanComponent.stateOf(ScanMode::class).collectAsState()
            val hintState by scanComponent.stateOf(ScanHintState::class).collectAsState()
            val entryState by saveScannedProductsComponent.stateOf(ScanEntryState::class).collectAsState()
            val saveProgressState by saveScannedProductsComponent.stateOf(SaveProgressState::class).collectAsState()
            // All state is passed positionally, in ScanScreenBody's parameter order. The three
            // save lambdas capture the current scanListState, so the save component receives the
            // list as it stood when the user tapped.
            ScanScreenBody(
                cardScanner,
                ocrScanner,
                scannerSettings,
                scanConfig,
                sessionState,
                setupState,
                scanStatus,
                recognitionState,
                cameraState,
                detectedCardState,
                mode,
                cameraScanState,
                hintState,
                entryState,
                saveProgressState,
                scanListState.mode,
                saveScannedProductsComponent::goBack,
                scanComponent::onScanEntryOptionsClick,
                scanComponent::onScanResult,
                scanComponent::onPokemonOcrCandidates,
                scanComponent::onPotentialCardSelected,
                scanComponent::onPlayPauseClick,
                scanComponent::onAddManuallyClick,
                scanComponent::onPotentialCardsSelectionDismissed,
                scanComponent::onNoCameraPermissionClick,
                { overlay = it },
                scanComponent::onScannedCardClick,
                scanComponent::onDeleteClick,
                scanComponent::onSwipeEnd,
                scanComponent::onQuantityPickerClick,
                scanComponent::onProductQuantityAction,
                scanComponent::onProductQuickEditClick,
                { saveScannedProductsComponent.onSaveToNewCollectionClick(scanListState) },
                { saveScannedProductsComponent.onSaveToExistingCollectionClick(scanListState) },
                { saveScannedProductsComponent.onAddClick(scanListState) },
                scanComponent::onDebugMenuClick,
                modifier,
            )
            // The list sheet is composed only while camera permission is not denied. On denial,
            // the permission page is the only content in this Box. Because the sheet comes later
            // in the Box, it draws above the body.
            if (cameraScanState !is CameraPermissionDenied) {
                val items by scanListComponent.stateOf(ScanListItems::class).collectAsState()
                val selection by scanListComponent.stateOf(ScanListSelection::class).collectAsState()
                // Reads the same ScanEntryState flow that entryState reads for the body, so both
                // entry buttons follow one state.
                val listEntryState by saveScannedProductsComponent.stateOf(ScanEntryState::class).collectAsState()
                val search by scanListComponent.stateOf(ScanListSearch::class).collectAsState()
                val sort by scanListComponent.stateOf(ScanListSort::class).collectAsState()
                // Callbacks are positional, in ScanListBottomSheet's order. The three { overlay =
                // it } lambdas let the sheet open any overlay. The entry options callback builds
                // an EntryOptionsOverlay from the current session state, the same overlay the more
                // chip opens.
                ScanListBottomSheet(
                    scanListState,
                    items,
                    selection,
                    listEntryState,
                    search,
                    sort,
                    scanListComponent::onProductClick,
                    scanComponent::onProductQuantityAction,
                    { overlay = it },
                    scanListComponent::onDeleteProductClick,
                    scanListComponent::onSelectMultipleInitiated,
                    { saveScannedProductsComponent.onSaveToNewCollectionClick(scanListState) },
                    { saveScannedProductsComponent.onSaveToExistingCollectionClick(scanListState) },
                    { saveScannedProductsComponent.onAddClick(scanListState) },
                    scanListComponent::onCloseSelectMultipleModeClick,
                    scanListComponent::onProductSelectionToggled,
                    { overlay = it },
                    { overlay = it },
                    { overlay = EntryOptionsOverlay(sessionState) },
                    scanListComponent::onSearchQuery,
                    scanComponent::onListExpandClick,
                    scanComponent::onListCollapseClick,
                    scanListComponent::onListFilterChange,
                    null,
                )
            }
        }
        // The overlay states are collected after the Box. Reading .value during composition still
        // subscribes, so a new emission recomposes this function just as the by delegates above
        // do.
        val quickEditState by scanComponent.stateOf(QuickEditState::class).collectAsState()
        // ScanSetupState is collected again at this level, separately from the collection inside
        // the Box's content lambda, whose value is scoped to that lambda.
        val setupState = scanComponent.stateOf(ScanSetupState::class).collectAsState().value
        val verificationState = scannerVerificationLevelComponent.stateOf(VerificationLevelState::class)
            .collectAsState().value
        val scannedProductState = scanComponent.stateOf(ScannedProductState::class).collectAsState().value
        val selectSetState = scanComponent.stateOf(SelectSetState::class).collectAsState().value
        // The overlays receive the scan component as their ComponentContext, the shared overlay
        // slot, and, as the last argument, a callback that clears the slot.
        ScanOverlays(
            scanComponent,
            overlay,
            scanListState,
            quickEditState,
            setupState,
            verificationState,
            scannedProductState,
            selectSetState,
            scanComponent::onQuickEditConfirm,
            scanComponent::onQuickEditChange,
            scanComponent::onOverlayPrimaryClick,
            scanComponent::onOverlaySecondaryClick,
            scanComponent::onClearScanListConfirmed,
            scanListComponent::onDeleteSelectedConfirmed,
            scanComponent::onQuantityPicked,
            scanComponent::onQuantityPickedForProduct,
            scanComponent::onQuantityPickerDismissed,
            { overlay = it },
            scannerVerificationLevelComponent::onLevelSelected,
            scannerVerificationLevelComponent::onLevelInfoClick,
            scanComponent::onPriceClick,
            scanComponent::onScannedProductClose,
            scanComponent::onScannedProductLinkClick,
            scanComponent::onSetSelected,
            scanComponent::onSetSelectionDismissed,
            scanListComponent::onSelectAllClick,
            scanListComponent::onDeselectAllClick,
            scanListComponent::onSaveSelectedClick,
            scanListComponent::onRemoveSelectedClick,
            scanListComponent::onGroupingToggled,
            scanListComponent::onFilterChange,
            scanListComponent::onSortChange,
            scanListComponent::onDeleteProductConfirmed,
            { overlay = null },
        )
        // The save state and the login prompt state drive the bottom section. Collecting them here
        // means changes to either recompose the root.
        val saveState = saveScannedProductsComponent.stateOf(SaveScannedProductsState::class).collectAsState().value
        val loginPrompt = scanComponent.stateOf(LoginPromptState::class).collectAsState().value
        ScanBottomSection(
            saveState,
            loginPrompt,
            saveScannedProductsComponent::onBackClick,
            saveScannedProductsComponent::onSaveDialogConfirmClick,
            saveScannedProductsComponent::onSaveDialogDismissClick,
            saveScannedProductsComponent::onSaveDialogActionClick,
            saveScannedProductsComponent::onLogInClick,
            saveScannedProductsComponent::onSignUpClick,
            scanComponent::onLoginPromptDismissed,
        )
    }

    /**
     * Owns the torch flag and chooses between the permission page and the camera layout. The whole
     * area sits in a loading container driven by saveProgressState.isLoading. ScanStatusContent is
     * composed after the container, so it does not depend on the permission branch or on loading.
     */
    @Composable
    fun ScanScreenBody(
        cardScanner: CardScanner,
        ocrScanner: OcrScanner,
        scannerSettings: ScannerSettings,
        scanConfig: ScanConfig,
        sessionState: ScanSessionState,
        setupState: ScanSetupState,
        scanStatus: ScanStatus,
        recognitionState: RecognitionState,
        cameraState: CameraState,
        detectedCardState: DetectedCardState,
        mode: ScanMode,
        cameraScanState: ScanCameraState,
        hintState: ScanHintState,
        entryState: ScanEntryState,
        saveProgressState: SaveProgressState,
        listMode: ScanListMode,
        onBackClick: () -> Unit,
        onScanEntryOptionsClick: () -> Unit,
        onScanResult: (ScanResult) -> Unit,
        onPokemonOcrCandidates: (List<String>) -> Unit,
        onPotentialCardSelected: (ProductDetails) -> Unit,
        onPlayPauseClick: () -> Unit,
        onAddManuallyClick: () -> Unit,
        onPotentialCardsSelectionDismissed: () -> Unit,
        onNoCameraPermissionClick: () -> Unit,
        onShowOverlay: (ScanOverlay) -> Unit,
        onScannedCardClick: (ProductKey) -> Unit,
        onDeleteClick: () -> Unit,
        onSwipeEnd: (SwipeableActions) -> Unit,
        onQuantityPickerClick: () -> Unit,
        onProductQuantityAction: (ProductQuantityAction) -> Unit,
        onProductQuickEditClick: () -> Unit,
        onSaveToNewCollection: () -> Unit,
        onSaveToExistingCollection: () -> Unit,
        onAddClick: () -> Unit,
        onDebugMenuClick: () -> Unit,
        modifier: Modifier,
    ) {
        // rememberSaveable keeps the torch state across activity recreation. The torch chip flips
        // it, and the same value goes both to the controls and to CameraScanner.
        val torchOn = rememberSaveable { mutableStateOf(false) }
        LoadingContainer(saveProgressState.isLoading, SaveProgressTestTag(), modifier) {
            if (cameraScanState is CameraPermissionDenied) {
                NoCameraPermissionContent(onNoCameraPermissionClick, onBackClick)
            } else {
                // Arguments are positional, in ScanMainContent's parameter order. The setup
                // options callback ignores the ScanSetupState it receives and opens an
                // EntryOptionsOverlay built from sessionState. onScanEntryOptionsClick is wired to
                // the setup bar. The trailing lambda is the camera content.
                ScanMainContent(
                    cameraState,
                    entryState,
                    setupState,
                    detectedCardState,
                    mode,
                    cameraScanState,
                    hintState,
                    listMode,
                    torchOn.value,
                    sessionState.isTorchAvailable,
                    onScannedCardClick,
                    onPlayPauseClick,
                    onBackClick,
                    { torchOn.value = !torchOn.value },
                    onAddManuallyClick,
                    { onShowOverlay(EntryOptionsOverlay(sessionState)) },
                    onScanEntryOptionsClick,
                    onSwipeEnd,
                    onProductQuantityAction,
                    onQuantityPickerClick,
                    onShowOverlay,
                    onDeleteClick,
                    onSaveToNewCollection,
                    onSaveToExistingCollection,
                    onAddClick,
                    onDebugMenuClick,
                    Modifier,
                ) {
                    // Scan results go to onScanResult and lists of OCR candidate strings go to the
                    // OCR callback. torchOn.value is read here, so toggling the torch recomposes
                    // the scanner with the new value.
                    CameraScanner(
                        cardScanner,
                        ocrScanner,
                        scannerSettings,
                        recognitionState,
                        scanConfig,
                        torchOn.value,
                        onScanResult,
                        onPokemonOcrCandidates,
                    )
                }
            }
        }
        // The three callbacks map to onAction, onSecondary and onTertiary: picking a candidate,
        // switching to manual add, and dismissal.
        ScanStatusContent(scanStatus, onPotentialCardSelected, onAddManuallyClick, onPotentialCardsSelectionDismissed)
    }

    /**
     * Shows the sheet that matches the current overlay, then the scanned product card, the
     * set-selection sheet and any confirmation dialog. The card and the set sheet do not depend on
     * the overlay, so they can appear together with a sheet. Confirmation dialogs have their own
     * local slot, separate from the overlay, so a dialog opened from a sheet stays after that
     * sheet is dismissed.
     */
    @Composable
    fun ScanOverlays(
        componentContext: ComponentContext,
        overlay: ScanOverlay?,
        scanListState: ScanListState,
        quickEditState: QuickEditState,
        setupState: ScanSetupState,
        verificationState: VerificationLevelState,
        scannedProductState: ScannedProductState,
        selectSetState: SelectSetState,
        onQuickEditConfirm: (CollectionEntry) -> Unit,
        onQuickEditChange: (EntryQuantity) -> Unit,
        onOverlayPrimaryClick: () -> Unit,
        onOverlaySecondaryClick: () -> Unit,
        onClearScanListConfirmed: () -> Unit,
        onDeleteSelectedConfirmed: () -> Unit,
        onQuantityPicked: (Int) -> Unit,
        onQuantityPickedForProduct: (Int) -> Unit,
        onQuantityPickerDismissed: () -> Unit,
        onShowOverlay: (ScanOverlay) -> Unit,
        onLevelSelected: (VerificationLevel) -> Unit,
        onLevelInfoClick: (VerificationLevel) -> Unit,
        onPriceClick: (Long, Long, Int) -> Unit,
        onScannedProductClose: () -> Unit,
        onScannedProductLinkClick: (ScannedProductState) -> Unit,
        onSetSelected: (Long) -> Unit,
        onSetSelectionDismissed: () -> Unit,
        onSelectAllClick: () -> Unit,
        onDeselectAllClick: () -> Unit,
        onSaveSelectedClick: () -> Unit,
        onRemoveSelectedClick: () -> Unit,
        onGroupingToggled: (Boolean) -> Unit,
        onFilterChange: (ListFilterState) -> Unit,
        onSortChange: (ListFilterState) -> Unit,
        onDeleteProductConfirmed: (ProductKey) -> Unit,
        onDismissOverlay: () -> Unit,
    ) {
        // Local dialog slot. The settings, view options, selection and sort/filter sheets set it,
        // and within this function only ConfirmationDialog's dismiss lambda clears it.
        var dialog by remember { mutableStateOf<ScanListDialog?>(null) }
        // Notes on the branches. The settings sheet gets a callback that shows the same overlay
        // again and one that opens VerificationLevelOverlay. Selection actions are enabled when
        // count is above 0 and open DeleteSelectedDialog with that count. The sort/filter sheet
        // may set any dialog and receives a flag that is true only in FULL list mode. View options
        // turn grouping on by passing true.
        when (overlay) {
            null -> Unit
            is QuickEditOverlay -> QuickEditSheet(
                overlay.entry,
                quickEditState.quantity,
                {
                    // Confirm reports the edited entry first and then clears the overlay, so the
                    // sheet closes after the component has the value.
                    onQuickEditConfirm(it)
                    onDismissOverlay()
                },
                onQuickEditChange,
                { onDismissOverlay() },
            )
            is ScanSettingsOverlay -> ScanOptionsSheet(
                overlay.enabled,
                { onShowOverlay(overlay) },
                onOverlayPrimaryClick,
                onOverlaySecondaryClick,
                { onShowOverlay(VerificationLevelOverlay) },
                { dialog = ClearScanListDialog },
                onDismissOverlay,
            )
            is EntryOptionsOverlay -> {
                // GameCategorySelectionComponent is resolved from Koin with this component context
                // and the current overlay as parameters.
                val gameCategoryComponent = koinInject<GameCategorySelectionComponent>(
                    parameters = { parametersOf(componentContext, overlay) },
                )
                // The available categories come from setupState, while the current selection comes
                // from the injected component.
                val gameCategories = setupState.entryOptions.gameCategories
                val selectionState by gameCategoryComponent.stateOf(GameCategorySelectionState::class)
                    .collectAsState()
                // The last callback lets the sheet replace itself with another overlay.
                GameCategorySheet(
                    selectionState,
                    gameCategories,
                    gameCategoryComponent::onGameCategorySelected,
                    gameCategoryComponent::onSaveEntryOptions,
                    onDismissOverlay,
                    { onShowOverlay(it) },
                )
            }
            is QuantityPickerOverlay -> QuantityPicker(
                overlay.quantity,
                { quantity ->
                    if (scannedProductState is ScannedProductLoaded) {
                        // While a scanned product is loaded, the picked quantity goes to the
                        // product handler. Example: with ScannedProductLoaded showing and 3
                        // picked, onQuantityPickedForProduct(3) runs; with ScannedProductNone,
                        // onQuantityPicked(3) runs. Picking does not clear the overlay here.
                        onQuantityPickedForProduct(quantity)
                    } else {
                        onQuantityPicked(quantity)
                    }
                },
                {
                    // Dismiss notifies the component first and then clears the slot.
                    onQuantityPickerDismissed()
                    onDismissOverlay()
                },
            )
            // This branch matches VerificationLevelOverlay by equality rather than by a type
            // check.
            VerificationLevelOverlay -> ScannerVerificationLevelSheet(
                verificationState,
                onLevelSelected,
                onLevelInfoClick,
                onDismissOverlay,
            )
            is SelectionActionsOverlay -> SelectionActionsSheet(
                overlay.count > 0,
                onSelectAllClick,
                onDeselectAllClick,
                onSaveSelectedClick,
                onRemoveSelectedClick,
                { dialog = DeleteSelectedDialog(overlay.count) },
                onDismissOverlay,
            )
            is SortFilterOverlay -> ListFilterSheet(
                overlay.filter,
                onGroupingToggled,
                onFilterChange,
                onSortChange,
                { dialog = it },
                onDismissOverlay,
                Modifier,
                scanListState.mode == ScanListMode.FULL,
            )
            is ViewOptionsOverlay -> ListOptionsSheet(
                overlay.enabled,
                { onGroupingToggled(true) },
                onOverlayPrimaryClick,
                { dialog = ClearScanListDialog },
                onDismissOverlay,
            )
        }
        val isSelectSetShown = selectSetState is SelectSetVisible
        // Example: with the sort/filter sheet open, overlay is not null, so the product card is
        // disabled.
        ScannedProductDetails(
            scannedProductState,
            overlay != null,
            isSelectSetShown,
            onShowOverlay,
            onPriceClick,
            onScannedProductClose,
            onScannedProductLinkClick,
        )
        // Set selection is shown for selectSetState.productId. The sheet receives the component
        // context and reports either the chosen set id or a dismissal.
        when (selectSetState) {
            is SelectSetVisible -> SelectSetBottomSheet(
                componentContext,
                selectSetState.productId,
                onSetSelected,
                onSetSelectionDismissed,
            )
            SelectSetHidden -> Unit
        }
        // The title, message, confirm tag and confirm action are chosen per dialog type, and all
        // three types share one confirm label.
        dialog?.let { current ->
            val title = when (current) {
                ClearScanListDialog -> stringResource(2131755799)
                is DeleteSelectedDialog -> stringResource(2131755800)
                is DeleteProductDialog -> stringResource(2131755802)
            }
            val message = when (current) {
                // For DeleteSelectedDialog the message comes from a plural resource chosen by
                // count, so counts such as 1 and 5 can select different quantity forms.
                ClearScanListDialog -> stringResource(2131755798)
                is DeleteSelectedDialog -> pluralStringResource(2131623952, current.count)
                is DeleteProductDialog -> stringResource(2131755801)
            }
            val confirmText = stringResource(2131755797)
            // Delete-product dialogs use the DeleteItemDialog confirm tag. Clear-list and
            // delete-selected dialogs both use the ClearScanListDialog tag.
            val confirmTag: TestTag = if (current is DeleteProductDialog) {
                ScanListScreenTestTag.DeleteItemDialog.Confirm
            } else {
                ScanListScreenTestTag.ClearScanListDialog.Confirm
            }
            // The delete-product confirmation captures current.productKey in a lambda. The other
            // two confirmations take no arguments and are passed directly.
            val onConfirm: () -> Unit = when (current) {
                ClearScanListDialog -> onClearScanListConfirmed
                is DeleteSelectedDialog -> onDeleteSelectedConfirmed
                is DeleteProductDialog -> {
                    { onDeleteProductConfirmed(current.productKey) }
                }
            }
            // Dismiss sets the dialog slot back to null.
            ConfirmationDialog(title, message, confirmText, confirmTag, { dialog = null }, onConfirm)
        }
    }

    /**
     * Tappable line describing the current scan setup, followed by an icon. With a label, the text
     * reads: prefix, bold title, connector, bold name, each part separated by one space. Example:
     * for name Y it reads "<prefix> <title> <connector> Y", with the title and Y in bold. With no
     * label the text is empty, but the icon is still shown.
     */
    @Composable
    fun ScanSetupBar(
        setup: ScanSetupLabel?,
        onClick: () -> Unit,
        modifier: Modifier,
    ) {
        // rippleClickable sits on the outer Box, so the whole bar is the tap target, not just the
        // text.
        Box(modifier = modifier.rippleClickable(onClick)) {
            Row(
                modifier = Modifier.align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // One SpanStyle is applied to both inserted values, the setup title and the setup
                // name.
                val highlight = SpanStyle(color = ThemeColors.a, fontWeight = FontWeight.Bold)
                val text = if (setup == null) {
                    AnnotatedString("")
                } else {
                    buildAnnotatedString {
                        append(stringResource(2131755827))
                        append(" ")
                        withStyle(highlight) {
                            append(stringResource(setup.titleRes))
                        }
                        append(" ")
                        append(stringResource(2131755826))
                        append(" ")
                        withStyle(highlight) {
                            append(setup.name)
                        }
                    }
                }
                Text(
                    text = text,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = ThemeColors.a,
                    textAlign = TextAlign.Center,
                    style = Typography.e,
                )
                Spacer(Modifier.width(Spacing.b))
                // The icon has its own content description from a string resource.
                Icon(painterResource(2131165355), stringResource(2131755825))
            }
        }
    }

    /**
     * Camera screen layout: a measured header with the top bar and the setup bar, then a clipped
     * area that takes the remaining height and stacks the camera content, the controls and the
     * detected-card sheet. The header height also places the empty-scan hint below the header.
     * Inside the camera area, later children draw above earlier ones, so everything draws over the
     * preview.
     */
    @Composable
    fun ScanMainContent(
        cameraState: CameraState,
        entryState: ScanEntryState,
        setupState: ScanSetupState,
        detectedCardState: DetectedCardState,
        mode: ScanMode,
        cameraScanState: ScanCameraState,
        hintState: ScanHintState,
        listMode: ScanListMode,
        isTorchOn: Boolean,
        torchEnabled: Boolean,
        onProductClick: (ProductKey) -> Unit,
        onPlayPauseClick: () -> Unit,
        onBackClick: () -> Unit,
        onTorchClick: () -> Unit,
        onAddManuallyClick: () -> Unit,
        onSetupOptionsClick: (ScanSetupState) -> Unit,
        onSetupClick: () -> Unit,
        onSwipeEnd: (SwipeableActions) -> Unit,
        onQuantityAction: (ProductQuantityAction) -> Unit,
        onQuantityPickerClick: () -> Unit,
        onShowOverlay: (ScanOverlay) -> Unit,
        onDeleteClick: () -> Unit,
        onSaveToNewCollection: () -> Unit,
        onSaveToExistingCollection: () -> Unit,
        onAddClick: () -> Unit,
        onDebugMenuClick: () -> Unit,
        modifier: Modifier,
        content: @Composable () -> Unit,
    ) {
        // Header height in pixels, updated after each layout of the header and used to offset the
        // hint.
        var headerHeight by remember { mutableIntStateOf(0) }
        // statusBarsPadding keeps all content below the status bar.
        Box(modifier = modifier.background(BackgroundColors.b).statusBarsPadding()) {
            Column(
                modifier = Modifier.screenContentPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Column(
                    modifier = Modifier.onGloballyPositioned { headerHeight = it.size.height },
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // A long press on the top bar calls onDebugMenuClick. pointerInput is keyed on
                    // that callback, so the gesture detector restarts when a different callback
                    // instance is passed.
                    ScanTopBar(
                        onBackClick,
                        Modifier
                            .padding(horizontal = Spacing.d)
                            .padding(top = Spacing.b)
                            .pointerInput(onDebugMenuClick) {
                                detectTapGestures(onLongPress = { onDebugMenuClick() })
                            },
                    )
                    Spacer(Modifier.height(Spacing.d))
                    // The setup bar label comes from setupState. A tap calls onSetupClick, which
                    // ScanScreenBody wires to onScanEntryOptionsClick.
                    ScanSetupBar(
                        setupState.label,
                        onSetupClick,
                        Modifier
                            .fillMaxWidth(1.0f)
                            .padding(horizontal = Spacing.f)
                            .testTag(ScanScreenTestTag.Button.ScanSetupBar),
                    )
                }
                Spacer(Modifier.height(Spacing.f))
                // weight(1) gives the camera area all the height left after the header and the
                // spacer. Clipping keeps the preview inside the area's shape.
                Box(modifier = Modifier.weight(1.0f).clip(Shapes.t).fillMaxWidth(1.0f)) {
                    // The camera content is composed first, so the controls and the card sheet
                    // draw over it.
                    content()
                    com.google.android.gms.internal.measurement.b(cameraState, null)
                    // isPlaying is true only when the camera state is CameraScanning. The more
                    // chip opens setup options with the current setupState.
                    ScanControls(
                        cameraScanState is CameraScanning,
                        isTorchOn,
                        torchEnabled,
                        entryState,
                        onPlayPauseClick,
                        onTorchClick,
                        { onSetupOptionsClick(setupState) },
                        onAddManuallyClick,
                        onSaveToNewCollection,
                        onSaveToExistingCollection,
                        onAddClick,
                        Modifier.fillMaxWidth(1.0f).padding(Spacing.f),
                    )
                    // Example: in MINIMAL mode the detected-card sheet is raised 68 dp plus
                    // Spacing.f above the bottom; in any other mode it is raised 0 dp. The change
                    // is animated.
                    val bottomOffset by animateDpAsState(
                        if (listMode == ScanListMode.MINIMAL) 68.dp + Spacing.f else 0.dp,
                    )
                    // The sheet is fully drawn only in MINIMAL mode and transparent otherwise.
                    // Alpha changes drawing only, so the sheet stays in layout.
                    val sheetAlpha by animateFloatAsState(if (listMode == ScanListMode.MINIMAL) 1.0f else 0.0f)
                    // The sheet is aligned to the bottom. The animated offset is applied before
                    // the navigation bar inset, so the two add up.
                    ScanModalSheet(
                        detectedCardState,
                        mode,
                        onProductClick,
                        onSwipeEnd,
                        onQuantityAction,
                        onQuantityPickerClick,
                        onShowOverlay,
                        onDeleteClick,
                        Modifier
                            .align(Alignment.BottomCenter)
                            .padding(bottom = bottomOffset)
                            .navigationBarsPadding()
                            .alpha(sheetAlpha),
                    )
                }
            }
            // The hint sits below the measured header: its top padding equals headerHeight
            // converted with pxToDp. It is placed in the outer Box, so it draws over the camera
            // area, and it fades in or out with hintState.visible.
            AnimatedVisibility(
                visible = hintState.visible,
                modifier = Modifier.align(Alignment.TopCenter).padding(top = pxToDp(headerHeight)),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                ScanEmptyHint()
            }
        }
    }

    /**
     * Rounded box holding one message; the caller decides where it is placed.
     */
    @Composable
    fun ScanEmptyHint(
        modifier: Modifier = Modifier,
    ) {
        Box(
            modifier = modifier.clip(Shapes.t).background(BackgroundColors.a).padding(Spacing.g),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(2131755828),
                color = ThemeColors.c,
                style = Typography.b,
            )
        }
    }

    /**
     * Reports a ScanListClearTapped experiment event through the global tracker holder with two
     * properties: the list mode as an analytics value and the source string supplied by the
     * caller. It is a plain function, so it can be called from click handlers outside composition.
     */
    fun trackScanEvent(mode: ScanListMode, source: String) {
        AnalyticsTrackerHolder.Instance.trackExperiment(
            AnalyticsEvent.ScanListClearTapped,
            listOf(
                ScanListStage(mode.toAnalyticsValue()),
                ScanListSource(source),
            ),
        )
    }
}
