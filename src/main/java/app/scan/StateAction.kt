/*
 * Wraps one mutable state holder and a label as a no-argument callback. Each call runs the branch
 * chosen by the label, which sets, clears, toggles or returns the held value, or drives a held
 * WebView.
 */
package app.scan

import L0.e0_2
import android.webkit.WebView
import app.bottomsheet.ExpandState
import app.collections2.CollectionsDefault
import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.LightToggle
import analytics.events2.ToggleState
import ui.ViewState

// Small state callbacks sharing one class; the label selects which one runs.
public class StateAction(public val state: e0_2<Any?>, public val label: Int) : () -> Any? {

    /**
     * Only labels 12, 18 and 19 return the held value; every other label returns Unit after its
     * side effect.
     */
    override fun invoke(): Any? {
        when (label) {
            0 -> state.value = false
            1 -> state.value = null
            2 -> state.value = null
            3 -> {
                // The new value is computed first so the tracked toggle state matches what is then
                // stored; both reads expect a Boolean and throw on null.
                val newValue = !(state.value as Boolean)
                AnalyticsTrackerHolder.Instance.trackExperiment(LightToggle, listOf(ToggleState(value = newValue)))
                state.value = !(state.value as Boolean)
            }
            4 -> state.value = false
            5 -> state.value = !(state.value as Boolean)
            6 -> state.value = null
            7 -> state.value = null
            8 -> state.value = true
            9 -> state.value = false
            10 -> state.value = false
            11 -> state.value = !(state.value as Boolean)
            12 -> return state.value as ViewState
            13 -> state.value = true
            14 -> state.value = true
            // If the held value is null, labels 15 and 16 do nothing.
            15 -> (state.value as WebView?)?.goForward()
            16 -> (state.value as WebView?)?.reload()
            17 -> state.value = true
            18 -> return state.value as ExpandState
            19 -> return state.value as Boolean
            20 -> state.value = false
            21 -> state.value = true
            22 -> state.value = false
            23 -> state.value = false
            24 -> state.value = true
            25 -> state.value = null
            26 -> state.value = null
            27 -> state.value = CollectionsDefault
            28 -> state.value = !(state.value as Boolean)
            else -> state.value = null
        }
        return Unit
    }
}
