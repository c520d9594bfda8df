package app.deeplink

/**
 * /shop with no query or url: opens the shop tab.
 */
data object ShopDeepLink : DeepLink2
