/*
 * Serves several unrelated callback interfaces from one class, and the integer selector fixed at
 * construction decides what getValue returns. The companion keeps one shared instance for each
 * selector from 15 to 27, and the secondary constructors pin the selector at 6 or 13. Network
 * setup goes through openConnection. It validates the URL, sets timeouts and a User-Agent header,
 * and returns a connection with input enabled. createUploadConnection builds on it to prepare a
 * streamed upload with output enabled. The other members are small pass-throughs for camcorder
 * profile lookups, stack trace trimming, tracker creation and payload mapping.
 */
package app.camera

import android.content.Context
import android.media.CamcorderProfile
import app.support.TextFieldState
import app.ui.decor.MapOfPairsFactory
import app.ui.decor.MapUtils
import app.variant.RequestData
import app.variant.Variant
import app.variant.VariantSource
import app.viewmodel.CreationExtrasKey
import cache.FlagRegistry
import cache.SlotTableChecks
import callbacks.Callback
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.O3
import com.google.android.gms.internal.measurement.P3_2
import com.google.android.gms.internal.measurement.Q3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i4_2
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation
import control.ErrorHandler
import detection.Tracker
import functions.Mapper
import measure.ResultCallback
import output.PayloadResult
import registry.ComponentMapper
import reporting.ErrorLevel
import shared.ComponentCreator
import shared.ErrorReporter
import shared.ListTransforms
import shared.PayloadData
import tracking.TrackerConfig
import trimming.Transformer
import java.io.IOException
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

/**
 * The selector is the only state. It is public and immutable, so any two instances with the same
 * number behave the same.
 */
