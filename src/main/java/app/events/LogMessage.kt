/*
 * Holds one log entry: a severity kind, its text and, by default, the time it was constructed.
 */
package app.events

import java.util.Date

data class LogMessage(
    val kind: Kind,
    val message: String,
    val dateTime: Date = Date()
) {
    enum class Kind { Verbose, Debug, Info, Warning, Error }
}
