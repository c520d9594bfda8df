package app.legacy.metadata

/**
 * The state of the old on-device metadata database (falcon.sqlite) once opening it was tried: the
 * readable LegacyMetadataRepository, or a LegacyMetadataStatus marker.
 */
interface LegacyMetadataDatabase
