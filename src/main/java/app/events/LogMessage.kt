package app.events

import java.util.Date

/**
 * dateTime defaults to when this object is constructed, not when it is written out.
 */
data class LogMessage(
    val kind: LogKind,
    val message: String,
    val dateTime: Date = Date()
)
