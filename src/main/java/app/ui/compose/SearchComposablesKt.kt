/*
 * Shared Compose building blocks for search and form screens: button variants, a search field,
 * labeled text fields with a length counter and error line, loading overlays, a filter dropdown
 * and pull-to-refresh. Most button variants pick a container and content color pair and pass it to
 * SearchBarContainer, which hosts a pill-shaped Material Button and chooses its padding from
 * ButtonSize. The other buttons go through ClickableContainer, which draws presses with
 * AppIndication and keeps the button out of focus traversal. Colors are read from LocalAppColors
 * at composition. LabeledTextField stacks ResultTextRow, the field and a StatusIconLabel.
 * SearchTextField keeps its own focus flag, and that flag drives its border, back handling and
 * every overlay.
 */
package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.LocalMinimumInteractiveComponentSize
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.PullToRefreshDefaults
import androidx.compose.material3.pulltorefresh.PullToRefreshState
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupProperties

import app.theme.Dimens
import app.ui.icon.ButtonIcon
import app.ui.indication.AppIndication
import app.ui.modifier.menuFocusable
import app.ui.modifier.noRippleClickable
import app.ui.modifier.optionalClickable
import app.ui.text.TextFieldStateWrapper
import app.theme.AppColors
import app.theme.LocalAppColors
import app.ui.tokens.AppAlignments
import app.theme.AppShapes
import app.theme.AppTypography
import app.theme.BrandColors
import app.ui.tokens.ButtonPadding
import app.ui.tokens.ButtonTokens
import app.ui.tokens.Palette
import ui.typography.AppTextStyles

import com.lannotec.lannotec.core.TestTag
import com.lannotec.lannotec.core.optionalTestTag

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.launch

/**
 * Puts optional leading and trailing slots around a centered label. The label takes all leftover
 * width through weight, so a long label ellipsizes instead of pushing the slots off the row.
 * IntrinsicSize.Min makes the row only as tall as its tallest child needs. A null label is drawn
 * as empty text, so the slots keep the same layout either way.
 */
@Composable
fun WeightedLabelRow(
    label: String?,
    style: TextStyle,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?,
    maxLines: Int,
) {
    androidx.compose.foundation.layout.Row(
        modifier = Modifier.height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leading?.invoke()
        Text(
            text = label ?: "",
            modifier = Modifier.weight(1f, fill = true),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style,
        )
        trailing?.invoke()
    }
}

/**
 * Wraps a Material Button. The same interaction source is given to both the indication modifier
 * and the Button, so the Button's press and hover events drive AppIndication. Setting canFocus to
 * false keeps the button out of keyboard and D-pad focus traversal, while touch clicks still reach
 * onClick.
 */
@Composable
fun ClickableContainer(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    shape: Shape,
    colors: ButtonColors,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    border: BorderStroke? = null,
    contentPadding: PaddingValues,
    content: @Composable RowScope.() -> Unit,
) {
    // Remembered so the same source survives recomposition; a new source on each pass would drop
    // any press state that is in progress.
    val interactionSource = remember { MutableInteractionSource() }
    Button(
        onClick = onClick,
        modifier = modifier
            .focusProperties { canFocus = false }
            .indication(interactionSource, AppIndication()),
        enabled = enabled,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border,
        contentPadding = contentPadding,
        interactionSource = interactionSource,
        content = content,
    )
}

/**
 * Shows "current/total" on a small rounded badge whose colors animate when the state changes. For
 * total 10: current 3 gives the valid colors, 12 gives the invalid colors, and 0 gives the
 * disabled background with the empty-text color. A disabled label uses the disabled colors for any
 * count. With total 0, any nonzero count falls outside the empty range 1..0 and is shown as
 * invalid.
 */
