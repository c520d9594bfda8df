/*
 * Navigation entry carrying the feature component for CSV output settings.
 */
package app.navigation

import app.feature.FeatureBase

data class CSVOutputSettings(
    val component: FeatureBase,
) : NavigationBase()
