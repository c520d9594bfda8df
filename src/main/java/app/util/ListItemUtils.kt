/*
 * Turns scanner state and scanned products into the values shown by list rows and the selection
 * UI, and measures or parses strings. toListItem reads the same ScanUiState that toSelectionState
 * maps, and uses it to decide each row's view mode.
 */
package app.util

import android.icu.text.BreakIterator
import app.collection5.ProductItem
import app.collection5.ViewMode
import app.format.formatProductId
import app.scan3.ScannedProduct
import app.scanner.HiddenSelection
import app.scanner.ScanIdleState
import app.scanner.ScanUiState
import app.scanner.SelectedProductsState
import app.scanner.SelectionState
import app.scanner.VisibleSelection
import logging.Logger

fun ScanUiState.toSelectionState(): SelectionState = when (this) {
    // Idle hides the selection UI; a selection state shows it with the number of selected
    // products.
    ScanIdleState -> HiddenSelection
    is SelectedProductsState -> VisibleSelection(selectedProducts.size)
}

/** Counts user-perceived characters rather than UTF-16 code units. */
fun String.graphemeCount(): Int {
    if (length == 0) {
        return 0
    }
    // Each next() moves to the following cluster boundary after position 0, so the number of
    // boundaries equals the character count. For example, "e" followed by a combining accent
    // counts as 1.
    val iterator = BreakIterator.getCharacterInstance()
    iterator.setText(this)
    iterator.first()
    var count = 0
    var next = iterator.next()
    while (next != BreakIterator.DONE) {
        count++
        next = iterator.next()
    }
    return count
}

fun String.lineCount(): Int {
    // Trimming drops trailing newlines and blank-only input, so "a\nb\n" counts 2 and "  " counts
    // 0. Inner blank lines still count, so "a\n\nb" is 3.
    val trimmed = trim()
    if (trimmed.length == 0) {
        return 0
    }
    return trimmed.lineSequence().count()
}

/** Parses a comma-separated list, skipping entries that are not integers. */
fun String.toIntList(): ArrayList<Int> {
    val list = ArrayList<Int>()
    for (part in split(',')) {
        val value = try {
            // Parts are not trimmed, so "1, 2" yields only [1]. An empty string logs one failure
            // and yields an empty list.
            part.toInt()
        } catch (e: NumberFormatException) {
            Logger.log("Malformed integer in string: $part", 4, e)
            null
        }
        if (value != null) {
            list.add(value)
        }
    }
    return list
}

fun ScannedProduct.toListItem(multiselectMode: ScanUiState): ProductItem {
    // The parsed value replaces variant, while the raw string is kept as variantName below.
    val (parsedVariant, foilType) = ProductDetailsParser.parseVariant(condition, variant, language)

    return ProductItem(
        product = productId,
        sku = sku,
        nameLanguage = formatProductId(productId),
        name = name,
        quantity = quantity,
        viewMode = when (multiselectMode) {
            ScanIdleState -> ViewMode.ENABLED
            is SelectedProductsState ->
                if (multiselectMode.selectedProducts.contains(this.toLatLng())) {
                    ViewMode.SELECTED
                } else {
                    ViewMode.NOT_SELECTED
                }
        },
        variant = parsedVariant,
        foilType = foilType,
        setCode = setCode,
        collectorNumber = collectorNumber,
        condition = condition,
        language = language,
        variantName = variant,
        rarity = rarityName,
        marketPrice = marketPrice,
        medianPrice = medianPrice,
        lowestPrice = lowestPrice
    )
}
