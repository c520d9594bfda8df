package app.scanhelpers

import app.products.ScanEntryOptions
import app.scan.ActiveCategory
import app.scan.CategoryFilterState
import collection.service.SkuResponse
import game.category.GameCategory

/** The scanner's category filter before one is chosen: the first game. */
fun defaultCategoryFilter(): CategoryFilterState = ActiveCategory(GameCategory.entries.first())

/** The first SKU that fits every option that is set, or null when none does. */
fun selectSku(skus: List<*>, options: ScanEntryOptions): SkuResponse? =
    skus.filterIsInstance<SkuResponse>().firstOrNull { sku ->
        (options.condition == null || sku.condition == options.condition) &&
            (options.language == null || sku.language == options.language) &&
            (options.printing == null || sku.variant == options.printing)
    }
