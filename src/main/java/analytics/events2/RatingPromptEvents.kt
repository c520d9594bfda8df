package analytics.events2

/** The rate-this-app prompt was skipped because its cooldown is still running. */
object RatingPromptSkipped : TabEvent(1, "Rating Prompt Skipped", true)

/** The rate-this-app prompt was shown. */
object RatingPromptTriggered : TabEvent(1, "Rating Prompt Triggered", true)

/** The rate-this-app prompt was shown after an order was received. */
object RatingPromptTriggeredOrderReceived : TabEvent(1, "Rating Prompt Triggered Order Received", true)

/** The rate-this-app soft primer was viewed. */
object RatingSoftPrimeViewed : TabEvent(1, "Rating Soft Prime Viewed", true)

/** Days left in the rate-this-app cooldown. */
data class CooldownDaysRemaining(override val value: Int) : Property(5, value, "cooldown_days_remaining")
