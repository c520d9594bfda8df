/*
 * Adapts values from several kinds of upstream flows into what one downstream collector expects,
 * with the constructor's integer fixing which conversion runs. Each emit casts the incoming value
 * to the type its branch assumes, so pairing a label with the wrong upstream throws
 * ClassCastException on those casts. Some branches map values (booleans to UI states, sort orders,
 * deck state), some filter (dropping retry requests or non-success results), some unwrap DataStore
 * states and preference entries, and one turns a stored timestamp into a rating cooldown. Any
 * label outside 0 to 15 falls through to that cooldown branch.
 */
package app.collections4

import access.AccessDenied
import access.AccessGranted
import access.AccessState
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.longPreferencesKey
import app.migration2.Request2
import app.migration2.RetryRequest
import app.rating.RateThisAppCooldown
import app.util.PreferenceKeys
import collection.exporter.CardSetUtils
import datastate.DataClosed
import datastate.DataError
import datastate.DataInitial
import datastate.DataState
import datastate.DataValue
import display.CollectionDisplayMode
import kotlinx.coroutines.flow.FlowCollector
import permissions.AccessAllowedFlow
import app.paging.ImportSource as CachedResponse
import app.paging.EmptyResult
import app.paging.FetchResult as ImportSource
import app.paging.SuccessResult
import sorting.SortOrder
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// One collector shared by several flows; the label picks how an upstream value is mapped before it is forwarded.
class LabelSwitchingCollector<T>(
    private val delegate: FlowCollector<T>,
    private val label: Int
) : FlowCollector<Any?> {
    /**
     * The flow argument is ignored; this constructor always selects label 10, the access-result
     * branch.
     */
    constructor(delegate: FlowCollector<T>, source: AccessAllowedFlow) : this(delegate, 10)

    override suspend fun emit(value: Any?) {
        when (label) {
            // Every request is forwarded as a MigrationError whose flag is true only for a
            // RetryRequest.
            0 -> (value as Request2).let { delegate.emit(MigrationError(it is RetryRequest) as T) }
            // The trailing Unit gives this branch the same Unit result as the expression branches.
            1 -> { delegate.emit((if (value as Boolean) Shown else Hidden) as T);
                Unit
            }
            2 -> { delegate.emit((if (value as Boolean) ToggleOn else MutableMapStorage) as T);
                Unit
            }
            3 -> { delegate.emit(PickerTooltip(value as Boolean) as T);
                Unit
            }
            4 -> { delegate.emit(Refreshing(value as Boolean) as T);
                Unit
            }
            5 -> { delegate.emit(SortItem(value as SortOrder) as T);
                Unit
            }
            6 -> { delegate.emit(CardSetUtils.toUiState(value as DeckState) as T);
                Unit
            }
            // Cached and empty results emit nothing, a success emits its unwrapped value, and any
            // other subtype throws.
            7 -> (value as ImportSource).let {
            val x: Any? = if (it is CachedResponse || it is EmptyResult) {
                null
            } else if (it is SuccessResult) {
                it.value
            } else {
                throw NoWhenBranchMatchedException()
            }
            // A SuccessResult holding null is dropped too, because only non-null values are
            // forwarded.
            if (x != null) { delegate.emit(x as T); };
            Unit
        }
            // Passes every non-retry request through unchanged, so retries never reach the
            // delegate.
            8 -> (value as Request2).let { if (it !is RetryRequest) delegate.emit(value as T) }
            // Unlike label 7, this forwards the whole SuccessResult rather than its value, and
            // drops every other result.
            9 -> (value as ImportSource).let { if (it is SuccessResult) delegate.emit(value as T) }
            // A failed Result emits false; on success the AccessState alone decides the emitted
            // boolean.
            10 -> (value as Result<*>).let {
                delegate.emit((if (it.isSuccess) {
                    val allowed = (it.getOrNull() as AccessState).let {
                        when (it) {
                            is AccessGranted -> false
                            is AccessDenied -> it.allowed
                        }
                    }
                    allowed as T
                } else { false as T })); Unit
            }
            // A DataValue forwards its payload; an error rethrows its cause; the initial and
            // closed states throw IllegalStateException.
            11 -> (value as DataState<T>).let {
                when (it) {
                    is DataError -> throw it.error
                    is DataInitial -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is DataClosed -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    is DataValue<T> -> it.value.let { delegate.emit(it) }
                };
                Unit
            }
            12 -> (value as Preferences).let {
                // A stored 1 gives DECK, while 0, any other number and a missing key all give
                // LIST.
                it[PreferenceKeys.intKey("collection_category")].let {
                    delegate.emit((when (it) {
                        0 -> CollectionDisplayMode.LIST
                        1 -> CollectionDisplayMode.DECK
                        else -> CollectionDisplayMode.LIST
                    }) as T)
                }
            }
            // A missing flag reads as false, so the tooltip counts as unseen until the key is
            // written.
            13 -> (value as Preferences).let { p ->
                            delegate.emit((p.get(PreferenceKeys.booleanKey("collection_picker_tooltip_seen"))
                        ?: false) as T)
            }
            // A missing key likewise emits false.
            14 -> (value as Preferences).let { p ->
                            delegate.emit((p[PreferenceKeys.booleanKey("install_emitted")]
                        ?: false)as T)
            }
            // Emits the stored epoch-millisecond timestamp, or null when the key is absent.
            15 -> (value as Preferences).let { p ->
                                           delegate.emit((p[longPreferencesKey("KEY_LAST_REQUEST_EPOCH_MS")] as T))
            }
            else -> { (value as Long?).let { last ->
                val state: RateThisAppCooldown = if (last == null) {
                    // No recorded timestamp means the prompt is ready at once with zero days
                    // remaining.
                    RateThisAppCooldown(
                        daysRemaining = 0,
                        ready = true
                    )
                } else {
                    // Clamping at zero stops a timestamp later than the current clock from
                    // producing negative elapsed time.
                    val elapsedMs = maxOf(0L, System.currentTimeMillis() - last)
                    // The conversion truncates to whole days, so 59.9 elapsed days counts as 59.
                    val elapsedDays =
                        elapsedMs.toDuration(DurationUnit.MILLISECONDS).toLong(DurationUnit.DAYS)
                    // With 45 elapsed days this gives 15; with 75 days the result clamps to 0
                    // rather than -15.
                    val daysRemaining = maxOf(0L, 60 - elapsedDays).toInt()
                    // At exactly 60 days ready becomes true and daysRemaining is 0, so both fields
                    // agree at the boundary.
                    RateThisAppCooldown(
                        daysRemaining = daysRemaining,
                        ready = elapsedDays >= 60
                    )
                }
                delegate.emit((state as T))
            }
            }
        }
    }
}
