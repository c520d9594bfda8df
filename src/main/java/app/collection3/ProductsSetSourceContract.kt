package app.collection3

/**
 * Marker interface of the product-set source (ProductsSetSource implements; Koin binds it to this
 * type and ProductsSearchSources takes it).
 */
interface ProductsSetSourceContract