@Composable
fun ResultCountLabel(
    current: Int,
    total: Int,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    // Both "disabled" and "count is zero" share the disabled background; only the text color below
    // tells the two cases apart.
    val backgroundColor by animateColorAsState(
        if (enabled && current != 0) {
            if (current in 1..total) colors.countValidBackground else colors.countInvalidBackground
        } else {
            colors.countDisabledBackground
        },
    )
    // The enabled check comes first, so a disabled label never shows the empty, valid or invalid
    // text color.
    val textColor by animateColorAsState(
        when {
            !enabled -> colors.textDisabled
            current == 0 -> colors.countEmptyText
            current in 1..total -> colors.countValidText
            else -> colors.countInvalidText
        },
    )
    // The Int overload of RoundedCornerShape takes a percent of the shorter side, so the corner
    // radius scales with the badge height.
    Text(
        text = "$current/$total",
        modifier = modifier
            .background(backgroundColor, RoundedCornerShape(4))
            .padding(horizontal = Dimens.itemSpacing),
        color = textColor,
        style = AppTextStyles.subtitle,
    )
}

/**
 * Primary filled button that has a label and no slots. It sets the Button role in semantics and
 * passes everything else unchanged to SearchBarContainer.
 */
@Composable
fun LabeledActionButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    label: String?,
) {
    val colors = LocalAppColors.current
    SearchBarContainer(
        onClick = onClick,
        colors = ButtonColorPair(colors.buttonPrimary, colors.onButton),
        modifier = modifier.semantics {
            role = androidx.compose.ui.semantics.Role.Button
        },
        size = size,
        elevation = elevation,
        enabled = enabled,
        text = label,
        leading = null,
        trailing = null,
    )
}

/**
 * Text-style button with a transparent container and primary text color. When label is null and
 * leading is set, SearchBarContainer switches to icon padding.
 */
