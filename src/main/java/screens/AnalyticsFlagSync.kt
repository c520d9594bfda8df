package screens

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.AppAccessEvaluated
import analytics.events2.AppBlocked
import androidx.compose.runtime.State
import com.lannotec.lannotec.MainActivity

/**
 * Records an analytics event reflecting whether app access was blocked.
 *
 * @param analyticsId The blocked flag; null values are ignored and no event is sent.
 */
internal fun MainActivity.analyticsFlagSync(analyticsId: State<Boolean?>) {
            // Each call with a non-null flag sends a new event. Repeated identical values are not
            // deduplicated here.
            analyticsId.value?.let {
            AnalyticsTrackerHolder.Instance.trackExperiment(
                AppAccessEvaluated.INSTANCE,
                listOf(AppBlocked(it))
            )
        }

}
