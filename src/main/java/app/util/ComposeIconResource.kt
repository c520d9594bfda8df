/*
 * Exposes Compose's painterResource under two names; both return the painter for a drawable id.
 */
package app.util

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource

/** Loads a drawable resource as a Compose painter. */
object ComposeIconResource {
    @Composable
    fun painter(@DrawableRes id: Int): Painter = painterResource(id)

    /**
     * The full name is needed because a bare painterResource call here would call this method
     * itself.
     */
    @Composable
    fun painterResource(@DrawableRes id: Int): Painter = androidx.compose.ui.res.painterResource(id)
}
