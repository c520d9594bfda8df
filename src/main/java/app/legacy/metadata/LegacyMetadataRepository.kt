package app.legacy.metadata

/** The opened metadata database. */
internal class LegacyMetadataRepository(val metadataDao: MetadataStore) : LegacyMetadataDatabase
