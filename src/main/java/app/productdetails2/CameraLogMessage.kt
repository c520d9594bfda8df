package app.productdetails2

/**
 * Where the product list shown in product details comes from: a collection (CollectionKey) or a
 * scan list (ScanListSource).
 */
sealed interface CameraLogMessage
