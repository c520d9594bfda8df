package analytics.events2

/** Reported under key screen: the screen an event was sent from. */
data class Screen(override val value: String) : Property(0, value, "screen")
