package app.legacy.metadata

/** MISSING when there is no metadata file, FAILED when opening it threw. */
enum class LegacyMetadataStatus : LegacyMetadataDatabase {
    MISSING,
    FAILED,
}
