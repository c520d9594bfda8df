/*
 * Provides the Compose pieces for the app's modal surfaces: a bottom-sheet frame, a centered
 * confirmation dialog, and the rows and buttons placed inside them. contentSheet wraps
 * ModalBottomSheet and puts titledSheet above the caller's content; messageDialog and
 * twoButtonDialog both build on it, the latter through twoLabeledButtons. dialogHost switches on a
 * DialogUiState: for ConfirmState it shows confirmDialog (cancelButton header, message,
 * actionButtons) in a platform Dialog, and for HiddenState it only fires that state's callback.
 * Colors, spacing and shapes come from theme tokens read during composition, and the only state
 * kept here is the sheet state and coroutine scope held inside contentSheet.
 */
package app.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.theme.AppColors as ThemeColors
import app.theme.DialogColors
import app.theme.dialog.DialogPalette
import app.theme.dialog.DialogShapes
import app.theme.dialog.DialogSpacing
import app.theme.DialogTypography
import app.theme.IconSizes
import app.theme.Dimens
import ui.typography.BodyTextStyles
import ui.typography.LabelTextStyles
import app.ui.dialog.ConfirmState
import app.ui.dialog.DialogUiState
import app.ui.dialog.HiddenState
import app.ui.modifier.tappable
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.testTag
import kotlinx.coroutines.launch

/**
 * Sheet header with title and close icon.
 */
@Composable
fun titledSheet(
    title: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    compact: Boolean
) {

    // Theme tokens are read from the current composition, so the header follows whichever token
    // set the caller has provided.
    val colors = ThemeColors.tokens.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.horizontalPadding),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight(1f) lets the title take the leftover width, so the close icon keeps its full
        // size. A long title is shortened in the middle on one line. The caller's modifier is
        // applied to this Text, not to the Row.
        Text(
            text = title,
            modifier = modifier
                .weight(1f)
                .padding(
                    end = Dimens.spacingSmall
                ),
            color = colors.colorTextPrimary,
            overflow = TextOverflow.MiddleEllipsis,
            maxLines = 1,
            style = LabelTextStyles.labelMedium
        )
        // Modifier order shapes the icon: the circular outline is drawn first, then the padding
        // insets the glyph inside it, so the ring sits iconPadding outside the small icon.
        Icon(
            painterResource(R.drawable.ic_close_simple),
            contentDescription = stringResource(R.string.icon_close),
            modifier = Modifier
            .border(Dimens.borderWidth, colors.colorOutline, CircleShape)
            .padding(Dimens.iconPadding)
            .size(IconSizes.small)
            .tappable( onCloseClick )
            .testTag( CommonTestTag.BottomSheet.Button.Close ),
            tint = colors.colorIconPrimary
        )
    }
    // Without compact, a small gap separates the header from the content; with compact the content
    // starts right under the header.
    if( compact.not() ) {
        Spacer(modifier = Modifier.height(
            Dimens.spacingSmall
        ))
    }
}




/**
 * Row with icon, text (and an optional description under it) and action.
 */
@Composable
fun iconActionRow(
    icon: Painter,
    title: String,
    onClick: () -> Unit,
    testTag: TestTag,
    modifier: Modifier = Modifier,
    tint: Color = ThemeColors.tokens.current.colorTextPrimary,
    enabled: Boolean = true,
    contentDescription: String? = null,
    showProgressIndicator: Boolean = false,
    description: String? = null
) {

    // The clickable and padding sit on the outer Column, so the whole padded row reacts to taps.
    // When enabled is false the row stays visible but ignores clicks.
    Column(
        modifier = modifier
            .clickable(enabled = enabled, onClick = onClick)
            .padding(
                horizontal = Dimens.horizontalPadding
            )
            .testTag( testTag )
            .semantics(mergeDescendants = false) {
                // Assigned only when a description is given, so a null leaves the row's semantics
                // as the children provide them.
                if (contentDescription != null) this.contentDescription = contentDescription
            }
    ) {
        // The 48dp minimum height keeps the row tall enough to tap even when the title is short
        // and no description is shown.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .defaultMinSize(minHeight = 48.dp)
                .padding(vertical = Dimens.verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon has no content description of its own; the title text or the row's optional
            // description carries the meaning.
            Icon(
                painter = icon,
                contentDescription = null,
                modifier = Modifier.size( IconSizes.medium ),
                tint = tint
            )
            // Taking the leftover width pushes the optional spinner to the row's end.
            Column(modifier = Modifier.weight(1f).padding(horizontal = Dimens.spacingSmall)) {
                // The title uses the same tint as the icon, so passing a tint recolors both, and
                // the spinner too.
                Text(
                    text = title,
                    color = tint,
                    style = BodyTextStyles.bodyLarge
                )
                // An optional description sits under the title in the secondary text colour.
                if (description != null) {
                    Text(text = description, color = ThemeColors.tokens.current.colorTextSecondary, style = BodyTextStyles.bodySmall)
                }
            }
            // A running action (such as clearing the scans) shows a small spinner at the row's end.
            if (showProgressIndicator) {
                // The 2dp stroke keeps the ring readable at the small icon size.
                CircularProgressIndicator(modifier = Modifier.size(IconSizes.small), color = tint, strokeWidth = 2.dp)
            }
        }
    }
}


