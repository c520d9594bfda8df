/*
 * Draws an import error section: a header above a bordered box that holds an editable field of
 * error lines and, below it, the text list's text. ImportErrorPanel adds the header and passes its
 * focus requester to ErrorLinesContent. ErrorLinesContent owns the focus-driven border animation
 * and decides whether the divider and the list text are shown. ErrorTextField keeps a local copy
 * of the error text, passes each edit to onErrorTextChange and renders the selected error lines
 * through LineHighlightTransformation.
 */
package app.importflow

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColor
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDp
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import app.components.SectionHeader
import app.ui.compose.defaultTextFieldColors
import app.theme.Dimens
import app.screen.ScreenState
import app.theme.AppShapes
import app.theme.LocalAppColors
import app.theme.TextStyles
import com.lannotec.lannotec.R
import com.lannotec.lannotec.collection.importflow.TextImportTestTag
import com.lannotec.lannotec.core.testTag

// Font providing the icon glyph drawn in front of highlighted lines
val error_icon = FontFamily(Font(R.font.import_error_icons))

/**
 * Renders nothing, divider included, when the error text is blank and the selected line is null or
 * blank. Otherwise it shows an editable field, then a divider that fades in and out with
 * isEnabled.
 */
@Composable
fun ErrorTextField(
    errorLinesText: String,
    selectedErrorLine: String?,
    onErrorTextChange: (String) -> Unit,
    isEnabled: Boolean
) {
    // Nothing to show when there is neither error text nor a line to highlight
    if (errorLinesText.isBlank() && (selectedErrorLine == null || selectedErrorLine.isBlank())) {
        return
    }

    // Keyed on errorLinesText, so a new value from the caller replaces local edits. A typed change
    // shows at once and is also reported upward.
    var text by remember(errorLinesText) { mutableStateOf(errorLinesText) }
    val colors = LocalAppColors.current
    // Rebuilt only when the selection or the brand border colour changes. A multi-line selection
    // is split so that each line is matched on its own, and a null selection leaves the text
    // unchanged.
    val visualTransformation = remember(selectedErrorLine, colors.colorBorderBrand) {
        LineHighlightTransformation(
            selectedErrorLine?.lines(),
            colors.colorBorderBrand
        )
    }

    BasicTextField(
        value = text,
        onValueChange = {
            text = it
            onErrorTextChange(it)
        },
        modifier = Modifier
            .fillMaxWidth()
            .testTag(TextImportTestTag.Input.InvalidLines),
        textStyle = TextStyles.body.copy(color = colors.colorTextPrimary),
        visualTransformation = visualTransformation,
        cursorBrush = SolidColor(colors.colorBorderFocused),
        decorationBox = { innerTextField ->
            Box(modifier = Modifier.padding(16.dp)) {
                innerTextField()
            }
        }
    )
    // Uses the same condition as ErrorSurface, so the divider and the list text appear and vanish
    // together.
    AnimatedVisibility(
        visible = isEnabled,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        HorizontalDivider(color = colors.colorBorderDefault)
    }
}

/**
 * The focus requester goes on the bordered content box and not on the header.
 */
@Composable
fun ImportErrorPanel(
    textListState: ScreenState,
    errorLinesText: String,
    selectedErrorLine: String?,
    onErrorTextChange: (String) -> Unit,
    textListFocusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.sectionSpacing)
    ) {
        SectionHeader(stringResource(R.string.import_errors_header), true, LocalAppColors.current.colorTextPrimary)
        ErrorLinesContent(
            textListState,
            errorLinesText,
            selectedErrorLine,
            onErrorTextChange,
            modifier = Modifier.focusRequester(textListFocusRequester)
        )
    }
}

@Composable
fun ErrorLinesContent(
    textListState: ScreenState,
    errorLinesText: String,
    selectedErrorLine: String?,
    onErrorTextChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val colors = LocalAppColors.current
    // ErrorSurface reads only unfocusedTextColor from these colours.
    val textFieldColors = defaultTextFieldColors().copy(
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent
    )
    // Set by onFocusChanged on the outer column. It drives one transition, so the border colour
    // and width move together: 1 dp in the default colour, 2 dp in the focused colour.
    var isFocused by remember { mutableStateOf(false) }
    // Border colour and width follow the focus state
    val focusTransition = updateTransition(isFocused)
    val borderColor by focusTransition.animateColor { focused ->
        if (focused) colors.colorBorderFocused else colors.colorBorderDefault
    }
    val borderWidth by focusTransition.animateDp { focused ->
        if (focused) 2.dp else 1.dp
    }
    // False only when the list text is blank while error text exists. For example, list "" with
    // errors "x" hides the divider and ErrorSurface, while both blank or both filled keeps them
    // shown.
    val isEnabled = !(textListState.text.isBlank() && errorLinesText.isNotBlank())

    // The caller's modifier, carrying the focus requester, comes first. animateContentSize sits
    // last so the box resizes smoothly when the divider and list text appear or vanish.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { isFocused = it.isFocused }
            .background(colors.colorBgSurfacePrimary, AppShapes.inputField)
            .border(borderWidth, borderColor, AppShapes.inputField)
            .animateContentSize()
    ) {
        ErrorTextField(errorLinesText, selectedErrorLine, onErrorTextChange, isEnabled)
        ErrorSurface(textListState, textFieldColors, isEnabled)
    }
}

@Composable
fun ErrorSurface(
    textListState: ScreenState,
    textFieldColors: TextFieldColors,
    isVisible: Boolean
) {
    // Shows the list text read-only in the unfocused text colour and fades it out when isVisible
    // is false.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn(),
        exit = fadeOut()
    ) {
        Text(
            text = textListState.text.toString(),
            color = textFieldColors.unfocusedTextColor
        )
    }
}
