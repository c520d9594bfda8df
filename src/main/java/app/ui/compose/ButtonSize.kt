package app.ui.compose

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Size of a button: the content padding with a text label and with only icons, and the size of the
 * loading indicator drawn in its place.
 */
enum class ButtonSize(val textPadding: PaddingValues, val iconPadding: PaddingValues, val indicatorSize: Dp) {
    EXTRA_SMALL(PaddingValues(horizontal = 8.dp, vertical = 4.dp), PaddingValues(4.dp), 12.dp),
    SMALL(PaddingValues(horizontal = 12.dp, vertical = 6.dp), PaddingValues(6.dp), 16.dp),
    MEDIUM(PaddingValues(horizontal = 16.dp, vertical = 10.dp), PaddingValues(10.dp), 20.dp),
    LARGE(PaddingValues(horizontal = 24.dp, vertical = 14.dp), PaddingValues(14.dp), 24.dp);

    companion object {
        @JvmField val Compact: ButtonSize = EXTRA_SMALL
        @JvmField val Small: ButtonSize = SMALL
        @JvmField val Default: ButtonSize = MEDIUM
    }
}
