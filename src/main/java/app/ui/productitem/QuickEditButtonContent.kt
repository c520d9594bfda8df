/*
 * Renders a full-width row with an add button at the start and a quantity selector at the end,
 * both wired to the callbacks passed to the constructor. The class is an
 * AnimatedVisibilityContent, so its invoke runs inside an AnimatedScope. Constructor values pass
 * straight to the two children, and no state is kept between compositions.
 */
package app.ui.productitem

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.h_2
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.x0_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.animation.AnimatedScope
import app.animation.AnimatedVisibilityContent
import app.collection3.ProductKey
import app.config.QuantitySelector
import app.theme.Dimens
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag

/**
 * Lays out the quick-edit button alongside the quantity selector.
 */
class QuickEditButtonContent(
    val mode: ItemType,
    val productId: Long,
    val productName: String,
    val quantity: Int,
    val onIncrement: () -> Unit,
    val onDecrement: () -> Unit,
    val onRemove: () -> Unit,
    val buttonContent: () -> Unit,
    val quickEditListener: ProductKey,
) : AnimatedVisibilityContent {
    @Composable
    override fun AnimatedScope.invoke() {
        // IntrinsicSize.Min sets the row's height from its children's minimum intrinsic heights.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = Dimens.quickEditTopPadding)
                .height(IntrinsicSize.Min),
            horizontalArrangement = h_2.e,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this box all width left after the selector is measured, so the
            // selector sits at the end; the end padding keeps a gap between them.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = Dimens.quickEditEndPadding),
                contentAlignment = Alignment.TopStart,
            ) {
                // The test tag is built from quickEditListener, tying each row's button to its
                // key; clicks run buttonContent.
                ProductItemComponents.AddButton(
                    modifier =
                    Modifier.testTag(
                        CommonTestTag.ProductItem.Button
                            .QuickEdit(quickEditListener),
                    ),
                    onAddClick = buttonContent,
                )
            }
            // isNotScanMode is false only for ItemType.SCAN and true for every other mode.
            QuantitySelector(
                productId = productId,
                productName = productName,
                quantity = quantity,
                onIncrement = onIncrement,
                onDecrement = onDecrement,
                onRemove = onRemove,
                modifier = x0_2.r(),
                isNotScanMode = mode != ItemType.SCAN,
            )
        }
    }
}