@Composable
fun ClickableLabelButton(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    label: String? = null,
    leading: (@Composable () -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    SearchBarContainer(
        onClick = onClick,
        colors = ButtonColorPair(Color.Transparent, colors.textPrimary),
        modifier = modifier.semantics { role = Role.Button },
        size = size,
        elevation = elevation,
        enabled = enabled,
        text = label,
        leading = leading,
        trailing = null,
    )
}

/**
 * Pill-shaped search box with collapsed and focused looks. While unfocused, the real text field is
 * fully transparent and a text overlay shows the query or the placeholder. A tap on the pill
 * requests focus. After the first event, every focus change of the field updates the local flag
 * and is reported through onFocusChanged. Back, Done and the back arrow each clear focus. The back
 * arrow also clears the query. The clear button empties the query and keeps focus.
 */
@Composable
fun SearchTextField(
    placeholder: String,
    query: String,
    onSearchQuery: (String) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    testTag: TestTag,
    modifier: Modifier = Modifier,
    focused: Boolean = false,
    onClick: (() -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    val focusRequester = remember { FocusRequester() }
    // Remembered without a key, so `focused` only sets the starting value; later changes to that
    // parameter are ignored.
    val isFocused = remember { mutableStateOf(focused) }
    val borderColor by animateColorAsState(if (isFocused.value) colors.accent else colors.outline)
    val focusManager = LocalFocusManager.current
    // Active only while focused, so the first back press drops focus and normal back navigation
    // handles the next one.
    BackHandler(enabled = isFocused.value, onBack = { focusManager.clearFocus() })
    // Runs after every successful composition. While the flag is true it asks the field for focus
    // again, which is how a field that starts with focused = true gets the keyboard.
    SideEffect {
        if (isFocused.value) focusRequester.requestFocus()
    }
    Row(
        modifier = modifier.animateContentSize(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The back arrow shows while focused or while text remains. Its click also sets the flag
        // directly instead of waiting for the focus callback.
        AnimatedVisibility(visible = isFocused.value || query.isNotEmpty()) {
            IconButton(
                onClick = {
                    onSearchQuery("")
                    focusManager.clearFocus()
                    isFocused.value = false
                },
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = colors.textPrimary)
            }
        }
        // The visible pill. Clipping comes after background and border so that the click areas
        // match the circle. The no-ripple click is enabled only while unfocused and routes taps
        // into the hidden text field. The caller's optional onClick is attached through
        // optionalClickable.
        Box(
            modifier = Modifier
                .weight(1f, fill = true)
                .defaultMinSize(minHeight = Dimens.searchBarHeight)
                .background(colors.searchBackground, CircleShape)
                .border(Dimens.borderWidth, borderColor, CircleShape)
                .clip(CircleShape)
                .noRippleClickable(enabled = !isFocused.value, onClick = { focusRequester.requestFocus() })
                .optionalClickable(onClick)
                .padding(horizontal = Dimens.contentPadding)
                .animateContentSize(),
        ) {
            // Fading with alpha keeps the field composed and attached, so requestFocus still works
            // on it while it is invisible.
            val fieldAlpha by animateFloatAsState(if (isFocused.value) 1f else 0f)
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = Dimens.searchBarHeight)
                    .padding(start = Dimens.contentPadding, end = Dimens.iconEndPadding),
            ) {
                // Skips the focus event delivered when the field is first attached.
                val firstFocusEvent = remember { mutableStateOf(true) }
                // Single line because maxLines is 1. The Done IME action clears focus, which
                // drives the flag back to false through onFocusChanged.
                ConfiguredTextField(
                    value = query,
                    onValueChange = { onSearchQuery(it) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusRequester(focusRequester)
                        .alpha(fieldAlpha)
                        .onFocusChanged { focusState ->
                            if (firstFocusEvent.value) {
                                // Consuming the attach-time event keeps the starting flag value
                                // (from `focused`) from being overwritten before the user does
                                // anything.
                                firstFocusEvent.value = false
                            } else {
                                // Every later focus change both updates the local flag and
                                // notifies the caller, so the two stay in step.
                                isFocused.value = focusState.isFocused
                                onFocusChanged(focusState.isFocused)
                            }
                        }
                        .optionalClickable(onClick),
                    testTag = testTag,
                    textStyle = AppTextStyles.body,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
                    maxLines = 1,
                )
                // Overlay used while unfocused, and only when it has something to show. For
                // example, with query "" and placeholder "Search" it shows "Search" in the
                // secondary color; with query "cat" it shows "cat" in the primary color.
                androidx.compose.animation.AnimatedVisibility(
                    visible = !isFocused.value && (query.isNotEmpty() || placeholder.isNotEmpty()),
                    modifier = Modifier
                        .align(Alignment.Center)
                        .padding(horizontal = Dimens.contentPadding),
                    enter = fadeIn(),
                    exit = fadeOut(),
                ) {
                    Text(
                        text = query.ifEmpty { placeholder },
                        color = if (query.isEmpty()) colors.textSecondary else colors.textPrimary,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                        style = AppTextStyles.body,
                    )
                }
            }
            // The search icon shows while focused, or while unfocused when both query and
            // placeholder are empty. In the unfocused state this is exactly the case where the
            // text overlay above is hidden.
            androidx.compose.animation.AnimatedVisibility(
                visible = isFocused.value || (query.isEmpty() && placeholder.isEmpty()),
                modifier = Modifier.align(Alignment.CenterStart),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                Icon(Icons.Filled.Search, contentDescription = null, tint = colors.textSecondary)
            }
            // The clear button shows only when focused with text. Unlike the back arrow, it keeps
            // focus and the keyboard up.
            androidx.compose.animation.AnimatedVisibility(
                visible = isFocused.value && query.isNotEmpty(),
                modifier = Modifier.align(Alignment.CenterEnd),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Clears only through the callback; the visible text changes once the caller
                // passes back an empty query.
                IconButton(onClick = { onSearchQuery("") }) {
                    Icon(Icons.Filled.Close, contentDescription = null, tint = colors.textPrimary)
                }
            }
        }
    }
}

/**
 * Header line above a field: the label, with an asterisk when required, an optional hint and an
 * optional length counter. FlowRow with SpaceBetween spreads these across the width and wraps them
 * onto another line when they don't fit. The text color animates between primary and disabled as
 * enabled changes.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ResultTextRow(
    label: String,
    text: String,
    required: Boolean,
    enabled: Boolean,
    maxLength: Int?,
    hint: String?,
    modifier: Modifier = Modifier,
) {
    val colors = LocalAppColors.current
    val textColor by animateColorAsState(if (enabled) colors.textPrimary else colors.textDisabled)
    FlowRow(
        modifier = modifier
            .padding(horizontal = Dimens.fieldPadding)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalArrangement = Arrangement.Center,
    ) {
        RequiredLabel(label = label, required = required, textColor = textColor)
        if (hint != null) {
            Text(text = hint, color = textColor, style = AppTextStyles.body)
        }
        if (maxLength != null) {
            // The counter counts String.length, which is UTF-16 code units. Text longer than
            // maxLength turns the badge to its invalid colors.
            ResultCountLabel(current = text.length, total = maxLength, enabled = enabled)
        }
    }
}

/**
 * Icon plus caption drawn in one animated color: the error color with one drawable when isError is
 * true, and the secondary text color with another drawable otherwise. The icon is aligned to the
 * top so it stays beside the first line when the caption wraps.
 */
@Composable
fun StatusIconLabel(
    text: String,
    modifier: Modifier = Modifier,
    isError: Boolean = false,
) {
    val colors = LocalAppColors.current
    val color by animateColorAsState(if (isError) colors.error else colors.textSecondary)
    // The drawables are given as raw integer resource ids; painterResource needs each one to
    // resolve to a drawable in the app's resources.
    val iconRes = if (isError) 2131165494 else 2131165369
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Top),
            tint = color,
        )
        Text(text = text, color = color, style = AppTextStyles.caption)
    }
}

