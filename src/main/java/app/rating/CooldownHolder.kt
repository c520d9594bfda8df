package app.rating

import androidx.datastore.preferences.core.longPreferencesKey
import app.prefs.CooldownSource
import app.prefs.DataStorePreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Wraps the given CooldownSource, kept as a public read-only property.
 */
internal class CooldownHolder(val cooldownSource: CooldownSource) : CooldownAware {
    /**
     * The cooldown runs 60 days from the last stored request time; with none stored there is none.
     */
    override fun observeCooldown(): Flow<RateThisAppCooldown> =
        (cooldownSource as DataStorePreferences).dataStore.data.map { preferences ->
            val last = preferences[longPreferencesKey("KEY_LAST_REQUEST_EPOCH_MS")]
            if (last == null) {
                RateThisAppCooldown(0, true)
            } else {
                // A timestamp in the future counts as zero elapsed; whole days only.
                val elapsedDays = maxOf(0L, System.currentTimeMillis() - last)
                    .toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.DAYS)
                RateThisAppCooldown(maxOf(0L, 60 - elapsedDays).toInt(), elapsedDays >= 60)
            }
        }
}
