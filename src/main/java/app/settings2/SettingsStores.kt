package app.settings2

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey

// The preferences stores held by the Java *StoreKt classes, read through their delegates.
internal val Context.scanningDataStore: DataStore<Preferences>
    get() = ScanningStoreKt.store.getValue(this, ScanningStoreKt.delegates[0])

internal val Context.csvOutputDataStore: DataStore<Preferences>
    get() = CsvOutputStoreKt.store.getValue(this, CsvOutputStoreKt.delegates[0])

internal val Context.textOutputDataStore: DataStore<Preferences>
    get() = TextOutputStoreKt.store.getValue(this, TextOutputStoreKt.delegates[0])

/**
 * Sounds default on; a missing or unknown sensitivity or prompting id gives the standard level.
 */
internal fun Preferences.toScanSettings(): ScanSettings = ScanSettings(
    this[booleanPreferencesKey("play_sounds")] ?: true,
    FrequencyLevels.levels.filterIsInstance<FrequencyOption>().firstOrNull { it.id == this[intPreferencesKey("scan_sensitivity")] }
        ?: StandardFrequency.INSTANCE,
    PriorityLevels.levels.filterIsInstance<PriorityOption>().firstOrNull { it.id == this[intPreferencesKey("scan_prompting")] }
        ?: StandardPriority.INSTANCE,
)