open class AnalyticsConnection(@JvmField val selector: Int) :
    ScanCallback,
    Mapper,
    ComponentCreator,
    ComponentMapper,
    CreationExtrasKey,
    Transformer, SlotTableChecks, ErrorHandler {

    /**
     * Records an experiment exposure. The key, the variant's key and the source's name go out as
     * three named pairs, and a separate single-pair map stores the variant's key under
     * "[Experiment] " followed by the experiment key. The selector is 6, so getValue takes its
     * default branch.
     */
    constructor(
        user: RequestData,
        key: String,
        variant: Variant,
        source: VariantSource
    ) : this(6) {
        MapUtils.trackAll(
            arrayOf(
                Pair("key", key),
                Pair("variant", variant.key),
                Pair("source", source.name)
            )
        )
        MapOfPairsFactory.build(
            "[Experiment] $key" to variant.key
        )
    }

    /**
     * Fixes the selector at 13, which getValue also sends to its default branch.
     */
    constructor(
        context: Context,
        name: String?,
        callback: ResultCallback
    ) : this(13)

    /**
     * Identity mapping: it returns whatever it receives, null included.
     */
    override fun apply(input: Any?): Any? {
        return input
    }

    override fun getCamcorderProfile(
        cameraId: Int,
        quality: Int
    ): CamcorderProfile {
        // Asks the platform for the profile directly. Calling hasCamcorderProfile with the same
        // camera id and quality tells whether such a profile exists.
        return CamcorderProfile.get(cameraId, quality)
    }


    /**
     * Built on openConnection, so it gets the same URL validation, timeouts and User-Agent. It
     * targets the /b path on the given host over HTTPS.
     */
    fun createUploadConnection(apiHost: String): HttpURLConnection {
        return openConnection("https://$apiHost/b").apply {
            setRequestProperty("Content-Type", "text/plain")
            // The header only declares the encoding. Whatever the caller writes must already be
            // gzip-compressed, because HttpURLConnection does not compress request bodies itself.
            setRequestProperty("Content-Encoding", "gzip")
            // Output must be enabled before the caller can obtain the request body stream.
            doOutput = true
            // A chunk length of 0 makes HttpURLConnection use its default chunk size. The body is
            // then streamed without its length being known in advance, instead of being buffered
            // whole.
            setChunkedStreamingMode(0)
        }
    }


    override fun hasCamcorderProfile(
        cameraId: Int,
        quality: Int
    ): Boolean {
        return CamcorderProfile.hasProfile(cameraId, quality)
    }

    // Oversized traces keep their first and last halves.
    override fun trimStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // At 1024 elements or fewer, the same array comes back and no copy is made. For a trace of
        // 3000 elements, the first copy takes indices 0 to 511. The second copy takes indices 2488
        // to 2999 into slots 512 to 1023, so the middle 1976 are dropped.
        return if (elements.size <= STACK_TRACE_ELEMENT_LIMIT) {
            elements
        } else {
            val trimmed = arrayOfNulls<StackTraceElement>(STACK_TRACE_ELEMENT_LIMIT)
            System.arraycopy(elements, 0, trimmed, 0, HALF_STACK_TRACE_ELEMENT_LIMIT)
            System.arraycopy(
                elements,
                elements.size - HALF_STACK_TRACE_ELEMENT_LIMIT,
                trimmed,
                HALF_STACK_TRACE_ELEMENT_LIMIT,
                HALF_STACK_TRACE_ELEMENT_LIMIT
            )
            // The two copies together fill all 1024 slots, so the cast from nullable elements
            // holds.
            @Suppress("UNCHECKED_CAST")
            trimmed as Array<StackTraceElement>
        }
    }

    // The selector decides which measurement flag this instance reads.
    override fun getValue(): Any? {
        // The result type depends on the branch. Selectors 15, 25, 26 and the default give
        // Boolean; 16, 17, 21 and 23 give String; 19 and 22 give Long; 18, 20 and 24 give Int. Any
        // selector outside 15 to 26, including 6, 13 and 27, takes the default branch.
        return when (selector) {
            15 -> {
                val flagValues = e3_2.b.a.a as f3_2
                g3_2.b.b() as Boolean
            }

            16 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                a3_2.e.b() as String
            }

            17 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                a3_2.M.b() as String
            }

            // The stored Long is narrowed with toInt, here and in branches 20 and 24. A value
            // outside the Int range keeps only its low 32 bits.
            18 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                (a3_2.O.b() as Long).toInt()
            }

            19 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                a3_2.E.b() as Long
            }

            20 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                (a3_2.s0.b() as Long).toInt()
            }

            21 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                a3_2.g.b() as String
            }

            22 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                a3_2.d0.b() as Long
            }

            23 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                a3_2.D.b() as String
            }

            24 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                (a3_2.v.b() as Long).toInt()
            }

            25 -> {
                val flags = FlagRegistry.flags
                val flagValues = g4_2.b.a.a as h4_2
                i4_2.a.b() as Boolean
            }

            26 -> {
                val flags = FlagRegistry.flags
                L3_2.b.get()
                N3_2.a.b() as Boolean
            }

            else -> {
                val flags = FlagRegistry.flags
                val flagValues = O3.b.a.a as P3_2
                Q3_2.a.b() as Boolean
            }
        }
    }

    override fun createComponent(container: TextFieldState): Any {
        // Fetches the TrackerConfig registered in the container and wraps it in a new Tracker on
        // each call.
        return Tracker(container.get(TrackerConfig::class.java))
    }

    override fun mapEvent(o: Any?): Any {
        // Throws if the input is null or is not a PayloadData.
        val data = o as PayloadData
        // The result is built from the payload fields and the transformed items.
        val items = ListTransforms.transform(data.items, Callback(7))
        // The text, bounds, points and language pass through unchanged, in that order. Only the
        // items list is replaced by the transform's result.
        val result = PayloadResult(data.text, data.bounds, data.points, data.language, items)
        return result
    }

    companion object {
        /**
         * One shared instance for each selector from 15 to 27. Callers choose a flag by choosing
         * the field instead of constructing an instance.
         */
        @JvmField
        val INSTANCE_15 = AnalyticsConnection(15)

        @JvmField
        val INSTANCE_16 = AnalyticsConnection(16)

        @JvmField
        val INSTANCE_17 = AnalyticsConnection(17)

        @JvmField
        val INSTANCE_18 = AnalyticsConnection(18)

        @JvmField
        val INSTANCE_19 = AnalyticsConnection(19)

        @JvmField
        val INSTANCE_20 = AnalyticsConnection(20)

        @JvmField
        val INSTANCE_21 = AnalyticsConnection(21)

        @JvmField
        val INSTANCE_22 = AnalyticsConnection(22)

        @JvmField
        val INSTANCE_23 = AnalyticsConnection(23)

        @JvmField
        val INSTANCE_24 = AnalyticsConnection(24)

        @JvmField
        val INSTANCE_25 = AnalyticsConnection(25)

        @JvmField
        val INSTANCE_26 = AnalyticsConnection(26)

        @JvmField
        val INSTANCE_27 = AnalyticsConnection(27)

        /**
         * 1024 elements in all: 512 kept from the top of the trace and 512 from the bottom.
         */
        private const val STACK_TRACE_ELEMENT_LIMIT: Int = 1024
        private const val HALF_STACK_TRACE_ELEMENT_LIMIT: Int = STACK_TRACE_ELEMENT_LIMIT / 2

        /**
         * A malformed URL is wrapped in an IOException, reported through ErrorReporter and
         * rethrown, so callers only have to handle IOException. The opened connection goes through
         * the instrumentation wrapper before the cast. A URL whose scheme does not yield an
         * HttpURLConnection fails that cast.
         */
        @JvmStatic
        fun openConnection(url: String): HttpURLConnection {
            val parsedUrl: URL
            try {
                parsedUrl = URL(url)
            } catch (e: MalformedURLException) {
                val exception = IOException("Attempted to use malformed url: $url", e)
                ErrorReporter.report(ErrorLevel, exception)
                throw exception
            }
            return (URLConnectionInstrumentation.openConnection(parsedUrl.openConnection()) as HttpURLConnection).apply {
                // Both timeouts are in milliseconds: 15 seconds to connect and 201 seconds between
                // reads.
                connectTimeout = 15_000
                readTimeout = 201_000
                setRequestProperty("User-Agent", "analytics-kotlin/1.21.0")
                // Input stays enabled so the caller can read the response.
                doInput = true
            }
        }
    }
}
