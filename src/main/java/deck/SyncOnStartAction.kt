/*
 * Sends an AddCardsTapped analytics event with an empty parameter list on each invocation.
 */
package deck

import analytics.events2.AddCardsTapped
import analytics.events2.AnalyticsTrackerHolder

class SyncOnStartAction() {
   
    suspend operator fun invoke() {

        AnalyticsTrackerHolder.Instance.trackExperiment(AddCardsTapped, listOf())
    }
}
