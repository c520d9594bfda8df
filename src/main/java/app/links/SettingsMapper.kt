/*
 * Sits between an upstream flow and a downstream collector, converting each value according to the
 * integer kind fixed at construction. Many kinds unwrap paging results through payloadOf, where
 * cached or empty results become null; some kinds forward that null and others skip it. Other
 * kinds read DataStore Preferences into settings objects with defaults, turn auth events into
 * markers or seller flags, or wrap settings in state types. Kind 17 flattens an inner flow, and
 * any unlisted kind drops retry requests.
 */
package app.links

import account.user.AuthEvent
import account.user.AuthenticatedUser
import account.user.SignedOutEvent
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import app.cards2.CardListUtils
import app.core.PersistentListHelper
import app.core.toPersistentList
import app.core.toPersistentSet
import app.export.ExportColumn
import app.export.ExportOption
import app.migration2.Request2
import app.migration2.RetryRequest
import app.onboarding.PriceType
import app.onboarding.SettingsState
import app.output.TextOutputSettingsLoaded
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import app.settings2.CsvOutputSettings
import app.settings2.FrequencyLevels
import app.settings2.OutputFormat
import app.settings2.PriorityLevels
import app.settings2.ScanSettings
import app.settings2.StandardFrequency
import app.settings2.StandardPriority
import app.settings2.TextOutputSettings
import deck.ViewModeState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import model.BaseModel
import scan2.ScanSettingsContent

// Maps each upstream value according to [kind] and passes the result on to [source].
class SettingsMapper(
    @JvmField val source: FlowCollector<Any?>,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Each branch casts value to the type that kind expects, so a value of another type throws
     * ClassCastException instead of being emitted.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> source.emit(payloadOf(value))
            // A null auth event is treated the same as a signed-out event.
            1 -> source.emit(when (value as AuthEvent?) {
                is AuthenticatedUser -> SignedInMarker
                SignedOutEvent, null -> CategoryFiltersResponseCompanion
            })
            2 -> source.emit(SettingsState(value as ScanSettings))
            3 -> {
                val settings = value as ScanSettings
                source.emit(ScanSettingsContent(
                    scanSensitivities = FrequencyLevels.entries.toPersistentSet(),
                    currentScanSensitivity = settings.scanSensitivity,
                    scanPrompting = PriorityLevels.entries.toPersistentSet(),
                    currentScanPrompting = settings.scanPrompting))
            }
            4 -> {
                val share = value as OutputFormat
                source.emit(ShareContent(
                    currentOutputFormat = share,
                    outputFormats = OutputFormat.entries.toPersistentSet()))
            }
            // A column is kept when its boolean key is true or absent, so only columns explicitly
            // set to false are left out.
            5 -> {
                val s = value as Preferences
                source.emit(CsvOutputSettings(
                    csvColumns = ExportColumn.entries
                        .filter { s[booleanPreferencesKey(it.key)] ?: true }
                        .toPersistentList()))
            }
            // A stored 1 gives median price and 2 gives lowest price; a missing key or any other
            // number, for example 0, gives market price.
            6 -> source.emit(when ((value as Preferences)[intPreferencesKey("display_price")]) {
                1 -> PriceType.MEDIAN_PRICE
                2 -> PriceType.LOWEST_PRICE
                else -> PriceType.MARKET_PRICE
            })
            // If play_sounds is missing it defaults to true, and a sensitivity or prompting id
            // with no matching entry falls back to the standard level.
            7 -> {
                val s = value as Preferences
                source.emit(ScanSettings(
                    ((s[booleanPreferencesKey("play_sounds")]) ?: true),
                    FrequencyLevels.entries.firstOrNull { it.id == s[intPreferencesKey("scan_sensitivity")] }
                        ?: StandardFrequency,
                    PriorityLevels.entries.firstOrNull { it.id == s[intPreferencesKey("scan_prompting")] }
                        ?: StandardPriority))
            }
            // A missing key or any number other than 0 or 1 emits null, so the downstream
            // collector must accept null.
            8 -> source.emit(when ((value as Preferences)[intPreferencesKey("app")]) {
                0 -> OutputFormat.PLAIN_TEXT
                1 -> OutputFormat.CSV
                else -> null
            })
            // Options whose key is absent use their own defaultEnabled value rather than a fixed
            // default.
            9 -> {
                val s = value as Preferences
                source.emit(TextOutputSettings(
                    outputItems = ExportOption.entries
                        .filter { s[booleanPreferencesKey(it.key)] ?: it.defaultEnabled }
                        .toPersistentList()))
            }
            10 -> source.emit(payloadOf(value))
            // When no user is signed in, or the event is null, this emits false.
            11 -> source.emit(when (val u = value as AuthEvent?) {
                is AuthenticatedUser -> u.isSeller
                SignedOutEvent, null -> false
            })
            12 -> source.emit(TextOutputSettingsLoaded(value as TextOutputSettings))
            13 -> source.emit(CardListUtils.toDisplayModels(value as List<*>))
            14 -> source.emit(PersistentListHelper.copyToArrayList(value as List<*>))

            // The return skips the emit when payloadOf yields null, so only successful data
            // reaches source; kinds 0, 10 and 22 forward that null instead.
            15, 16 -> source.emit(payloadOf(value) ?: return)
            // forward suspends until the inner flow completes, so the next upstream value waits
            // until then.
            17 -> forward(value as Flow<*>)
            18 -> if (value != null) source.emit(value)
            19 -> source.emit(ViewModeState(value as BaseModel))
            20 -> source.emit(payloadOf(value) ?: return)
            // Emits true only for an EmptyResult and false for any other result.
            21 -> source.emit((value as ImportSource) is EmptyResult)
            22 -> source.emit(payloadOf(value))
            // Any kind not listed falls to the else branch, which casts the value to Request2 and
            // passes on everything except RetryRequest instances.
            23, 24, 25, 26, 27, 28 -> source.emit(payloadOf(value) ?: return)
            else -> if (value as Request2 !is RetryRequest) source.emit(value)
        }
    }

    // Emits every value of the given flow into the downstream collector.
    suspend fun forward(flow: Flow<*>) {
        // emitAll collects the given flow in the current coroutine and sends each of its values to
        // source.
        source.emitAll(flow)
    }

    /**
     * The local name source shadows the field here: SuccessResult yields its data, while cached
     * and empty results yield null.
     */
    private fun payloadOf(value: Any?): Any? = when (val source = value as ImportSource) {
        is CachedResponse, is EmptyResult -> null
        is SuccessResult -> source.data
    }
}
