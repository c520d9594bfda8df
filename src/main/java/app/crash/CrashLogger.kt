/*
 * Writes each message at INFO priority or higher to Crashlytics as one line of priority, tag and
 * message.
 */
package app.crash

import com.google.firebase.crashlytics.FirebaseCrashlytics
import logging.LogLevel

class CrashLogger {
    val crashlytics: FirebaseCrashlytics = FirebaseCrashlytics.getInstance()

    fun log(priority: LogLevel, tag: String, message: String) {
        if (priority >= LogLevel.INFO) {
            val text = "$priority $tag $message"
            crashlytics.log(text)
        }
    }
}
