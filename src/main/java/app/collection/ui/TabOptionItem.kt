/*
 * Draws one section tab whose width comes from a container size kept in shared MutableState, sized
 * so that two tabs and one medium gap fill that container. Because the state is read during
 * composition, the tab recomposes and resizes whenever the container size is written. A click
 * passes this tab's section to the selection callback.
 */
package app.collection.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.flow2.clickableNoClip
import app.flow2.toDp
import app.productdetails2.ProductDetailsSection
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import com.lannotec.lannotec.core.testTag

/**
 * A single tab option button used in the product details section tabs.
 *
 * Responsible for calculating the tab width from the container size
 * and providing a clickable tab with section label.
 */
class TabOptionItem(
    val onOptionSelected: (ProductDetailsSection) -> Unit,
    val containerWidthState: MutableState<IntSize>
) {
    @Composable
    fun renderTabOption(
        option: ProductDetailsSection,
        isActive: Boolean,
        activeTextColor: Color
    ) {
        val containerWidth = containerWidthState.value
        // Half of the container width left after one gap; for example, a 360dp container gives
        // (360dp − Dimens.medium) / 2 for each tab.
        val tabWidth = (containerWidth.width.toDp() - Dimens.medium) / 2
        // The 36dp minimum is set before the padding, so it bounds the whole padded tab.
        val modifier = Modifier
            .sizeIn(minHeight = 36.dp)
            .width(tabWidth)
            .padding(vertical = Dimens.mediumLarge)

        // Inactive tabs pass Color.Unspecified, which leaves the color choice to TypeLabel. The
        // test tag is built from the option, so each tab gets its own tag.
        TypeLabel(
            tabType = option,
            color = if (isActive) activeTextColor else Color.Unspecified,
            modifier = modifier.clickableNoClip(
                onClick = { onOptionSelected(option) }
            ).testTag(ProductDetailsTestTag.TabType(option))
        )
    }
}
