/*
 * Maps each ExpandState to a short lowercase text label.
 */
package app.util

import app.bottomsheet.ExpandState

val ExpandState.label
    get() = when (this) {
        ExpandState.MINIMAL -> "min"
        ExpandState.MID -> "mid"
        ExpandState.FULL -> "full"
    }
