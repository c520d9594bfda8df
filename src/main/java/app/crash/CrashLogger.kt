package app.crash

import crashlytics.CoreRunnable
import firebase.CrashReporter
import logging.Priority
import platform.AppInstance

class CrashLogger {
    /**
     * Construction throws if the component is absent.
     */
    val crashlytics: CrashReporter = AppInstance.getDefault().get(CrashReporter::class.java)
        ?: throw NullPointerException("FirebaseCrashlytics component is not present.")

    fun log(priority: Priority, tag: String, message: String) {
        // Anything below INFO is dropped.
        if (priority >= Priority.INFO) {
            val text = "$priority $tag $message"
            val core = crashlytics.core
            // Milliseconds since the core started.
            val elapsed = System.currentTimeMillis() - core.startTime
            core.workers.common.submit(CoreRunnable(core, elapsed, text, 0))
        }
    }
}
