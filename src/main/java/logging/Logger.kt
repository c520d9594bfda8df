package logging

import app.crash.CrashLogger
import crashtasks.RecordExceptionTask
import helpers.TextFormatter
import java.io.PrintWriter
import java.io.StringWriter

object Logger {
    val loggers: Ec.V_2<CrashLogger> = Ec.V_2()

    /**
     * The message lambda always runs before logging, even when no logger is registered.
     */
    fun debugLazy(message: () -> String) {
        log(LogLevel.DEBUG, null, null, message())
    }

    fun error(message: String, throwable: Throwable?) {
        log(LogLevel.ERROR, null, throwable, message)
    }

    fun errorLazy(throwable: Throwable? = null, message: () -> String) {
        log(LogLevel.ERROR, null, throwable, message())
    }

    fun infoLazy(tag: String? = null, message: () -> String) {
        log(LogLevel.INFO, tag, null, message())
    }

    fun info(message: String) {
        log(LogLevel.INFO, null, null, message)
    }

    fun log(priority: LogLevel, tag: String?, throwable: Throwable?, message: String) {
        // Each registered logger receives the same text, and the text is rebuilt for every logger.
        loggers.forEach { logger ->
            val tagPrefix = tag ?: "AppTag"
            // Message followed by the stack trace of the throwable, if any.
            val explanation: String? = if (message != null || throwable != null) {
                val separator = if (message != null && throwable != null) "\n" else ""
                val stackTrace = if (throwable != null) {
                    StringWriter(256).also { sw ->
                        val printWriter = PrintWriter(sw, false)
                        throwable.printStackTrace(printWriter)
                        printWriter.flush()
                    }.toString()
                } else ""
                TextFormatter.concat(message, separator, stackTrace)
            } else null
            explanation?.let { e ->
                val thread = Thread.currentThread()
                val stackTrace = thread.stackTrace
                val frame = Ec.u_2.y(9, stackTrace) as StackTraceElement? // Index of the caller in the original stack trace
                val callLocation = if (frame != null) {
                    "${frame.fileName}:${frame.lineNumber}#${frame.methodName}"
                } else {
                    "Unknown file"
                }
                val threadName = thread.name
                // Truncate the tag to 80 characters
                val precedingTag = "${tagPrefix} ${callLocation} ${threadName}"
                val formattedTag = if (precedingTag.length > 80) {
                    precedingTag.take(80)
                } else {
                    precedingTag
                }
                // Text of up to 4000 characters goes out in a single call.
                if (e.length <= 4000) {
                    logger.log(priority, formattedTag, e)
                } else {
                    // Split long messages at line breaks into chunks of at most 4000 characters.
                    val total = e.length
                    var i = 0
                    while (i < total) {
                        // A last line with no trailing newline runs to the end of the text.
                        val newlineIdx = e.indexOf('\n', i).let { if (it == -1) total else it }
                        var chunkStart = i
                        // The do-while emits at least once, so an empty line between two newlines
                        // is still logged as an empty chunk. A 9000-character line goes out as
                        // chunks of 4000, 4000 and 1000.
                        do {
                            val end = minOf(newlineIdx, chunkStart + 4000)
                            logger.log(priority, formattedTag, e.substring(chunkStart, end))
                            chunkStart = end
                        } while (chunkStart < newlineIdx)
                        // Skips past the newline, so newlines are never part of a chunk.
                        i = newlineIdx + 1
                    }
                    // A throwable is recorded only on this long-text path, and only at INFO or
                    // higher.
                    throwable?.let {
                        if (priority >= LogLevel.INFO) {
                            val core = logger.crashlytics.core
                            core.workers.common.submit(RecordExceptionTask(core, throwable))
                        }
                    }
                }
            }
        }
    }

    fun warning(message: String, throwable: Throwable? = null) {
        log(LogLevel.WARNING, null, throwable, message)
    }

    fun warningLazy(throwable: Throwable? = null, tag: String? = null, message: () -> String) {
        log(LogLevel.WARNING, tag, throwable, message())
    }
}
