/*
 * Content for an animated visibility block. Kind 0 draws the legalities section, and any other
 * kind draws the rulings list. Both are padded on top by the section spacing.
 */
package app.productdetails2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.collection.ui.LegalityComponents
import app.collection.ui.RulingsList
import app.theme.Dimens

class VisibilityContent(
    val state: MtgProductData,
    val kind: Int,
) : AnimatedVisibilityContent {
    @Composable
    override operator fun invoke(scope: AnimatedVisibilityScope) {
        when (kind) {
            0 -> {
                // When the data is null, the early return draws nothing inside the visibility
                // scope instead of an empty section.
                val legalities = state.legalities ?: return
                LegalityComponents.LegalitiesSection(
                    legalities,
                    Modifier.padding(top = Dimens.sectionSpacing),
                )
            }
            else -> {
                val rulings = state.rulings ?: return
                RulingsList(
                    rulings,
                    Modifier.padding(top = Dimens.sectionSpacing),
                )
            }
        }
    }
}
