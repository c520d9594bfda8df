/*
 * Draws a 20 dp icon followed by an 8 dp gap, as leading content inside a button before its label.
 */
package app.ui.icon

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/** An icon drawn before a button's label. */
class ButtonIcon(@DrawableRes val resId: Int, val contentDescription: String? = null) {
    @Composable
    fun Content() {
        // Icon and Spacer are emitted as bare siblings, so the caller's Row scope lays them out
        // side by side.
        Icon(painterResource(resId), contentDescription, Modifier.size(20.dp))
        Spacer(Modifier.width(8.dp))
    }
}
