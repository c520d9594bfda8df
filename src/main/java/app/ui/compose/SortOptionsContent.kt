/*
 * Lists every SortOrder as a full-width row with a title, a description and a radio button,
 * checking the row equal to selectedOrder. The row and its radio button share one click handler,
 * which reports the order and then dismisses the menu. The row, the title and the radio button
 * each carry a test tag built from the order.
 */
package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.Dimens
import app.theme.LocalAppColors
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.CommonTestTag
import com.lannotec.lannotec.core.testTag
import sorting.SortOrder
import ui.typography.BodyTextStyles

/**
 * Plain twin of ScreenLambda's case 16 (app/ui/compose/ScreenLambda.kt, the sort menu's content):
 * one radio row per sort order with its title and description, the row of [selectedOrder]
 * checked; a click reports the order and then [onDismiss]es the menu.
 */
@Composable
fun SortOptionsContent(
    selectedOrder: SortOrder,
    onSortOrderClick: (SortOrder) -> Unit,
    onDismiss: () -> Unit,
) {
    // Rows follow the declaration order of SortOrder.entries, so reordering the enum reorders the
    // menu.
    SortOrder.entries.forEach { order ->
        val (titleRes, descriptionRes) = when (order) {
            // The when has no else branch, so a new SortOrder entry will not compile until it gets
            // its title and description strings here.
            SortOrder.Title -> R.string.sort_order_1_title to R.string.sort_order_1_description
            SortOrder.Market -> R.string.sort_order_2_title to R.string.sort_order_2_description
            SortOrder.Low -> R.string.sort_order_3_title to R.string.sort_order_3_description
            SortOrder.Owned -> R.string.sort_order_4_title to R.string.sort_order_4_description
        }
        // The row and the radio button share this handler, so both report the choice first and
        // only then close the menu.
        val onClick = {
            onSortOrderClick(order)
            onDismiss()
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .testTag(CommonTestTag.CollectionsSortOptions.Sort.Root(order))
                .padding(horizontal = Dimens.horizontalPadding, vertical = Dimens.verticalPadding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width the radio button leaves, so every
            // radio button lines up at the row's end.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    text = stringResource(titleRes),
                    modifier = Modifier.testTag(CommonTestTag.CollectionsSortOptions.Sort.Text(order)),
                    color = LocalAppColors.current.colorTextPrimary,
                    style = BodyTextStyles.bodyLarge
                )
                Text(text = stringResource(descriptionRes), color = LocalAppColors.current.colorTextSecondary, style = BodyTextStyles.bodySmall)
            }
            // selectedOrder is a non-null SortOrder, so exactly one row is checked.
            RadioButton(
                selected = selectedOrder == order,
                onClick = onClick,
                modifier = Modifier.testTag(CommonTestTag.CollectionsSortOptions.Sort.Radio(order))
            )
        }
    }
}
