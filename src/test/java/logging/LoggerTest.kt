/*
 * Starts the app under Robolectric so that Logger writes through the CrashLogger the app
 * registers, and records what reaches FirebaseCrashlytics in a shadow class. The tests check how
 * long text is split into chunks, at which levels a throwable is recorded, and that a call's
 * location is put into the line. The recorded lists are static and shared by all tests, so they
 * are emptied before each test. Koin and Logger's logger list are reset after each test.
 */
package logging

import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Runs with the app started, so Logger sends to the real CrashLogger the app registers. FirebaseCrashlytics
 * has no public way to read back what it was given, so a shadow records its log and recordException calls.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [LoggerTest.RecordingCrashlytics::class], instrumentedPackages = ["com.google.firebase.crashlytics"])
class LoggerTest {
    /**
     * The shadow replaces these two FirebaseCrashlytics methods; the class's package is listed in
     * instrumentedPackages so that Robolectric can shadow a class outside the Android framework.
     */
    @Implements(FirebaseCrashlytics::class)
    class RecordingCrashlytics {
        @Implementation fun log(message: String) { logged += message }
        @Implementation fun recordException(throwable: Throwable) { recorded += throwable }

        companion object {
            val logged = ArrayList<String>()
            val recorded = ArrayList<Throwable>()
        }
    }

    /**
     * At 100 characters the tag is longer than the 80-character cut, so the cut shows in every
     * line.
     */
    private val tag = "T".repeat(100)
    // CrashLogger writes "$priority $tag $message"; the tag must arrive cut to 80 characters.
    private val prefix = "INFO ${"T".repeat(80)} "

    /**
     * Checks that every recorded line carries the level and the cut tag, then returns only the
     * message parts.
     */
    private fun chunks(): List<String> {
        RecordingCrashlytics.logged.forEach { assertTrue(it, it.startsWith(prefix)) }
        return RecordingCrashlytics.logged.map { it.removePrefix(prefix) }
    }

    @Before
    fun clear() {
        RecordingCrashlytics.logged.clear()
        RecordingCrashlytics.recorded.clear()
    }

    @After
    fun stopApp() {
        // Without this, the next test's app start would find Koin still running and this run's
        // loggers still registered.
        stopKoin()
        Logger.loggers.clear()
    }

    @Test
    fun longTextIsSplitAtLineBreaksIntoChunksOfAtMost4000AndTagIsCutTo80() {
        Logger.log(LogLevel.INFO, tag, null, "a\n\nb")
        assertEquals(listOf("a\n\nb"), chunks())

        RecordingCrashlytics.logged.clear()
        Logger.log(LogLevel.INFO, tag, null, "first\n\n" + "x".repeat(9000) + "\nlast")
        // The text has 6 lines: "first", "", 9000 x's and "last". The 9000 x's split at 4000 into
        // 4000, 4000 and 1000. The short "a\n\nb" above stays one chunk, so line breaks only split
        // text that is too long.
        assertEquals(listOf("first", "", "x".repeat(4000), "x".repeat(4000), "x".repeat(1000), "last"), chunks())
    }

    @Test
    fun throwableIsRecordedForTextOfAnyLengthAtInfoOrAbove() {
        // The stack trace is emptied so the exception stays small when recorded.
        val boom = Exception("boom").apply { stackTrace = emptyArray() }
        // DEBUG is below INFO, so no throwable is recorded even for 5000 characters of text.
        Logger.log(LogLevel.DEBUG, tag, boom, "y".repeat(5000))
        assertEquals(emptyList<Throwable>(), RecordingCrashlytics.recorded)

        Logger.log(LogLevel.ERROR, tag, boom, "short")
        assertEquals(listOf<Throwable>(boom), RecordingCrashlytics.recorded)
        RecordingCrashlytics.recorded.clear()

        Logger.log(LogLevel.INFO, tag, boom, "y".repeat(5000))
        assertEquals(listOf<Throwable>(boom), RecordingCrashlytics.recorded)
    }

    @Test
    fun callLocationIsTheCallersLine() {
        Logger.info("here")
        assertTrue(RecordingCrashlytics.logged.toString(), RecordingCrashlytics.logged.any {
            // Logger.info uses the tag AppTag and starts the message with the caller's file, line
            // and method.
            it.startsWith("INFO AppTag LoggerTest.kt:") && it.contains("#callLocationIsTheCallersLine ") && it.endsWith(" here")
        })
    }
}
