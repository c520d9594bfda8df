package app.migrationstore

import android.content.Context
import android.content.SharedPreferences

/** The migration's own preferences; KEY_MIGRATION_SKIPPED is set once the user skips it. */
class MigrationSettings(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("migration_settings", Context.MODE_PRIVATE)
}
