/*
 * Declares ProductDetailsTestTag, a TestTag with one singleton tag for each single item and a data
 * class tag for each item that takes an argument: an attack index, a product id, a printing, a
 * section or a price history range. Data classes and data objects get generated equals and
 * toString, so a tag built in two places with the same argument compares equal and the two sides
 * need not share an instance.
 */
package com.lannotec.lannotec.collection.productdetails

import com.lannotec.lannotec.core.TestTag
import app.productdetails2.ProductDetailsSection
import app.collection3.PriceHistoryRange
import collection.service.LongIds

/**
 * The interface is not sealed, so other types can implement it besides the members declared here.
 */
interface ProductDetailsTestTag : TestTag {

    /**
     * Sealed, so only code in this package and module can add more Pokemon tags.
     */
    sealed interface Pokemon : ProductDetailsTestTag {
        data object TypeHpStage : Pokemon
        data object WeaknessResistanceRetreat : Pokemon
        /**
         * Attack(0) and Attack(1) are unequal, while two Attack(0) values are equal, so each index
         * names one tag.
         */
        data class Attack(val index: Int) : Pokemon
    }

    /**
     * Equality of Image tags follows the equals of LongIds.
     */
    data class Image(val productId: LongIds) : ProductDetailsTestTag

    /**
     * Each distinct printing string gives a distinct tag; the same string gives an equal tag.
     */
    data class PriceComparison(val printing: String) : ProductDetailsTestTag
    /**
     * Each ProductDetailsSection value gives its own tag.
     */
    data class TabType(val type: ProductDetailsSection) : ProductDetailsTestTag
    data class HistoricalDataButton(val range: PriceHistoryRange) : ProductDetailsTestTag

    /**
     * Tags without arguments are data objects, so each has one instance and its toString is its
     * own name, such as AddAnotherAddLabel.
     */
    data object AddAnotherAddLabel : ProductDetailsTestTag
    data object AddAnotherButton : ProductDetailsTestTag
    data object Artist : ProductDetailsTestTag
    data object AvgDailySold : ProductDetailsTestTag
    data object CardType : ProductDetailsTestTag
    data object CurrentQuantity : ProductDetailsTestTag
    data object CurrentSellers : ProductDetailsTestTag
    data object DirectLow : ProductDetailsTestTag
    data object EditVariantSaveLabel : ProductDetailsTestTag
    data object Error : ProductDetailsTestTag
    data object FocusedProductTitleLoading : ProductDetailsTestTag
    data object FocusedProductVariantsLoading : ProductDetailsTestTag
    data object HighestSalePrice : ProductDetailsTestTag
    data object HistoricalDataLoading : ProductDetailsTestTag
    data object ListedMedian : ProductDetailsTestTag
    data object ListedMedianFootnote : ProductDetailsTestTag
    data object Loading : ProductDetailsTestTag
    data object LoadingProducts : ProductDetailsTestTag
    data object LowestSalePrice : ProductDetailsTestTag
    data object MarketLow : ProductDetailsTestTag
    data object MarketPrice : ProductDetailsTestTag
    data object MostRecentSale : ProductDetailsTestTag
    data object PriceComparisonLoading : ProductDetailsTestTag
    data object PriceComparisonUnavailable : ProductDetailsTestTag
    data object PricingLoading : ProductDetailsTestTag
    data object ProductDescription : ProductDetailsTestTag
    data object ProductDescriptionLabel : ProductDetailsTestTag
    data object ProductName : ProductDetailsTestTag
    data object SelectVariantForPricingSaveLabel : ProductDetailsTestTag
    data object SelectedVariantForPricing : ProductDetailsTestTag
    data object SelectedVariantForPricingText : ProductDetailsTestTag
    data object ShopListingsButton : ProductDetailsTestTag
    data object ShopListingsLoading : ProductDetailsTestTag
    data object TotalSold : ProductDetailsTestTag
    data object TotalValue : ProductDetailsTestTag
    data object VariantsAndCopies : ProductDetailsTestTag
}
