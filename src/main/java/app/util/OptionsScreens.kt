/*
 * Provides two Compose building blocks: a settings form and a generic horizontally scrolling
 * option selector. The form reads four states from a BaseAction and passes their current values,
 * resolved string resources and remembered callbacks to CreateImportScreens.SaveForm. The selector
 * keeps a MultiSelectorState, a scroll state and a layoutInfo holder that it shares with
 * OptionsMeasurePolicy. Two effects push the selected index into the state and then move the
 * indicator once measurements for that index exist. Its Layout emits the option boxes, one
 * background box and an optional trailing box, and tags each with a SelectorSlot id so the measure
 * policy can tell them apart.
 */
package app.util

import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.Dp
import com.lannotec.lannotec.R
import app.collection.BaseAction
import app.collection.CollectionItemList
import app.collection.CtaState
import app.collection.Description
import app.collection.LoadingState
import app.collection.Title
import app.collection.field.LabelText
import app.collection.importscreen.CreateImportScreens
import app.core.rememberCurrentValue
import app.flow2.interactive
import app.flow2.onTap
import app.layout.LayoutMeasurements
import app.layout.MultiSelectorState
import app.layout.OptionsMeasurePolicy
import app.layout.SelectorSlot
import app.theme.AppColors as ThemeColors
import app.theme.Dimens

object OptionsScreens {
    /**
     * Form for a title and a description with save, cancel and delete texts.
     */
    @Composable
    fun ShowSettingsScreen(
        component: BaseAction,
        modifier: Modifier = Modifier
    ) {
        val title = component.stateOf(Title::class)
        // Each stateOf result is passed through rememberCurrentValue and its value is read here,
        // so every recomposition builds the form from the current title, description, CTA and
        // loading values.
        val titleState = rememberCurrentValue(title).value

        val description = component.stateOf(Description::class)
        val descState = rememberCurrentValue(description).value

        val ctaState = component.stateOf(CtaState::class)
        val ctaValue = rememberCurrentValue(ctaState).value

        val helperState = component.stateOf(LoadingState::class)
        val helperValue = rememberCurrentValue(helperState).value

        // The same pattern fills both fields: the current text, a resolved label, and a fixed
        // number that is passed through unchanged to LabelText.
        val titleField = LabelText(titleState.text, StringResources.resolve(R.string.common_title), 24)
        val descriptionField = LabelText(descState.text, StringResources.resolve(R.string.field_description), 90)
        val saveText = StringResources.resolve(R.string.common_save)
        val cancelText = StringResources.resolve(R.string.common_cancel)
        val deleteText = StringResources.resolve(R.string.common_delete)

        val onSave = ctaValue.enabled
        val onDelete = helperValue.loading

        // remember keyed on component keeps the same lambda instances across recompositions, so
        // SaveForm gets stable callbacks until a different component is passed.
        val onSaveClick = remember(component) { { component.onEditClick() } }
        val onCancelClick = remember(component) { { component.goBack() } }

        CreateImportScreens.SaveForm(
            title = titleField,
            description = descriptionField,
            saveText = saveText,
            cancelText = cancelText,
            deleteText = deleteText,
            canSave = onSave,
            canCancel = onDelete,
            onSaveClick = onSaveClick,
            onCancelClick = onCancelClick,
            modifier = modifier
        )
    }

    /**
     * Lays out the options in a row with a background indicator behind the selected one, plus an
     * optional tappable trailing slot.
     */
    @Composable
    fun <T> OptionsSelector(
        options: CollectionItemList<T>,
        selectedOption: T,
        optionContent: @Composable (T, Boolean, Color) -> Unit,
        modifier: Modifier = Modifier,
        scrollEnabled: Boolean = true,
        selectedTextColor: Color = ThemeColors.tokens.current.colorTextPrimaryInverse,
        textColor: Color = ThemeColors.tokens.current.colorTextPrimary,
        backgroundColor: Color = ThemeColors.tokens.current.colorBgSurfaceInverse,
        spacingBefore: Dp = Dimens.itemSpacing,
        spacingAfter: Dp = Dimens.itemSpacing,
        onClick: (() -> Unit)? = null,
        trailingContent: (@Composable () -> Unit)? = null
    ) {
        // Remembered per options list, so the list and colours from the composition that created it
        // stay in the state; later selection changes reach it only through select below.
        val state = remember(options) { MultiSelectorState(options, selectedOption, selectedTextColor, textColor) }
        val scrollState = rememberScrollState()
        val selectedIndex = options.indexOf(selectedOption)
        // Filled in by the measure policy once the options have been placed
        val layoutInfo = remember { mutableStateOf<LayoutMeasurements?>(null) }

        // Keyed on options and selectedOption, so select runs after the first composition and
        // again whenever either of them changes.
        LaunchedEffect(options, selectedOption) {
            state.select(selectedIndex)
        }

        // Both values stay null until the measure policy has stored measurements. Example: with
        // index 2 and offsets [0, 80, 150], selectedOffset is 150. Because the effect below is
        // keyed on these values, it reruns when measurement first arrives.
        val selectedOffset = layoutInfo.value?.offsets?.getOrNull(selectedIndex)
        val selectedWidth = layoutInfo.value?.widths?.getOrNull(selectedIndex)
        // Moves the background indicator whenever the selected option's position changes
        LaunchedEffect(selectedOffset, selectedWidth, state) {
            state.moveIndicator(selectedIndex, layoutInfo.value)
        }

        // The caller's modifier comes first, and scrolling is applied before interactive.
        val selectorModifier = modifier
            .horizontalScroll(scrollState, enabled = scrollEnabled)
            .interactive()

        // The policy is rebuilt only when the spacings or the state change, and it receives the
        // layoutInfo holder itself rather than its value.
        val measurePolicy = remember(spacingBefore, spacingAfter, state) {
            OptionsMeasurePolicy(spacingBefore, spacingAfter, layoutInfo, state)
        }

        // Children are emitted in a fixed order (options, then background, then trailing), and the
        // measure policy picks them out by layoutId.
        Layout(
            content = {
                val textColors = state.textColors.value
                options.forEachIndexed { index, option ->
                    key(option) {
                        // key(option) ties each option's composition to its value instead of its
                        // position in the list.
                        Box(Modifier.layoutId(SelectorSlot.OPTION)) {
                            // The text colour is looked up by position in the state's list, and
                            // the selected flag compares each option with selectedOption by
                            // equality.
                            optionContent(option, selectedOption == option, textColors[index])
                        }
                    }
                }

                Box(
                    Modifier
                        .layoutId(SelectorSlot.BACKGROUND)
                        .clip(CircleShape)
                        .background(backgroundColor, RectangleShape)
                        .focusable(enabled = false)
                )

                if (trailingContent != null) {
                    // Tapping is enabled only when onClick is non-null, so trailing content
                    // without a callback is shown but does not react to taps.
                    Box(
                        modifier = Modifier
                            .layoutId(SelectorSlot.TRAILING)
                            .padding(start = Dimens.trailingPadding)
                            .onTap(enabled = onClick != null) { onClick?.invoke() },
                        contentAlignment = Alignment.Center
                    ) {
                        trailingContent()
                    }
                }
            },
            modifier = selectorModifier,
            measurePolicy = measurePolicy
        )
    }

}
