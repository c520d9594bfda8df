/*
 * Bundles several small callbacks into one class whose type field picks the behaviour of get and
 * createComponent. Stack-trace collapsing, the clock, failure logging and record conversion behave
 * the same for every instance. The companion holds preset instances for types 15 to 27, one per
 * flag read by get. It also has static helpers that read a stream, gzipped or not, into a UTF-8
 * string and that filter plugin entries by name.
 */
package app.moduleutil

import android.os.SystemClock
import cache.FlagDefinitions
import cache.FlagSupplier
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.k3_2
import com.google.android.gms.internal.measurement.k4_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.m3_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import container.ComponentContainer
import defaults.DefaultModule
import factory.ComponentFactory
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.zip.GZIPInputStream
import kotlin.coroutines.f_2
import kotlin.text.t_2
import listeners.FailureListener
import modules.ModuleLoader
import modules.ModuleRegistry
import options.OptionsFactory
import options.OptionsProvider
import paths.ClientPlugin
import records.RecordConverter
import records.SourceRecord
import resources.ResourceFiles
import results.ResultRecord
import suppliers.Supplier
import time.Clock
import trimming.StackTraceTrimmer

private const val TAG = "OptionalModuleUtils"

class OptionalModuleSupport(@JvmField val type: Int) : StackTraceTrimmer, ComponentFactory,
    FailureListener, RecordConverter, f_2, Clock, Supplier, FlagSupplier {

    /**
     * Only logs the failure; nothing is retried or rethrown.
     */
    override fun onInstallFailed(exception: Exception) {
        LogInstrumentation.e(TAG, "Failed to request modules install request", exception)
    }

    // Each instance reads the flag selected by its type
    override fun get(): Any? {
        // Branches 15 to 26 each read one value and cast it to the type the caller expects, so a
        // stored value of another type throws ClassCastException; any type outside 15 to 26,
        // including 27 for INT_FLAG, falls into the else branch.
        when (type) {
            15 -> {
                val flags = k3_2.b.a.a as l3_2
                val b = m3_2.a.b() as Boolean
                return b
            }

            16 -> {
                FlagDefinitions.all
                Y2_2.b.get()
                return a3_2.l.b() as String?
            }

            17 -> {
                FlagDefinitions.all
                Y2_2.b.get()
                return a3_2.N.b() as String?
            }

            18 -> {
                FlagDefinitions.all
                Y2_2.b.get()
                return a3_2.S.b() as Long
            }

            19 -> {
                FlagDefinitions.all
                Y2_2.b.get()
                return a3_2.i.b() as Long
            }

            20 -> {
                FlagDefinitions.all
                Y2_2.b.get()
                return a3_2.p0.b() as Long
            }

            21 -> {
                FlagDefinitions.all
                I3_2.b.get()
                return K3_2.e.b() as Long
            }

            22 -> {
                FlagDefinitions.all
                Y2_2.b.get()
                return a3_2.e0.b() as Long
            }

            23 -> {
                FlagDefinitions.all
                Y2_2.b.get()
                return a3_2.w0.b() as String?
            }

            24 -> {
                FlagDefinitions.all
                Y2_2.b.get()
                return a3_2.c.b() as Boolean
            }

            25 -> {
                FlagDefinitions.all
                val flags = j4_2.b.a.a as k4_2
                return l4_2.a.b() as Boolean
            }

            26 -> {
                FlagDefinitions.all
                L3_2.b.get()
                return N3_2.h.b() as Boolean
            }

            else -> {
                FlagDefinitions.all
                Y2_2.b.get()
                // toInt keeps only the low 32 bits, so a stored 4294967297 would come back as 1.
                return (a3_2.n0.b() as Long).toInt()
            }
        }
    }

    /**
     * Milliseconds since boot, counting deep sleep, so the value keeps rising even when the wall
     * clock is changed.
     */
    override fun elapsedRealtime(): Long {
        return SystemClock.elapsedRealtime()
    }

    /**
     * Shortens stack traces from deep recursion by keeping at most ten consecutive copies of a
     * repeated block of frames. stackFrameIndex remembers where each frame was last seen. When a
     * frame reappears, the frames since that index form a candidate block, which counts as a
     * repeat only if the next block of equal length matches it frame by frame. For example, a
     * two-frame block A,B repeated 15 times comes out as 20 frames: the first copy frame by frame,
     * nine more as blocks, the last five dropped.
     */
    override fun collapseRepeatedFrames(framesIn: Array<StackTraceElement>): Array<StackTraceElement> {
        val stackFrameIndex = HashMap<StackTraceElement, Int>()
        val framesEmpty = arrayOfNulls<StackTraceElement>(framesIn.size)
        var framesOutSize = 0
        var recursions = 1
        var inSize = 0
        while (inSize < framesIn.size) {
            val inFrame = framesIn[inSize]
            val lastIndex = stackFrameIndex[inFrame]
            var nextIndex = inSize
            var isRepeatedFrame = false
            if (null != lastIndex) {
                val distanceBetweenMatchingFrames = inSize - lastIndex
                // A repeat is only possible when a full block still fits before the end of the
                // array.
                if (inSize + distanceBetweenMatchingFrames <= framesIn.size) {
                    isRepeatedFrame = true
                    for (k in 0 until distanceBetweenMatchingFrames) {
                        if (framesIn[lastIndex + k] != framesIn[inSize + k]) {
                            isRepeatedFrame = false
                            break
                        }
                    }
                    if (isRepeatedFrame) {
                        val amtToCopy = inSize - lastIndex
                        // Only the first repetitions of a recursive block are kept
                        if (recursions < 10) {
                            System.arraycopy(
                                framesIn,
                                inSize,
                                framesEmpty,
                                framesOutSize,
                                amtToCopy
                            )
                            framesOutSize += amtToCopy
                            recursions++
                        }
                        // Jumps past the matched block whether or not it was copied; with the + 1
                        // below, scanning resumes at the first frame after it.
                        nextIndex = inSize + amtToCopy - 1
                    }
                }
            }
            // A frame outside any repeat is always kept and resets the count, so a later recursion
            // gets its own ten copies.
            if (!isRepeatedFrame) {
                framesEmpty[framesOutSize] = framesIn[inSize]
                framesOutSize++
                recursions = 1
            }
            // Only the first frame of a skipped block is re-indexed; frames inside it keep their
            // older index.
            stackFrameIndex[inFrame] = inSize
            inSize = nextIndex + 1
        }
        val framesOut = arrayOfNulls<StackTraceElement>(framesOutSize)
        System.arraycopy(framesEmpty, 0, framesOut, 0, framesOutSize)

        // When nothing was dropped the input array itself is returned, which includes an empty
        // trace.
        @Suppress("UNCHECKED_CAST")
        return if (framesOutSize < framesIn.size) {
            framesOut as Array<StackTraceElement>
        } else {
            framesIn
        }
    }

    /**
     * Type 3 builds a DefaultModule(0); every other type builds an OptionsFactory from the
     * container's OptionsProvider and ModuleLoader.
     */
    override fun createComponent(container: ComponentContainer): Any? {
        when (type) {
            3 -> {
                val registry = container.get(ModuleRegistry::class.java)
                return DefaultModule(0)
            }

            else -> {
                val optionsProvider = container.get(OptionsProvider::class.java)
                val loader = container.get(ModuleLoader::class.java)
                return OptionsFactory(optionsProvider, loader)
            }
        }
    }

    /**
     * The value must be a SourceRecord; its key, label and payload go into a ResultRecord whose
     * last two fields are fixed to an empty string and null.
     */
    override fun convert(value: Any?): Any? {
        val record = value as SourceRecord
        return ResultRecord(record.key, record.label, record.payload, "", null)
    }

    companion object {
        /**
         * Preset instances, one per branch of get, covering types 15 to 27.
         */
        @JvmField
        val BOOLEAN_FLAG: OptionalModuleSupport = OptionalModuleSupport(15)

        @JvmField
        val STRING_FLAG: OptionalModuleSupport = OptionalModuleSupport(16)

        @JvmField
        val STRING_FLAG_ALT: OptionalModuleSupport = OptionalModuleSupport(17)

        @JvmField
        val LONG_FLAG_A: OptionalModuleSupport = OptionalModuleSupport(18)

        @JvmField
        val LONG_FLAG_B: OptionalModuleSupport = OptionalModuleSupport(19)

        @JvmField
        val LONG_FLAG_C: OptionalModuleSupport = OptionalModuleSupport(20)

        @JvmField
        val LONG_FLAG_D: OptionalModuleSupport = OptionalModuleSupport(21)

        @JvmField
        val LONG_FLAG_E: OptionalModuleSupport = OptionalModuleSupport(22)

        @JvmField
        val STRING_FLAG_B: OptionalModuleSupport = OptionalModuleSupport(23)

        @JvmField
        val BOOLEAN_FLAG_B: OptionalModuleSupport = OptionalModuleSupport(24)

        @JvmField
        val BOOLEAN_FLAG_C: OptionalModuleSupport = OptionalModuleSupport(25)

        @JvmField
        val BOOLEAN_FLAG_D: OptionalModuleSupport = OptionalModuleSupport(26)

        @JvmField
        val INT_FLAG: OptionalModuleSupport = OptionalModuleSupport(27)

        /**
         * Reads the whole stream into memory in 1024-byte chunks and returns it as UTF-8 text,
         * unwrapping gzip first when isGzipped is set. The stream is closed in every case and an
         * IOException from close is ignored, while read errors still propagate.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun readStreamToString(
            inputStream: InputStream,
            isGzipped: Boolean
        ): String {
            var inputStream: InputStream = inputStream
            if (isGzipped) {
                // The GZIPInputStream constructor already reads the gzip header, so input that is
                // not gzip fails here with an IOException.
                inputStream = GZIPInputStream(inputStream)
            }
            try {
                val output = ByteArrayOutputStream()
                val buf = ByteArray(1024)
                var len: Int
                while (inputStream.read(buf).also { len = it } != -1) {
                    output.write(buf, 0, len)
                }
                // Decoding the collected bytes once, rather than per chunk, keeps multi-byte
                // characters that straddle a chunk boundary intact.
                return String(output.toByteArray(), StandardCharsets.UTF_8)
            } finally {
                try {
                    inputStream.close()
                } catch (e: IOException) {
                }
            }
        }

        /**
         * Returns the negation of t_2.m applied to the plugin's name, ".class" and true.
         */
        @JvmStatic
        fun isNotClassEntry(plugin: ClientPlugin): Boolean {
            val root = ResourceFiles.root
            return !t_2.m(plugin.name, ".class", true)
        }
    }
}
