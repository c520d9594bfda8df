/*
 * Supplies two composable pieces for one game category, chosen by kind: kind 0 resolves the
 * category's display name inside a composer group and returns it, and any other kind draws the
 * check mark shown for the selected category and returns Unit. invoke ignores its first and third
 * arguments and passes only the second, the composer, to the chosen branch.
 */
package app.search.filter

import alignment.Alignments
import androidx.compose.foundation.layout.H0_2
import androidx.compose.foundation.layout.x0_2
import game.category.GameCategory
import app.util.Painters
import app.util.StringResources
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag
import functions.TriFunction
import runtime.ComposeScope
import runtime.ComposeScopeImpl
import app.theme.Dimens
import app.ui.tokens.Palette
import app.ui.IconComposable

class GameCategoryComposable(
    val gameCategory: GameCategory,
    val kind: Int
) : TriFunction {

    private fun invoke_HELPER(composerArg: Any?): Any {
        return when (kind) {
            // Display name of the category.
            0 -> {
                val composer = composerArg as ComposeScopeImpl
                // The start and end calls must stay paired around the string lookup, or the
                // composer's group structure is left unbalanced.
                composer.startGroup(-2102368036)
                val title = StringResources.resolve(composer, gameCategory.nameRes)
                composer.endGroup(false)
                title
            }

            // Check mark shown on the selected category.
            else -> {
                val composer = composerArg as ComposeScope
                val painter = Painters.load(
                    R.drawable.icon_check,
                    0,
                    composer
                )
                val alignment = Alignments.indicator

                // The test tag carries the category's contentProviderId, so tests can find the
                // indicator of one particular category.
                val modifier = x0_2.j(H0_2(alignment), Dimens.indicatorSize).testTag(
                    CommonTestTag.GameCategorySelection.Item.SelectedIndicator(gameCategory.contentProviderId)
                )

                IconComposable.draw(
                    painter,
                    null,
                    modifier,
                    Palette.indicatorTint,
                    composer,
                    3128,
                    0
                )
                Unit
            }
        }
    }

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        return invoke_HELPER(o2)
    }

}
