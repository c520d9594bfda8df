/*
 * Lays out a sheet body as a Column filled with colors.background on a rectangle shape. The
 * titledSheet header comes first, then the caller's content lambda, then a fixed bottom spacer.
 */
package app.ui.wrappers

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.ui.compose.titledSheet
import app.theme.AppColors
import app.theme.Dimens

/**
 * Body of a content sheet: header button, the caller's content and a bottom spacer.
 */
class ScanSheetContent(
    private val colors: AppColors,
    private val title: String,
    private val onDismissRequest: () -> Unit,
    private val isOpen: Boolean,
    private val content: @Composable ColumnScope.() -> Unit,
) {

    @Composable
    fun Content(scope: ColumnScope) {
        Column(modifier = Modifier.background(colors.background, RectangleShape)) {
            // The header gets a new lambda that calls onDismissRequest, plus the full width and
            // the isOpen flag unchanged.
            titledSheet(title, { onDismissRequest() }, Modifier.fillMaxWidth(), isOpen)
            // content runs with this Column's ColumnScope as receiver, so its children stack
            // between the header and the spacer.
            content()
            // The spacer adds Dimens.sheetBottomSpacing of height after the content.
            Spacer(Modifier.height(Dimens.sheetBottomSpacing))
        }
    }
}
