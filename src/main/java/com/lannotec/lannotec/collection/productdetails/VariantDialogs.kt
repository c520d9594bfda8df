package com.lannotec.lannotec.collection.productdetails

import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.collection3.EntryCondition
import app.collection3.EntryLanguage
import app.collection3.EntryVariant
import app.collection3.ProductVariant
import app.collection3.ValueProvider
import app.productdetails2.SkuPricing
import app.productdetails2.VariantDialog
import app.theme.Dimens
import com.lannotec.lannotec.R
import com.lannotec.lannotec.core.testTag
import java.text.NumberFormat
import java.util.Locale

/**
 * Plain Kotlin twin of ProductDetailsComposables.renderProductSummary: the add, edit or
 * select-variant-for-pricing dialog with a choice of printing, condition and language, the chosen
 * SKU's market price, the quantity (not when choosing for pricing; a tap on it opens the quantity
 * picker) and confirm, enabled from the start for pricing, else once the choice names one of the
 * product's SKUs; [onSwapSetClick], when given, offers the set swap.
 */
@Composable
fun VariantDialogContent(
    dialog: VariantDialog,
    pricing: SkuPricing,
    onVariantChange: (ProductVariant?) -> Unit,
    onQuantityChange: (Int) -> Unit,
    onQuantityClick: () -> Unit,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    onSwapSetClick: (() -> Unit)? = null,
) {
    val state = dialog.state ?: return
    val selected = dialog.selected
    // The choice with one of its three parts replaced; a part still unchosen takes the first option.
    fun choose(variant: EntryVariant? = null, condition: EntryCondition? = null, language: EntryLanguage? = null) {
        onVariantChange(
            ProductVariant(
                variant ?: selected?.selectedVariant ?: state.variants.availableVariants.firstOrNull() as EntryVariant? ?: return,
                condition ?: selected?.selectedCondition ?: state.variants.availableConditions.firstOrNull() as EntryCondition? ?: return,
                language ?: selected?.selectedLanguage ?: state.variants.availableLanguages.firstOrNull() as EntryLanguage? ?: return,
            )
        )
    }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(state.title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
                Text(listOfNotNull(state.productName, state.setName).joinToString(" - "))
                // The set swap opens the select-set sheet (not when choosing for pricing).
                if (onSwapSetClick != null && state !is SelectVariantForPricing) {
                    TextButton(onClick = onSwapSetClick) { Text(stringResource(R.string.labelSetSwap)) }
                }
                Options(stringResource(R.string.variant_selector_variant), state.variants.availableVariants, selected?.selectedVariant) { choose(variant = it as EntryVariant) }
                Options(stringResource(R.string.variant_selector_condition), state.variants.availableConditions, selected?.selectedCondition) { choose(condition = it as EntryCondition) }
                Options(stringResource(R.string.variant_selector_language), state.variants.availableLanguages, selected?.selectedLanguage) { choose(language = it as EntryLanguage) }
                // The chosen SKU's market price once it has loaded, else the placeholder.
                val price = pricing.pricing?.marketPrice?.takeIf { dialog.sku != null && pricing.selected == dialog.sku }
                Text(
                    stringResource(R.string.market_price_header) + ": " +
                        (price?.let { NumberFormat.getCurrencyInstance(Locale.US).format(it) } ?: stringResource(R.string.product_details_placeholder)),
                    Modifier.testTag(ProductDetailsTestTag.SelectedVariantForPricingText),
                )
                if (state !is SelectVariantForPricing) {
                    Text(stringResource(R.string.labelQuantity))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        TextButton(onClick = { onQuantityChange(dialog.quantity - 1) }, enabled = dialog.quantity > 1) { Text("-") }
                        Text(dialog.quantity.toString(), Modifier.testTag(ProductDetailsTestTag.CurrentQuantity).clickable(onClick = onQuantityClick))
                        TextButton(onClick = { onQuantityChange(dialog.quantity + 1) }) { Text("+") }
                    }
                }
            }
        },
        confirmButton = {
            TextButton(
                onClick = onConfirm,
                enabled = state.confirmEnabled || dialog.sku != null,
                modifier = Modifier.testTag(state.testTag),
            ) { Text(stringResource(state.positiveButtonText)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** One chip per option, the chosen one checked. */
@Composable
internal fun Options(label: String, options: List<ValueProvider>, chosen: ValueProvider?, onChoose: (ValueProvider) -> Unit) {
    Text(label)
    Row(Modifier.horizontalScroll(rememberScrollState()), horizontalArrangement = Arrangement.spacedBy(Dimens.paddingSmall)) {
        options.forEach { option ->
            FilterChip(selected = option == chosen, onClick = { onChoose(option) }, label = { Text(option.value) })
        }
    }
}
