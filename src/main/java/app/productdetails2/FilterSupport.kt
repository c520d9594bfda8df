/*
 * Reports the variant's chosen printing, condition and language to the shared analytics tracker as
 * a single condition-selected experiment event, and declares a default size class.
 */
package app.productdetails2

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.DetailsVersion
import analytics.Events
import analytics.events2.SelectedCondition
import analytics.events2.SelectedLanguage
import analytics.events2.SelectedPrinting
import core.SizeClass
import app.collection3.PreferredVariant

/**
 * Tracks the selected printing, condition and language of this variant.
 */
public fun PreferredVariant.applyFilters() {
    val tracker = AnalyticsTrackerHolder.Instance
    // A missing choice becomes null and is dropped by listOfNotNull, so only the filters actually
    // set are sent, while DetailsVersion is always attached.
    val selectedVariant = this.selectedVariant?.let(::SelectedPrinting)
    val selectedCondition = this.selectedCondition?.let(::SelectedCondition)
    val selectedLanguage = this.selectedLanguage?.let(::SelectedLanguage)
    tracker
        .trackExperiment(
            Events.ConditionSelectedEvent,
            listOfNotNull(
                selectedVariant,
                selectedCondition,
                selectedLanguage,
                DetailsVersion()
            )
        )
}

public val defaultSize: SizeClass = SizeClass.XX_LARGE
