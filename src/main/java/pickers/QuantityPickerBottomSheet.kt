package pickers

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import app.theme.Dimens
import com.lannotec.lannotec.R

/**
 * Plain Kotlin twin of the quantity picker sheet (ProductComposablesKt.QuantityPickerSheet, which
 * ProductDetailsComposables names QuantityPickerBottomSheet): the quantities 1..999 in a row that
 * starts at [quantity] (clamped to 1..999), and the check that confirms. The pick is reported only
 * when it differs from [quantity]; the sheet closes either way.
 */
@Composable
fun QuantityPickerBottomSheet(
    quantity: Int,
    onQuantitySelected: (Int) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val selected = remember { mutableIntStateOf(quantity.coerceIn(1, 999)) }
    // A dialog stands for the sheet: Material's modal bottom sheet does not settle under Robolectric.
    AlertDialog(onDismissRequest = onCloseClick, confirmButton = {}, modifier = modifier, title = { Text(stringResource(R.string.product_options_title)) }, text = {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            val scroll = rememberScrollState()
            Row(Modifier.horizontalScroll(scroll), horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
                (1..999).forEach { n ->
                    val isSelected = n == selected.intValue
                    Text(
                        n.toString(),
                        Modifier.semantics { this.selected = isSelected }.clickable { selected.intValue = n }.padding(Dimens.paddingSmall),
                        fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                        color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
                    )
                }
            }
            // The row opens with the starting quantity near its start.
            LaunchedEffect(scroll.maxValue) {
                if (scroll.maxValue > 0) scroll.scrollTo((scroll.maxValue * (selected.intValue - 1) / 998).coerceAtMost(scroll.maxValue))
            }
            IconButton(onClick = {
                if (selected.intValue != quantity) onQuantitySelected(selected.intValue)
                onCloseClick()
            }) {
                Icon(Icons.Default.Check, contentDescription = stringResource(R.string.add_products_done))
            }
        }
    })
}
