/*
 * Sends every log call to each registered CrashLogger. The level-named helpers and their overloads
 * all end in the four-argument log with a String message. That method joins the message with any
 * stack trace and tags it with a prefix, the caller's file, line and method, and the thread name.
 * It passes the text to each logger in the order the loggers were added, split into chunks when
 * long. Nothing is output until addAntilog has added a logger.
 */
package logging

import app.crash.CrashLogger
import java.io.PrintWriter
import java.io.StringWriter

object Logger {
    /**
     * Each log call walks this list in insertion order. A logger added twice gets every line
     * twice.
     */
    @JvmField val loggers: ArrayList<CrashLogger> = ArrayList()

    fun addAntilog(logger: CrashLogger) {
        loggers.add(logger)
    }

    @JvmStatic fun debugLazy(message: () -> Any?) {
        // The lambda runs here, before log looks at the list, so it runs even when no logger is
        // registered. A null result becomes the text null through toString.
        log(LogLevel.DEBUG, null, null, message().toString())
    }

    fun error(message: String, throwable: Throwable? = null) {
        log(LogLevel.ERROR, null, throwable, message)
    }

    fun errorLazy(throwable: Throwable? = null, message: () -> Any?) {
        log(LogLevel.ERROR, null, throwable, message().toString())
    }

    fun infoLazy(tag: String? = null, message: () -> Any?) {
        log(LogLevel.INFO, tag, null, message().toString())
    }

    fun info(message: String) {
        log(LogLevel.INFO, null, null, message)
    }

    /**
     * The caller lookup, formatting and stack-trace rendering all sit inside the loop, so they are
     * repeated once for each registered logger.
     */
    fun log(priority: LogLevel, tag: String?, throwable: Throwable?, message: String) {
        loggers.forEach { logger ->
            val tagPrefix = tag ?: "AppTag"
            // Message followed by the stack trace of the throwable, if any.
            val explanation: String? = if (message != null || throwable != null) {
                val separator = if (message != null && throwable != null) "\n" else ""
                val stackTrace = if (throwable != null) {
                    // The PrintWriter has no auto-flush, so the explicit flush is what puts the
                    // whole trace into the StringWriter before toString reads it.
                    StringWriter(256).also { sw ->
                        val printWriter = PrintWriter(sw, false)
                        throwable.printStackTrace(printWriter)
                        printWriter.flush()
                    }.toString()
                } else ""
                message + separator + stackTrace
            } else null
            explanation?.let { e ->
                val thread = Thread.currentThread()
                val stackTrace = thread.stackTrace
                val loggerName = Logger::class.java.name
                // The caller is the first frame after the last Logger frame
                val frame = stackTrace.getOrNull(stackTrace.indexOfLast { it.className == loggerName || it.className.startsWith("$loggerName$") } + 1)
                val callLocation = if (frame != null) {
                    "${frame.fileName}:${frame.lineNumber}#${frame.methodName}"
                } else {
                    "Unknown file"
                }
                val threadName = thread.name
                // Truncate the tag to 80 characters
                val precedingTag = "${tagPrefix} ${callLocation} ${threadName}"
                // Example: the prefix AppTag, the location Cart.kt:42#load and a 90-character
                // thread name make 113 characters, and take keeps only the first 80, cutting into
                // the thread name.
                val formattedTag = if (precedingTag.length > 80) {
                    precedingTag.take(80)
                } else {
                    precedingTag
                }
                if (e.length <= 4000) {
                    logger.log(priority, formattedTag, e)
                } else {
                    // Split long messages at line breaks into chunks of at most 4000 characters.
                    val total = e.length
                    // Trace: 9000 characters with no newline give the chunks 0-4000, 4000-8000 and
                    // 8000-9000, then i becomes 9001 and the loop ends. The newline characters
                    // themselves are never sent. Two adjacent newlines log one empty chunk,
                    // because the do-while body runs once even when the start equals the end. A
                    // trailing newline adds no chunk.
                    var i = 0
                    while (i < total) {
                        val newlineIdx = e.indexOf('\n', i).let { if (it == -1) total else it }
                        var chunkStart = i
                        do {
                            val end = minOf(newlineIdx, chunkStart + 4000)
                            logger.log(priority, formattedTag, e.substring(chunkStart, end))
                            chunkStart = end
                        } while (chunkStart < newlineIdx)
                        i = newlineIdx + 1
                    }
                }
                // A throwable is recorded for text of any length, and only at INFO or
                // higher.
                throwable?.let {
                    // This check sits inside the per-logger loop, so the same throwable is
                    // recorded once for each registered logger.
                    if (priority >= LogLevel.INFO) {
                        logger.crashlytics.recordException(throwable)
                    }
                }
            }
        }
    }

    fun warning(message: String, throwable: Throwable? = null) {
        log(LogLevel.WARNING, null, throwable, message)
    }

    fun warningLazy(throwable: Throwable? = null, tag: String? = null, message: () -> Any?) {
        log(LogLevel.WARNING, tag, throwable, message().toString())
    }

    // The functions above in the other forms callers use. An Int `mask` is a default-argument mask
    // left in the call and is ignored. `log` with a mask logs at DEBUG (one caller passes Log.DEBUG).
    fun infoLazy(message: () -> Any?) = infoLazy(null, message)
    @JvmStatic fun infoLazy(mask: Int, message: () -> Any?) = infoLazy(null, message)
    fun info(message: () -> Any?) = infoLazy(null, message)
    fun info(mask: Int, message: () -> Any?) = infoLazy(null, message)
    fun i(message: () -> Any?) = infoLazy(null, message)
    fun debugLazy(mask: Int, message: () -> Any?) = debugLazy(message)
    fun d(mask: Int = 0, message: () -> Any?) = debugLazy(message)
    fun debug(message: () -> Any?) = debugLazy(message)
    @JvmStatic @JvmOverloads fun log(mask: Int = 0, message: () -> Any?) = debugLazy(message)
    fun log(message: String, mask: Int, throwable: Throwable?) = log(LogLevel.DEBUG, null, throwable, message)
    /**
     * The lambda is evaluated at once, before the String form is called.
     */
    fun log(priority: LogLevel, tag: String?, throwable: Throwable?, message: () -> Any?) = log(priority, tag, throwable, message().toString())
    fun error(throwable: Throwable? = null, message: () -> Any?) = errorLazy(throwable, message)
    fun error(throwable: Throwable?, message: () -> Any?, mask: Int) = errorLazy(throwable, message)
    fun e(throwable: Throwable?, message: () -> Any?) = errorLazy(throwable, message)
    fun errorLazy(message: () -> Any?) = errorLazy(null, message)
    @JvmStatic fun errorLazy(throwable: Throwable?, message: () -> Any?, mask: Int) = errorLazy(throwable, message)
    @JvmStatic fun logError(throwable: Throwable?, message: () -> Any?, mask: Int) = errorLazy(throwable, message)
    fun warning(throwable: Throwable? = null, message: () -> Any?) = warningLazy(throwable, null, message)
    fun warning(message: String, mask: Int, throwable: Throwable?) = warning(message, throwable)
    fun warning(throwable: Throwable?, message: () -> Any?, mask: Int) = warningLazy(throwable, null, message)
    fun warningLazy(throwable: Throwable?, message: () -> Any?) = warningLazy(throwable, null, message)
    fun warningLazy(throwable: Throwable?, message: () -> Any?, mask: Int) = warningLazy(throwable, null, message)
    fun warn(throwable: Throwable? = null, message: () -> Any?) = warningLazy(throwable, null, message)
}