/**
 * Fills the given modifier's bounds and places a 64 dp indeterminate circular spinner at the
 * chosen alignment, using the accent color over the indicator track color.
 */
@Composable
fun DividerBox(
    modifier: Modifier,
    alignment: Alignment = AppAlignments.content,
) {
    val colors = LocalAppColors.current
    Box(modifier = modifier, contentAlignment = alignment) {
        CircularProgressIndicator(
            modifier = Modifier.size(64.dp),
            color = colors.accent,
            strokeWidth = 6.dp,
            trackColor = colors.indicatorTrack,
        )
    }
}

/**
 * Box that draws content and, while isLoading is true, fades in a full-size spinner layer on top
 * of it. The test tag is set on the spinner layer, so a test can find it only while that layer is
 * shown. The content stays composed underneath the whole time.
 */
@Composable
fun TestTaggedColumn(
    isLoading: Boolean,
    testTag: TestTag,
    modifier: Modifier = Modifier,
    alignment: Alignment = AppAlignments.content,
    content: @Composable BoxScope.() -> Unit,
) {
    Box(modifier = modifier) {
        // Composed before the overlay so that the spinner draws above the content.
        content()
        AnimatedVisibility(visible = isLoading, enter = fadeIn(), exit = fadeOut()) {
            DividerBox(
                modifier = Modifier
                    .fillMaxSize()
                    .optionalTestTag(testTag),
                alignment = alignment,
            )
        }
    }
}

/**
 * Secondary-colored button with a title and optional leading and trailing slots. The accessibility
 * description is overridden only when contentDescription is non-null.
 */
@Composable
fun ClickableActionRow(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    title: String?,
    contentDescription: String? = null,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    SearchBarContainer(
        onClick = onClick,
        colors = ButtonColorPair(colors.buttonSecondary, colors.onButton),
        modifier = modifier.semantics {
            // When contentDescription is null this block sets nothing, so the description comes
            // from the Button's own text.
            contentDescription?.let { this.contentDescription = it }
        },
        size = size,
        elevation = elevation,
        enabled = enabled,
        text = title,
        leading = leading,
        trailing = trailing,
    )
}

/**
 * Tertiary-colored variant of the same button with only a leading slot. A null title with a
 * leading slot switches SearchBarContainer to icon padding.
 */
