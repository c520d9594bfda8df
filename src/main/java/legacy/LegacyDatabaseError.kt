package legacy

import app.legacy.LegacyDatabase

/** The legacy list database file exists but opening it failed. */
data object LegacyDatabaseError : LegacyDatabase
