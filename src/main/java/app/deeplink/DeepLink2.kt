package app.deeplink

/**
 * A deep link the app understands, as parsed from an incoming Uri.
 */
sealed interface DeepLink2