@Composable
fun ClickableSlotRow(
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    title: String?,
    contentDescription: String? = null,
    leading: (@Composable () -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    SearchBarContainer(
        onClick = onClick,
        colors = ButtonColorPair(colors.buttonTertiary, colors.onButton),
        modifier = modifier.semantics {
            contentDescription?.let { this.contentDescription = it }
        },
        size = size,
        elevation = elevation,
        enabled = enabled,
        text = title,
        leading = leading,
        trailing = null,
    )
}

/**
 * Pill button with text and an optional icon, at least 56 dp tall by default. While isLoading is
 * true the button is disabled and its content becomes a 24 dp spinner, so taps are ignored until
 * the work finishes.
 */
@Composable
fun TextActionButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    isLoading: Boolean = false,
    containerColor: Color = Palette.buttonDefault,
    minHeight: Dp = 56.dp,
    icon: ButtonIcon? = null,
) {
    ClickableContainer(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minHeight = minHeight)
            .semantics {
                contentDescription?.let { this.contentDescription = it }
            },
        enabled = enabled && !isLoading,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = containerColor,
            contentColor = ButtonTokens.content,
            disabledContainerColor = ButtonTokens.disabledContainer,
            disabledContentColor = ButtonTokens.disabledContent,
        ),
        contentPadding = PaddingValues(horizontal = ButtonPadding.horizontal, vertical = ButtonPadding.vertical),
    ) {
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(24.dp),
                color = ButtonTokens.content,
                strokeWidth = 2.dp,
            )
        } else {
            // The icon comes before the text in the Button's row; a null icon leaves only the
            // text.
            icon?.Content()
            Text(text = text)
        }
    }
}

/**
 * Outlined variant with a 1 dp outline border and a caller-set maxLines for the label. A null
 * label with at least one slot gives icon padding.
 */
@Composable
fun OptionalIconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    size: ButtonSize = ButtonSize.Default,
    elevation: ButtonElevation? = ButtonDefaults.buttonElevation(),
    label: String?,
    maxLines: Int = 1,
    contentDescription: String? = null,
    leading: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
) {
    val colors = LocalAppColors.current
    val border = BorderStroke(1.dp, colors.outline)
    SearchBarContainer(
        onClick = onClick,
        colors = ButtonColorPair(colors.buttonOutlined, colors.textPrimary),
        modifier = modifier.semantics {
            contentDescription?.let { this.contentDescription = it }
        },
        size = size,
        elevation = elevation,
        enabled = enabled,
        text = label,
        maxLines = maxLines,
        border = border,
        leading = leading,
        trailing = trailing,
    )
}

/**
 * Surface-colored pill with a 1 dp border, built on ClickableContainer. It is at least 56 dp tall,
 * and the text style and padding can be changed by the caller.
 */
@Composable
fun LabeledTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    contentDescription: String? = null,
    style: TextStyle = AppTypography.button,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = ButtonPadding.horizontal,
        vertical = ButtonPadding.vertical,
    ),
) {
    ClickableContainer(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minHeight = 56.dp)
            .semantics {
                contentDescription?.let { this.contentDescription = it }
            },
        enabled = enabled,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Palette.surface,
            contentColor = ButtonTokens.secondaryContent,
            disabledContainerColor = ButtonTokens.disabledContainer,
            disabledContentColor = ButtonTokens.disabledContent,
        ),
        border = BorderStroke(1.dp, ButtonTokens.border),
        contentPadding = contentPadding,
    ) {
        Text(text = text, style = style)
    }
}

/**
 * Common body of the SearchBarContainer-based buttons. The button counts as icon-only when it has
 * no text and at least one slot. For example, text null with a leading slot uses size.iconPadding,
 * while text null with no slots still uses textPadding. The disabled colors always come from the
 * app colors, whichever color pair is passed in.
 */
