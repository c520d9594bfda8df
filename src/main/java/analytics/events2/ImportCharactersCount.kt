package analytics.events2

/** The length of the imported text, reported under key import_characters_count. */
data class ImportCharactersCount(
    override val value: Int,
) : Property(2, value, "import_characters_count")
