package app.deeplink

/**
 * A link that names no known screen: handling it just opens home.
 */
data object HomeDeepLink : DeepLink2