@Composable
internal fun SearchBarContainer(
    onClick: () -> Unit,
    colors: ButtonColorPair,
    modifier: Modifier,
    size: ButtonSize,
    elevation: ButtonElevation?,
    enabled: Boolean,
    text: String?,
    maxLines: Int = 1,
    border: BorderStroke? = null,
    leading: (@Composable () -> Unit)?,
    trailing: (@Composable () -> Unit)?,
) {
    val appColors = LocalAppColors.current
    val iconOnly = text == null && (leading != null || trailing != null)
    // Keyed on iconOnly and size, so the padding is recomputed only when either of them changes.
    val contentPadding = remember(iconOnly, size) {
        mutableStateOf(if (iconOnly) size.iconPadding else size.textPadding)
    }
    // Lets the button be smaller than the default minimum touch target.
    CompositionLocalProvider(LocalMinimumInteractiveComponentSize provides Dp.Unspecified) {
        Button(
            onClick = onClick,
            modifier = modifier,
            enabled = enabled,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(
                containerColor = colors.container,
                contentColor = colors.content,
                disabledContainerColor = appColors.fieldDisabledBackground,
                disabledContentColor = appColors.textDisabled,
            ),
            elevation = elevation,
            border = border,
            contentPadding = contentPadding.value,
        ) {
            leading?.invoke()
            // The Text is skipped entirely for null text, so a slot-only button holds just its
            // slots.
            if (text != null) {
                Text(text = text, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
            }
            trailing?.invoke()
        }
    }
}

/**
 * Dropdown listing items with a check mark on each item for which isItemSelected is true. Picking
 * an item only calls onItemSelected; whether the menu closes depends on the caller's expanded
 * value. The popup is not focusable, so focus is moved onto the menu through focusRequester and
 * menuFocusable instead.
 */
@Composable
fun <T> FilterDropdownMenu(
    expanded: Boolean,
    items: ImmutableList<T>,
    itemLabel: (T) -> String,
    isItemSelected: (T) -> Boolean,
    onItemSelected: (T) -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    itemTestTag: (T) -> String,
) {
    val scope = rememberCoroutineScope()
    // Created once from the starting expanded value; after that, the effect below updates its
    // target.
    val transitionState = remember { MutableTransitionState(expanded) }
    val focusRequester = remember { FocusRequester() }
    // Keyed on expanded, so each open or close sets the transition's target.
    LaunchedEffect(expanded) {
        transitionState.targetState = expanded
    }
    // Keyed on the transition's current state, and requests focus on the menu when that state is
    // true.
    LaunchedEffect(transitionState.currentState) {
        if (transitionState.currentState) focusRequester.requestFocus()
    }
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { scope.launch { onDismissRequest() } },
        modifier = modifier
            .focusRequester(focusRequester)
            .menuFocusable(),
        properties = PopupProperties(focusable = false),
        containerColor = Palette.surface,
        shadowElevation = 3.dp,
        border = BorderStroke(0.dp, Palette.divider),
    ) {
        // Each row gets the test tag from itemTestTag, and only rows that count as selected get
        // the trailing check icon.
        items.forEach { item ->
            DropdownMenuItem(
                text = { Text(text = itemLabel(item)) },
                onClick = { onItemSelected(item) },
                modifier = Modifier.testTag(itemTestTag(item)),
                trailingIcon = if (isItemSelected(item)) {
                    { Icon(Icons.Filled.Check, contentDescription = null) }
                } else {
                    null
                },
            )
        }
    }
}

/**
 * OutlinedTextField driven by value and onValueChange, wrapped in a Column that takes the caller's
 * modifier. In the default colors every border matches its container color, so no outline shows in
 * any state, and disabled text keeps the primary text color. wrapHeight false makes the field fill
 * the available height.
 */
@Composable
fun ConfiguredTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier,
    testTag: TestTag?,
    enabled: Boolean = true,
    textStyle: TextStyle,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions,
    keyboardActions: KeyboardActions,
    maxLines: Int,
    minLines: Int = 1,
    wrapHeight: Boolean = true,
    shape: Shape = AppShapes.field,
    colors: AppColors = LocalAppColors.current,
    textFieldColors: TextFieldColors = OutlinedTextFieldDefaults.colors(
        focusedTextColor = colors.textPrimary,
        unfocusedTextColor = colors.textPrimary,
        disabledTextColor = colors.textPrimary,
        errorTextColor = colors.textPrimary,
        focusedContainerColor = colors.fieldBackground,
        unfocusedContainerColor = colors.fieldBackground,
        disabledContainerColor = colors.fieldDisabledBackground,
        errorContainerColor = colors.fieldBackground,
        focusedBorderColor = colors.fieldBackground,
        unfocusedBorderColor = colors.fieldBackground,
        disabledBorderColor = colors.fieldDisabledBackground,
        errorBorderColor = colors.fieldBackground,
        focusedPlaceholderColor = colors.textDisabled,
        unfocusedPlaceholderColor = colors.textDisabled,
        disabledPlaceholderColor = colors.textDisabled,
        errorPlaceholderColor = colors.textDisabled,
    ),
) {
    Column(modifier = modifier) {
        // The test tag goes on the inner field, not on the outer Column.
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = (if (wrapHeight) Modifier else Modifier.fillMaxHeight())
                .fillMaxWidth()
                .optionalTestTag(testTag),
            enabled = enabled,
            textStyle = textStyle,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = maxLines == 1,
            maxLines = maxLines,
            minLines = minLines,
            shape = shape,
            colors = textFieldColors,
        )
    }
}

