package app.productdetails2

/**
 * State of the variant price comparison section: Loading while it loads, VariantPriceComparison
 * once loaded.
 */
interface VariantComparisonState {
    data object Loading : VariantComparisonState
}

/**
 * State of the historical price table (LoadedHistory once the history has loaded).
 */
interface HistoricalTableState

/**
 * State of the price section (LoadedState3 holds the loaded product).
 */
interface PriceSectionState

/**
 * State of the details header (LoadedDescription holds the name and description).
 */
interface HeaderState
