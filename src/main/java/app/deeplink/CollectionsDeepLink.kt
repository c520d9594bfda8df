package app.deeplink

/**
 * /collections: opens the collection tab.
 */
data object CollectionsDeepLink : DeepLink2
