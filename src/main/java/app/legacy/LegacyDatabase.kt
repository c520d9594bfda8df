package app.legacy

/**
 * The state of the old on-device list database once opening it was tried: the readable
 * LegacyUserListRepository, or a marker that the file is missing or failed to open.
 */
interface LegacyDatabase
