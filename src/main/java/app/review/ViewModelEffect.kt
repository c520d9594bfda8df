package app.review

import android.app.Activity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Runs the effect of the rate-this-app [state] on [activity]: a [ShowReviewState] launches the Play
 * in-app review flow with its review info, through the component's review client, and waits until the flow
 * has finished; the idle state does nothing.
 */
suspend fun ViewModelEffect(state: CategoryFiltersResponseCompanion, activity: Activity, component: RateThisAppViewModel) {
    if (state !is ShowReviewState) return
    val reviewManager = component.reviewManagerProvider.client
    // Play reports completion whether or not a review was given, so the result is not read.
    suspendCancellableCoroutine { continuation ->
        reviewManager.launchReviewFlow(activity, state.reviewInfo).addOnCompleteListener { continuation.resume(Unit) }
    }
}
