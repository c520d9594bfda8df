package app.importflow

import app.cards.ApiErrorDetails

// State in which the details are shown
public data class DetailsShown(
    val details: ApiErrorDetails,
) : ListStateValue {
    /**
     * Labels the type Shown, not the class name.
     */
    override fun toString(): String = "Shown(details=$details)"
}
