/*
 * Feeds Android activity start and stop callbacks into the AppLifecycleLatch counter, which turns
 * them into the app's foreground flag; every other lifecycle callback is ignored. It must be
 * registered before the first activity starts, so that each stop matches a counted start.
 */
package app.paging

import android.app.Activity
import android.app.Application
import android.os.Bundle

/** Reports each activity that starts or stops to the app's [AppLifecycleLatch]. */
class ActivityVisibilityTracker(private val latch: AppLifecycleLatch) : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) = latch.activityStarted()

    override fun onActivityStopped(activity: Activity) = latch.activityStopped()

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) = Unit
}
