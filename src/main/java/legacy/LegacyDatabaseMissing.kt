package legacy

import app.legacy.LegacyDatabase

/** The legacy list database file does not exist: nothing to migrate. */
data object LegacyDatabaseMissing : LegacyDatabase