/**
 *  CANCEL and CONFIRM button for buttons
 */
@Composable
fun actionButtons(
    state: ConfirmState,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit
) {
    // Both buttons get weight(1f), so they split the width equally around the fixed spacer.
    Row(
        modifier =  Modifier.padding(horizontal = DialogSpacing.medium),
        verticalAlignment = Alignment.Top
    ) {

        // The Cancel label is wired to onPrimaryButtonClick and carries the primary test tag.
        LabeledTextButton(
            text = stringResource(R.string.button_cancel),
            onClick = onPrimaryButtonClick,
            modifier = Modifier
                        .testTag( state.testTags.primaryTag )
                        .weight( 1f )
        )
        Spacer(modifier = Modifier.width(DialogSpacing.large))
        // The Confirm button shows the loading state from ConfirmState.isLoading and runs
        // onSecondaryButtonClick.
        TextActionButton(
            text = stringResource(R.string.button_confirm),
            onClick = onSecondaryButtonClick,
            modifier = Modifier
                        .testTag( state.testTags.secondaryTag )
                        .weight( 1f ),
            isLoading = state.isLoading,
            containerColor = DialogPalette.confirm
        )
    }
}


/**
 *  Confirmation dialog with CONFIRM and CANCEL button
 */
@Composable
fun confirmDialog(
    state: ConfirmState,
    onDismissRequest: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier

) {

    // Clipping to the card shape before the rectangular background gives the panel its rounded
    // corners.
    Column(
        modifier = modifier
            .clip(DialogShapes.card)
            .background(DialogPalette.background, RectangleShape)
    ) {

        // header with close button
        cancelButton(
            state = state,
            onClick = onDismissRequest
        )

        // divider
        HorizontalDivider(
            modifier = Modifier.fillMaxWidth(),
            color = DialogPalette.divider
        )
        // dialog content
        Text(
            text = stringResource(R.string.dialog_message_default),
            modifier = Modifier.padding(
                DialogSpacing.medium
            ),
            color = DialogColors.textPrimary,
            style = DialogTypography.title
        )

        // CONFIRM and CANCEL button
        actionButtons(
            state = state,
            onPrimaryButtonClick = onSecondaryButtonClick,
            onSecondaryButtonClick = onPrimaryButtonClick
        )
        // Bottom gap under the buttons, because actionButtons adds only horizontal padding.
        Spacer(modifier = Modifier.height(
            24.dp
        ))
    }
}


/**
 *  Header row with the dialog title and a close button.
 */
@Composable
fun cancelButton(
   state: ConfirmState,
   onClick: () -> Unit,
   modifier: Modifier = Modifier
) {

    // Only top padding is set here; the Text and IconButton add their own spacing on the other
    // sides.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding( top = DialogSpacing.top ),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // The title text comes from a fixed string resource rather than from state, so every
        // confirmation dialog shows the same heading.
        Text(
            text = stringResource( R.string.dialog_title_default ),
            modifier = Modifier
                .weight(1f)
                .padding(vertical = DialogSpacing.medium)
                .padding(start = DialogSpacing.medium),
            color = DialogColors.textPrimary,
            overflow = TextOverflow.MiddleEllipsis,
            maxLines = 1,
            style = DialogTypography.body
        )


        // The 48dp size is applied after the horizontal padding, so the touch area stays 48dp and
        // the padding adds space beside it.
        IconButton(
            onClick = onClick,
            modifier = Modifier
                .testTag( state.testTags.closeTag )
                .padding(
                    horizontal = DialogSpacing.large
                )
                .size(48.dp)
        ) {
            // The close glyph matches the one in titledSheet, so sheets and dialogs show the same
            // close icon.
            Icon(
                painter = painterResource(R.drawable.ic_close_simple),
                contentDescription = stringResource(R.string.icon_close)
            )
        }
    }
}



/**
 *  Message with a primary and a secondary button.
 */
