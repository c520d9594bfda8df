package product

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.ThemeColors

/**
 * A card condition as the catalogue names it ("Near Mint", "Lightly Played", "Moderately Played",
 * "Heavily Played", "Damaged"): [label] is the text shown, [color] the theme colour of its grade.
 */
class ProductCondition private constructor(val label: String, private val grade: Int) {

    /** A condition that names none of the five grades gets the primary text colour. */
    @Composable
    fun color(): Color {
        val colors = ThemeColors.tokens.current
        val packed = when (grade) {
            0 -> colors.colorSpecialTextNearMint
            1 -> colors.colorSpecialTextLightlyPlayed
            2 -> colors.colorSpecialTextModeratelyPlayed
            3 -> colors.colorSpecialTextHeavilyPlayed
            4 -> colors.colorSpecialTextDamaged
            else -> colors.colorTextPrimary
        }
        return Color(packed.toULong())
    }

    companion object {
        private val grades = listOf("Near Mint", "Lightly Played", "Moderately Played", "Heavily Played", "Damaged")

        /** The grade is the first one the condition starts with, ignoring case ("Near Mint Foil" is Near Mint). */
        fun format(condition: String): ProductCondition =
            ProductCondition(condition, grades.indexOfFirst { condition.startsWith(it, ignoreCase = true) })
    }
}
