package app.collection4

/**
 * Marker of the product market-data source (ProductMarketService implements; Koin binds it to
 * this type).
 */
interface ProductMarketSource