@Composable
fun twoLabeledButtons(
    title: String,
    primaryText: String,
    primaryTag: TestTag,
    secondaryText: String,
    secondaryTag: TestTag,
    onChange: (Boolean) -> Unit,
    onPrimary: () -> Unit,
    onSecondary: () -> Unit
) {

    // Clipped to the sheet shape before the rectangular background fill, the same way as the
    // confirm card.
    Column(
        modifier = Modifier
            .clip(DialogShapes.sheet)
            .background(DialogPalette.background, RectangleShape)
    ) {

        // The title argument holds the message body here; twoButtonDialog passes its message into
        // it.
        Text(
            text = title,
            modifier = Modifier.padding(
                horizontal = DialogSpacing.horizontal,
                vertical = DialogSpacing.medium
            ),
            color = DialogColors.textPrimary,
            style = DialogTypography.title
        )

        // primary button
        TextActionButton(
            text = primaryText,
            onClick = {
                onChange(true)
                onPrimary()
            },
            modifier = Modifier
                .testTag( primaryTag )
                .fillMaxWidth()
                .padding(horizontal = DialogSpacing.horizontal)
                .padding(bottom = DialogSpacing.bottom)
        )

        // secondary button
        LabeledTextButton(
            text = secondaryText,
            onClick = {
                onChange(true)
                onSecondary()
            },
            modifier = Modifier
                .testTag( secondaryTag )
                .fillMaxWidth()
                .padding(horizontal = DialogSpacing.horizontal)
                .padding(bottom = DialogSpacing.horizontal)
        )
    }
}


/**
 * Checkbox row UI component.
 */
@Composable
fun checkboxRow(
    title: String,
    onClick: () -> Unit,
    testTag: CommonTestTag,
    textTestTag: CommonTestTag,
    checkTestTag: CommonTestTag,
    modifier: Modifier = Modifier,
    checked: Boolean,
    contentDescription: String? = null
) {

    // container
    Box(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp)
            .clickable( onClick = onClick )
            .padding(
                horizontal = Dimens.horizontalPadding
            )
            .testTag( testTag )
            .semantics(mergeDescendants = false) {
                // As in iconActionRow, an absent description leaves the row's default semantics
                // unchanged.
                if (contentDescription != null) this.contentDescription = contentDescription
            }
    ) {
        // Read inside the Box scope so both the highlight and the text use the current token set.
        val colors = ThemeColors.tokens.current

        // Padding comes before the clip, so the clipped, highlighted area is inset vertically from
        // the tappable Box and the row keeps its 56dp minimum touch height.
        var rowModifier = Modifier
            .align(Alignment.CenterStart)
            .padding(vertical = Dimens.verticalPadding)
            .clip(DialogShapes.checkbox)
        // highlighted background and border while checked
        if ( checked ) {
            // Background and border are added only when checked. For example, an unchecked row
            // draws neither fill nor outline, only its title.
            rowModifier = rowModifier
                .background(colors.colorBgSelected, RectangleShape)
                .border(1.dp, colors.colorBorderPrimary, DialogShapes.checkbox)
        }

        // The start padding is added after the background, so the title sits inside the
        // highlighted area rather than against its edge.
        Row(
            modifier = rowModifier
                .padding(
                    start = Dimens.horizontalPadding
                )
                .fillMaxWidth()
        ) {

            // title
            Text(
                text = title,
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .weight(1f)
                    .padding(end = Dimens.spacingSmall)
                    .testTag( textTestTag ),
                color = colors.colorTextPrimary,
                style = BodyTextStyles.bodyLarge
            )

            // checkbox
            androidx.compose.animation.AnimatedVisibility(visible = checked) {
                // AnimatedVisibility fades the check mark in and out when checked changes, instead
                // of swapping it instantly.
                Icon(
                    painter = painterResource(R.drawable.ic_check),
                    contentDescription = null,
                    modifier = Modifier.testTag( checkTestTag ),
                    tint = colors.colorIconPrimary
                )
            }
        }
    }
}

/**
 * A standardized simple message dialog with a title and a button.
 */
@Composable
fun messageDialog(
    title: String,
    message: String,
    buttonText: String,
    buttonTestTag: TestTag,
    onDismissRequest: () -> Unit,
    onButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Tokens are read here because the content lambda below also uses them.
    val colors = ThemeColors.tokens.current

    // Passes skipPartiallyExpanded = false and leaves skipHalfExpanded at its default of true. The
    // button first runs onButtonClick and then onDismissRequest, so the close is reported after
    // the action.
    contentSheet(
        title = title,
        onCloseClick = onDismissRequest,
        modifier = modifier,
        skipPartiallyExpanded = false,
        content = {
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = Dimens.horizontalPadding),
                color = colors.colorTextPrimary,
                style = BodyTextStyles.bodyLarge
            )
            TextActionButton(
                text = buttonText,
                onClick = {
                    onButtonClick()
                    onDismissRequest()
                },
                modifier = Modifier.testTag( buttonTestTag )
            )
        }
    )
}

/**
 * Dialog host
 */
