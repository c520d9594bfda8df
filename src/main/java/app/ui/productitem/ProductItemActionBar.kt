/*
 * Lays out a product row's trailing controls: an add button, shown only when showAction is true,
 * and then an options button that is always present. Both buttons are keyed by the product's id,
 * and their clicks go back to the caller through the two callbacks.
 */
package app.ui.productitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.collection3.ProductKey
import app.theme.Dimens

@Composable
internal fun ProductItemActionBar(
    showAction: Boolean,
    productKey: ProductKey,
    onActionClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    endModifier: Modifier,
) {
    Row(
        modifier = endModifier.padding(end = Dimens.actionEndPadding),
        horizontalArrangement = Arrangement.spacedBy(Dimens.size4),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // When showAction is false the add button is left out of the composition, not just hidden,
        // so the options button moves to the Row's start and spacedBy adds no gap before it.
        if (showAction) {
            ActionBarAddButton(
                productId = productKey.productId,
                onClick = onActionClick
            )
        }

        ActionBarOptionsButton(
            productId = productKey.productId,
            onClick = onSecondaryClick
        )
    }
}
