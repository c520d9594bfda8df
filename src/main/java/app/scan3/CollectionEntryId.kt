package app.scan3

/**
 * Marker of the scanned-products repository.
 */
interface CollectionEntryId
