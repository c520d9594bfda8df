package analytics.events2

/** How a collection was created ("imported"), reported under key creation_method. */
data class CreationMethod(
    override val value: String,
) : Property(3, value, "creation_method")
