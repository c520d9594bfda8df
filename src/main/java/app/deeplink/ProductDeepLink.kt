package app.deeplink

/**
 * /product/<id>: opens the product's page.
 */
data class ProductDeepLink(val productId: Long) : DeepLink2
