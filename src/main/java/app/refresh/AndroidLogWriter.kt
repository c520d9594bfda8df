/*
 * Event handler that sends error, warning and info messages to the instrumented Android log under
 * the tag "AndroidLog", with info written at debug level. Debug and verbose messages are dropped,
 * and a shared instance is available through the companion.
 */
package app.refresh

import app.events.EventHandler
import app.events.LogMessage
import com.newrelic.agent.android.instrumentation.LogInstrumentation

class AndroidLogWriter : EventHandler {
    companion object {
        val instance = AndroidLogWriter()
    }

    override fun handle(log: LogMessage) {
        val (kind, message) = log
        when (kind) {
            LogMessage.Kind.Error -> LogInstrumentation.e("AndroidLog", "message=$message")
            LogMessage.Kind.Warning -> LogInstrumentation.w("AndroidLog", "message=$message")
            LogMessage.Kind.Info -> LogInstrumentation.d("AndroidLog", "message=$message")
            LogMessage.Kind.Debug -> {}
            LogMessage.Kind.Verbose -> {}
        }
    }
}
