/*
 * Builds a product item's bottom strip with an add button that depends on cost and an options
 * button. Both buttons take their id from the product key and stretch to the Row's height, and the
 * caller's callbacks handle their clicks.
 */
package app.ui.productitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collection3.ProductKey
import app.theme.Dimens

@Composable
internal fun ProductItemBottomBar(
    mode: ProductListMode,
    hasCost: Boolean,
    productKey: ProductKey,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    endModifier: Modifier,
) {
    Row(
        modifier = endModifier
            .padding(vertical = if (mode != ProductListMode.SCAN) Dimens.actionPadding else 0.dp)
            .padding(start = Dimens.size4, end = Dimens.actionPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.size4)
    ) {

        // When hasCost is false only the options button is composed, and it then becomes the first
        // child right after the start padding.
        if (hasCost) {

            BottomBarAddButton(
                productId = productKey.productId,
                onClick = onPrimaryClick,
                modifier = Modifier.fillMaxHeight()
            )
        }

        BottomBarOptionsButton(
            productId = productKey.productId,
            onClick = onSecondaryClick,
            modifier = Modifier.fillMaxHeight()
        )
    }
}
