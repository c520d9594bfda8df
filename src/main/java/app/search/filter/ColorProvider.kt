/*
 * Resolves a text color for a tab name, with kind choosing one of four branches. Kinds 0 and 2
 * always give colorTextPrimary. Kind 1 and every other value give colorTextPrimary only for the
 * tab "Normal" and colorSpecialTextPrinting for all other tabs.
 */
package app.search.filter

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.theme.TcgColors

class ColorProvider(
    val tcgColors: TcgColors,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        val tab = o1 as String
        val composer = o2 as Composer
        (o3 as Number).toInt()
        // kind is tested against 0, then 1, then 2, so the innermost first branch covers every
        // kind except those three.
        return if (kind != 0) if (kind != 1) if (kind != 2) {
            // Each branch brackets its reads in a replace group with its own key.
            composer.startReplaceGroup(1600137723)
            // The match is exact and case-sensitive, so "normal" or a padded name gets the
            // printing color.
            val isNormal: Boolean = "Normal".equals(tab)
            val color: Color
            if (isNormal) color = Color(tcgColors.colorTextPrimary.toULong()) else color = Color(tcgColors.colorSpecialTextPrinting.toULong())
            composer.endReplaceGroup()
            color
        } else {
            composer.startReplaceGroup(2045637635)
            val color: Color = Color(this.tcgColors.colorTextPrimary.toULong())
            composer.endReplaceGroup()
            color
        } else {
            composer.startReplaceGroup(874131340)
            val isNormal: Boolean = "Normal".equals(tab)
            val color: Color
            if (isNormal) color = Color(tcgColors.colorTextPrimary.toULong()) else color = Color(tcgColors.colorSpecialTextPrinting.toULong())
            composer.endReplaceGroup()
            color
        } else {
            composer.startReplaceGroup(2130382980)
            val color: Color = Color(this.tcgColors.colorTextPrimary.toULong())
            composer.endReplaceGroup()
            color
        }
    }
}
