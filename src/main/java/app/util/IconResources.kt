package app.util

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

// Java can't call the resource Font() function: its JVM name is mangled for the FontStyle value class.
object IconResources {
    /**
     * A font file from resources; [style] is the FontStyle value, 0 upright and 1 italic.
     */
    @JvmStatic
    fun font(resId: Int, weight: FontWeight, style: Int): Font = Font(resId, weight, FontStyle(style))
}
