package app.prefs

/** A request to ask the user to rate the app, made on [currentScreen]. */
data class RateRequest(val currentScreen: String)
