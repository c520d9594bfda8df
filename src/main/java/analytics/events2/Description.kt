package analytics.events2

/** The new collection's description, reported under key description. */
data class Description(
    override val value: String,
) : Property(3, value, "description")
