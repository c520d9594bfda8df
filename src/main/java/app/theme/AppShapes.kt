/*
 * Holds the app's fixed corner shapes as singletons: AppShapes defines each shape by value, and
 * Shapes, CornerShapes and DialogShape partly reuse its entries and partly declare their own. Each
 * Shape is built once, when its object is first used, so all callers share one instance.
 * DialogShape's error colours differ: they are looked up in the current palette on every read.
 */
package app.theme

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Corner shapes of the app's surfaces: 4dp for small parts, 8dp for items and fields, 12dp for cards, 16dp for dialogs. */
object AppShapes {
    @JvmField val small: Shape = RoundedCornerShape(4.dp)
    @JvmField val medium: Shape = RoundedCornerShape(8.dp)
    @JvmField val rounded: Shape = RoundedCornerShape(8.dp)
    @JvmField val itemShape: Shape = RoundedCornerShape(8.dp)
    @JvmField val imageShape: Shape = RoundedCornerShape(8.dp)
    @JvmField val menuItemShape: Shape = RoundedCornerShape(8.dp)
    @JvmField val inputField: Shape = RoundedCornerShape(8.dp)
    @JvmField val field: Shape = RoundedCornerShape(8.dp)
    @JvmField val tooltip: Shape = RoundedCornerShape(8.dp)
    @JvmField val messageBox: Shape = RoundedCornerShape(8.dp)
    @JvmField val errorBanner: Shape = RoundedCornerShape(8.dp)
    @JvmField val rulingRow: Shape = RoundedCornerShape(8.dp)
    @JvmField val card: Shape = RoundedCornerShape(12.dp)
    @JvmField val cardShape: Shape = RoundedCornerShape(12.dp)
    @JvmField val container: Shape = RoundedCornerShape(12.dp)
    @JvmField val section: Shape = RoundedCornerShape(12.dp)
    @JvmField val statusCard: Shape = RoundedCornerShape(12.dp)
    @JvmField val dialog: Shape = RoundedCornerShape(16.dp)
    /**
     * Only the top corners are rounded; the bottom corners keep a 0 dp radius, so the bottom edge
     * stays square.
     */
    @JvmField val Header: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    /**
     * CircleShape rounds each corner by half the shorter side, which gives a circle on square
     * bounds and a pill on wider ones.
     */
    @JvmField val chip: Shape = CircleShape
    @JvmField val icon: Shape = CircleShape
    @JvmField val actionButtonShape: Shape = CircleShape
}

/** Shapes of sheets, cards and chips. */
object Shapes {
    @JvmField val t: Shape = RoundedCornerShape(8.dp)
    /**
     * card and chip refer to AppShapes, so they follow any change made there; t and sheet are
     * separate literals.
     */
    @JvmField val card: Shape = AppShapes.card
    @JvmField val chip: Shape = AppShapes.chip
    @JvmField val sheet: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    @JvmField val RECTANGLE: Shape = RectangleShape
}

/** Rounded corners of alerts and cards. */
object CornerShapes {
    @JvmField val rounded: Shape = RoundedCornerShape(8.dp)
    @JvmField val CARD: Shape = AppShapes.card
}

/** Shapes, padding and error colours of dialogs and bottom sheets. */
object DialogShape {
    @JvmField val DEFAULT: Shape = RoundedCornerShape(8.dp)
    @JvmField val BottomSheet: Shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    val PADDING: Dp = 16.dp
    val errorBackground: androidx.compose.ui.graphics.Color
        /**
         * These getters are composable and read AppColors.current on each call, so they work only
         * during composition and give that palette's colour.
         */
        @androidx.compose.runtime.Composable @androidx.compose.runtime.ReadOnlyComposable get() = AppColors.current.colorBgSurfaceError
    val errorBorder: androidx.compose.ui.graphics.Color
        @androidx.compose.runtime.Composable @androidx.compose.runtime.ReadOnlyComposable get() = AppColors.current.error
}