/**
 * Determinate bar whose progress lambda is read when the bar draws. It uses round caps and the
 * brand color over the track color. The negative gap makes the indicator and track overlap, and
 * the empty lambda means no stop indicator is drawn.
 */
@Composable
internal fun ProgressBar(
    progress: () -> Float,
    modifier: Modifier,
) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = BrandColors.primary,
        trackColor = Palette.track,
        strokeCap = StrokeCap.Round,
        gapSize = (-4).dp,
        drawStopIndicator = {},
    )
}

/**
 * Wraps content in a Material pull-to-refresh box. A pull past the threshold calls onRefresh, and
 * the caller must then set refreshing to true and later back to false to hide the indicator. While
 * refreshing, the container reports indeterminate progress to accessibility.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PullToRefreshContainer(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit,
) {
    val pullRefreshState = rememberPullToRefreshState()
    PullToRefreshBox(
        isRefreshing = refreshing,
        onRefresh = onRefresh,
        modifier = modifier.semantics {
            if (refreshing) progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
        },
        state = pullRefreshState,
        contentAlignment = Alignment.Center,
        indicator = {
            ListStateContainer(refreshing = refreshing, state = pullRefreshState)
        },
        content = content,
    )
}

/**
 * Material pull-to-refresh indicator pinned to the top center of the box. The BoxScope receiver is
 * what allows align here. It reports indeterminate progress while refreshing, just like its
 * container.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun BoxScope.ListStateContainer(
    refreshing: Boolean,
    state: PullToRefreshState,
    modifier: Modifier = Modifier,
) {
    PullToRefreshDefaults.Indicator(
        state = state,
        isRefreshing = refreshing,
        modifier = modifier
            .semantics {
                if (refreshing) progressBarRangeInfo = ProgressBarRangeInfo.Indeterminate
            }
            .align(Alignment.TopCenter),
        containerColor = Palette.surface,
        color = BrandColors.primary,
    )
}

/**
 * Labeled field built on a TextFieldState taken from the wrapper. The header row appears only when
 * label is non-null, and its counter reads the wrapper's text. maxLength only feeds that counter,
 * since no input limit is passed to the field. A non-empty errorText turns on the error colors and
 * adds an error line below; an empty string counts as no error. Both cursor colors default to the
 * focused color.
 */
@Composable
fun LabeledTextField(
    textFieldStateWrapper: TextFieldStateWrapper,
    modifier: Modifier,
    maxLength: Int? = null,
    testTag: TestTag? = null,
    enabled: Boolean = true,
    textStyle: TextStyle = LocalTextStyle.current,
    label: String?,
    hint: String? = null,
    placeholder: String?,
    trailingIcon: (@Composable () -> Unit)? = null,
    errorText: String? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    lineLimits: TextFieldLineLimits = TextFieldLineLimits.SingleLine,
    required: Boolean = false,
    wrapHeight: Boolean = true,
    // Single-line fields are pill shaped, multi-line ones get rounded corners.
    shape: Shape = if (lineLimits == TextFieldLineLimits.SingleLine) CircleShape else AppShapes.rounded,
    cursorColor: Color = LocalAppColors.current.focused,
    errorCursorColor: Color = LocalAppColors.current.focused,
    colors: TextFieldColors = defaultTextFieldColors(cursorColor, errorCursorColor),
) {
    val hasError = !errorText.isNullOrEmpty()
    // A null placeholder gives no slot at all, so the field draws no placeholder.
    val placeholderContent: (@Composable () -> Unit)? = if (placeholder == null) {
        null
    } else {
        { Text(text = placeholder) }
    }
    Column(modifier = modifier) {
        if (label != null) {
            ResultTextRow(
                label = label,
                text = textFieldStateWrapper.text,
                required = required,
                enabled = enabled,
                maxLength = maxLength,
                hint = hint,
            )
        }
        OutlinedTextField(
            state = textFieldStateWrapper.state,
            modifier = (if (wrapHeight) Modifier else Modifier.fillMaxHeight())
                .fillMaxWidth()
                .padding(vertical = Dimens.fieldPadding)
                .optionalTestTag(testTag),
            enabled = enabled,
            textStyle = textStyle,
            placeholder = placeholderContent,
            trailingIcon = trailingIcon,
            isError = hasError,
            keyboardOptions = keyboardOptions,
            lineLimits = lineLimits,
            shape = shape,
            colors = colors,
        )
        if (hasError) {
            // hasError already proves errorText is non-empty, so the fallback to an empty string
            // is never used here.
            StatusIconLabel(text = errorText ?: "", isError = true)
        }
    }
}