@Composable
fun dialogHost(
    state: DialogUiState,
    onDismissRequest: () -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    // The when expression only handles ConfirmState and HiddenState.
    when ( state ) {

        // a confirmation dialog
        is ConfirmState -> {

            // The platform Dialog reports back-press and outside taps through the same
            // onDismissRequest as the header's close button.
            Dialog(
                onDismissRequest = onDismissRequest
            ) {
                // confirmDialog swaps the two callbacks when it passes them on, so here the Cancel
                // button ends in onSecondaryButtonClick and the Confirm button in
                // onPrimaryButtonClick.
                confirmDialog(
                    state = state,
                    onDismissRequest = onDismissRequest,
                    onPrimaryButtonClick = onPrimaryButtonClick,
                    onSecondaryButtonClick = onSecondaryButtonClick
                )
            }
        }
        // no dialog, only the optional callback runs
        is HiddenState -> {

            // Keyed on the state, the effect runs onCancel once when a HiddenState arrives. It
            // runs again only when a state that does not compare equal replaces it, not on every
            // recomposition.
            LaunchedEffect( state ) {
                // A null onCancel means nothing runs, and the hidden state draws no UI at all.
                state.onCancel?.invoke()
            }
        }
    }
}


/**
 * A dialog with two buttons.
 */
@Composable
fun twoButtonDialog(
    title: String,
    message: String,
    primaryButtonText: String,
    primaryButtonTestTag: TestTag,
    secondaryButtonText: String,
    secondaryButtonTestTag: TestTag,
    onDismissRequest: (Boolean) -> Unit,
    onPrimaryButtonClick: () -> Unit,
    onSecondaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = false
) {
    // dismiss action
    val onDismiss: () -> Unit = remember( onDismissRequest ) {
        { onDismissRequest(false) }
    }

    // bottom sheet
    contentSheet(
        title = title,
        onCloseClick = onDismiss,
        skipHalfExpanded = enabled,
        modifier = modifier,
        content = {
            twoLabeledButtons(
                title = message,
                primaryText = primaryButtonText,
                primaryTag = primaryButtonTestTag,
                secondaryText = secondaryButtonText,
                secondaryTag = secondaryButtonTestTag,
                onChange = onDismissRequest,
                onPrimary = onPrimaryButtonClick,
                onSecondary = onSecondaryButtonClick
            )
        }
    )
}



/**
 * Content sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun contentSheet(
    title: String,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
    skipPartiallyExpanded: Boolean = true,
    isVisible: Boolean = false,
    skipHalfExpanded: Boolean = true,
    content: @Composable () -> Unit
) {
    // Read outside the sheet so the container and scrim colors follow the current token set.
    val colors = ThemeColors.tokens.current
    // The scope lives with this composable and runs the sheet's hide animation from the header's
    // close button.
    val scope = rememberCoroutineScope()

    // sheet state
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = skipPartiallyExpanded,
        confirmValueChange = { newValue ->
            if (newValue == SheetValue.PartiallyExpanded)
                !skipHalfExpanded
            else true
        }
    )


    // hides the sheet before reporting the close
    val onDismiss: () -> Unit = remember( scope, sheetState, onCloseClick ) {
        {
            // invokeOnCompletion also runs when the hide job is cancelled. Checking isVisible
            // reports the close only when the sheet really ended up hidden.
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) onCloseClick()
            }
        }
    }

    // sheet container
    ModalBottomSheet(
        onDismissRequest = onCloseClick,
        modifier = modifier.statusBarsPadding(),
        sheetState = sheetState,
        containerColor = colors.colorBgSurfacePrimary,
        scrimColor = colors.colorBgSurfaceInverse,
        dragHandle = { dragHandle() }
    ) {
        // The header's close goes through the animated onDismiss, while swipe-down and scrim taps
        // reach onCloseClick directly through ModalBottomSheet. The isVisible parameter is passed
        // on as compact, so its default of false keeps the spacer under the header.
        titledSheet(
            title = title,
            onCloseClick = onDismiss,
            compact = isVisible
        )
        // Caller content follows the header in the sheet's column. twoButtonDialog leaves enabled
        // at false, which turns off skipHalfExpanded, so the filter in the sheet state then lets
        // the sheet stop half-open.
        content()
    }
}


/**
 *  Small rounded bar shown as the sheet's drag handle.
 */
@Composable
fun dragHandle(
    modifier: Modifier = Modifier
) {

    // A CircleShape background on a 36 by 4dp box gives the bar fully rounded ends.
    Box(
        modifier = modifier
                        .padding( vertical = Dimens.spacingSmall )
                        .width(36.dp)
                        .height(4.dp)
                        .background( ThemeColors.tokens.current.colorOutline, CircleShape )
    )
}