/**
 * Transparent text button in the secondary content color, passed on to TextButtonWithColor with
 * the caller's padding.
 */
@Composable
fun PaddedTextButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier,
    enabled: Boolean = true,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = ButtonPadding.horizontal,
        vertical = ButtonPadding.vertical,
    ),
) {
    TextButtonWithColor(
        text = text,
        onClick = onClick,
        color = ButtonTokens.secondaryContent,
        contentPadding = contentPadding,
        modifier = modifier,
    )
}

/**
 * Transparent pill that is always enabled, at least 56 dp tall and marked with the Button role.
 * The text takes the given content color.
 */
@Composable
fun TextButtonWithColor(
    text: String,
    onClick: () -> Unit,
    color: Color,
    contentPadding: PaddingValues,
    modifier: Modifier,
) {
    ClickableContainer(
        onClick = onClick,
        modifier = modifier
            .defaultMinSize(minHeight = 56.dp)
            .semantics { role = Role.Button },
        enabled = true,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = color,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = ButtonTokens.disabledContent,
        ),
        contentPadding = contentPadding,
    ) {
        Text(text = text)
    }
}

/**
 * Single-line label that gets an asterisk when required; for example "Name" becomes "Name*".
 */
@Composable
fun RequiredLabel(
    label: String,
    required: Boolean,
    textColor: Color,
    modifier: Modifier = Modifier,
) = Text(
    text = if (required) "$label*" else label,
    color = textColor,
    modifier = modifier,
    maxLines = 1,
    style = AppTextStyles.body,
)

/**
 * Outlined field colors: the border is the focused color on focus, the outline color otherwise,
 * and the error border color on error. Disabled fields use the disabled text color and disabled
 * background. The cursor defaults here are the accent and error colors, while LabeledTextField
 * passes its own focused color for both.
 */
@Composable
fun defaultTextFieldColors(
    cursorColor: Color = LocalAppColors.current.accent,
    errorCursorColor: Color = LocalAppColors.current.error,
): TextFieldColors {
    val colors = LocalAppColors.current
    return OutlinedTextFieldDefaults.colors(
        focusedTextColor = colors.textPrimary,
        unfocusedTextColor = colors.textPrimary,
        disabledTextColor = colors.textDisabled,
        errorTextColor = colors.textPrimary,
        focusedContainerColor = colors.fieldBackground,
        unfocusedContainerColor = colors.fieldBackground,
        disabledContainerColor = colors.disabledBackground,
        errorContainerColor = colors.fieldBackground,
        cursorColor = cursorColor,
        errorCursorColor = errorCursorColor,
        focusedBorderColor = colors.focused,
        unfocusedBorderColor = colors.outline,
        disabledBorderColor = colors.outline,
        errorBorderColor = colors.errorBorder,
        focusedPlaceholderColor = colors.textPrimary,
        unfocusedPlaceholderColor = colors.textSecondary,
        disabledPlaceholderColor = colors.textDisabled,
        errorPlaceholderColor = colors.error,
    )
}
