/*
 * Gathers unrelated callback implementations in one class, where the selector fixed at
 * construction picks the branch taken in getValue and createComponent. The companion holds shared
 * instances for selector 7 and for 15 to 27, plus stateless helpers that build paths and ranges
 * and resolve feature groups. resolveFeatureGroup holds the main logic. It classifies the
 * session's use cases and checks each required feature against them. It then filters the preferred
 * features and hands the rest to a resolver, and finally either returns the resolved group or
 * throws IllegalArgumentException saying why not. The remaining members wrap registrar components,
 * create signatures, complete tasks, map frame data to a result and log skipped events.
 */
package app.camera

import android.graphics.Path
import android.hardware.camera2.CameraCharacteristics
import android.os.Bundle
import android.util.Log
import androidx.camera.camera2.internal.compat.quirk.UseTorchAsFlashQuirk
import app.dispatch.MultiTaskRunner
import app.messaging.NotificationParams
import app.messaging.OptionalModuleWrapper
import app.moduleutil.OptionalModuleSupport
import app.support.TextFieldState
import app.ui.decor.EmptyList
import app.util.LazyFactory
import app.util.Logger
import app.viewmodel.CreationExtrasKey
import cache.FlagRegistry
import cache.SlotTableChecks
import camerainfo.ImportViewModel
import capture.CaptureUtils
import characteristics.CharacteristicsLookup
import com.google.android.gms.internal.measurement.F3
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.I3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.L3_2
import com.google.android.gms.internal.measurement.N3_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.Y2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.g3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import component.BaseComponent
import component.ComponentHost
import control.CameraControlHost
import control.CharacteristicsInitializer
import detection.GeometryUtils
import errors.ExhaustiveException
import feature.Feature
import features.ImageCaptureFeature
import features.PreviewFeature
import features.StreamSharingFeature
import features.VideoCaptureFeature
import groups.ResolvedFeatureGroup
import groups.UseCaseType
import output.FrameResult
import payload.PayloadMapper
import quirks.QuirkSet
import registry.ComponentDefinition
import registry.ComponentMapper
import registry.ComponentSource
import resolution.MissingRequirement
import resolution.NotSupported
import resolution.Resolved
import resolution.UnsupportedUseCase
import results.ResultCompleter
import session.SessionConfig
import shared.ComponentCreator
import shared.EmptyMarker
import shared.FrameData
import shared.ResultTasks
import shared.SharedDefaults
import shared.TextUtils
import sharing.StreamSharingConfig
import state.ErrorDetailState
import tasks.EventListener
import tasks.PendingResult
import usecase.ProductItemMode
import usecase.StateHolder
import usecase.UseCaseConfig
import java.security.Provider
import java.security.Signature

/**
 * The selector is the only per-instance state. No method changes it, so an instance's branch
 * choices never vary.
 */
class FeatureFlagSource(@JvmField val selector: Int) :
    Anomaly,
    ComponentSource,
    ComponentMapper,
    PayloadMapper, ComponentCreator,
    ResultCompleter,
    EventListener, CreationExtrasKey, SlotTableChecks {

    /**
     * Uses selector 29, which getValue treats as its default branch. It reads the supported
     * hardware level and checks for the torch-as-flash quirk. It then passes the characteristics,
     * wrapped in a CharacteristicsInitializer, to LazyFactory.
     */
    constructor(
        cameraControl: CameraControlHost,
        characteristics: CharacteristicsLookup,
        quirks: QuirkSet,
        host: ComponentHost,
        component: BaseComponent
    ) : this(29) {
        val hardwareLevel = characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
        // The hardware level is nullable, and the safe call converts it only when it is present.
        hardwareLevel?.toInt()
        quirks.contains(UseTorchAsFlashQuirk::class.java)
        LazyFactory.create(CharacteristicsInitializer(1, characteristics))
    }

    // The selector decides which measurement flag this instance reads.
    override fun getValue(): Any? {
        // Branch results: 15, 16, 25 and the default give Boolean; 17 and 21 give String; 19, 20
        // and 23 give Long. Selectors 18, 22, 24 and 26 give Int, narrowed from Long with toInt,
        // which keeps only the low 32 bits of an out-of-range value. Selector 7, selector 29 and
        // any value outside 15 to 26 take the default branch.
        return when (selector) {
            15 -> {
                val flagValues = e3_2.b.a.a as f3_2
                g3_2.a.b() as Boolean
            }

            16 -> {
                val flags = FlagRegistry.flags
                val flagValues = R3_2.b.a.a as S3_2
                T3_2.a.b() as Boolean
            }

            17 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                a3_2.n.b() as String
            }

            18 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                (a3_2.P.b() as Long).toInt()
            }

            19 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                a3_2.h0.b() as Long
            }

            20 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                a3_2.t0.b() as Long
            }

            21 -> {
                val flags = FlagRegistry.flags
                I3_2.b.get()
                K3_2.f.b() as String
            }

            22 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                (a3_2.d.b() as Long).toInt()
            }

            23 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                a3_2.j.b() as Long
            }

            24 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                (a3_2.w.b() as Long).toInt()
            }

            25 -> {
                val flags = FlagRegistry.flags
                val flagValues = F3.b.a.a as G3_2
                H3_2.a.b() as Boolean
            }

            26 -> {
                val flags = FlagRegistry.flags
                Y2_2.b.get()
                (a3_2.m0.b() as Long).toInt()
            }

            else -> {
                val flags = FlagRegistry.flags
                L3_2.b.get()
                N3_2.d.b() as Boolean
            }
        }
    }

    override fun wrapComponents(registrar: ComponentRegistrar): List<Any?> {
        // Returns the registrar's components in their original order. Each component with a
        // non-null name is replaced by a ComponentDefinition that copies its name, type, factory,
        // dependencies, flags and order and adds a MultiTaskRunner built from that name and the
        // original component. Components without a name are kept as they are.
        return mutableListOf<Any?>().apply {
            registrar.getComponents().forEach { component ->
                var wrappedComponent = component
                val name = wrappedComponent.name
                if (name != null) {
                    wrappedComponent = ComponentDefinition(
                        name,
                        wrappedComponent.type,
                        wrappedComponent.factory,
                        wrappedComponent.deps,
                        wrappedComponent.flags,
                        MultiTaskRunner(3, name, wrappedComponent),
                        wrappedComponent.order
                    )
                }
                add(wrappedComponent)
            }
        }
    }

    override fun getSignature(algorithm: String, provider: Provider?): Any {
        // With a null provider, the platform chooses from its installed providers; otherwise only
        // the given provider is asked. Either path throws NoSuchAlgorithmException when the
        // algorithm is not available.
        return if (provider == null) {
            Signature.getInstance(algorithm)
        } else Signature.getInstance(algorithm, provider)
    }

    override fun createComponent(container: TextFieldState): Any {
        // Selector 4 wraps the container's provider for OptionalModuleSupport. Every other
        // selector, including every companion instance, delegates to
        // AnalyticsConnectorRegistrar.zza with the same container.
        return when (selector) {
            4 -> {
                OptionalModuleWrapper(
                    container.getProvider(OptionalModuleSupport::class.java)
                )
            }

            else -> {
                AnalyticsConnectorRegistrar.zza(container)
            }
        }
    }

    override fun completeVoid(o: Any?): PendingResult {
        // Ignores its input and returns a task that has already completed with true.
        return ResultTasks.completed(true)
    }

    override fun mapEvent(o: Any?): Any {
        // Throws if the input is null or is not a FrameData.
        val params = o as FrameData
        val event = params.bounds
        val type = params.language

        // The rectangle in the result is derived from these points, not copied from the bounds.
        val topStackTraceLinesBlameFrames = GeometryUtils.toPoints(event)
        val topStackTraceLinesBlame = params.text

        // A blank text becomes an empty string, and a blank language becomes "und" on the line
        // after the rectangle. Blank values in those two fields are therefore replaced before the
        // result is built.
        val exceptionName =
            if (TextUtils.isBlank(
                    topStackTraceLinesBlame
                )
            ) "" else topStackTraceLinesBlame
        val framesBlameStackTraceElement =
            GeometryUtils.boundingRect(topStackTraceLinesBlameFrames)
        val type2 =
            if (TextUtils.isBlank(type)) "und" else type
        val executionParams = params.bounds.angle
        val level = SharedDefaults.registry
        val buildId = EmptyMarker.INSTANCE
        // The result carries, in order, the cleaned text, the derived rectangle, the points and
        // the cleaned language. Its last argument is null.
        return FrameResult(
            exceptionName,
            framesBlameStackTraceElement,
            topStackTraceLinesBlameFrames,
            type2,
            null
        )
    }

    override fun logSkippedEvent(bundle: Bundle) {
        // Level 3 is Log.DEBUG, so the message is written only when debug logging is enabled for
        // the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            LogInstrumentation.d(
                "FirebaseCrashlytics",
                "Skipping logging Crashlytics event to Firebase, no Firebase Analytics",
                null as Throwable?
            )
        }
    }

    companion object {
        /**
         * Shared instances for selector 7 and for 15 to 27. Selector 7 falls into the default
         * branch of getValue and into the non-4 branch of createComponent.
         */
        @JvmField
        val INSTANCE_7 = FeatureFlagSource(7)

        @JvmField
        val INSTANCE_15 = FeatureFlagSource(15)

        @JvmField
        val INSTANCE_16 = FeatureFlagSource(16)

        @JvmField
        val INSTANCE_17 = FeatureFlagSource(17)

        @JvmField
        val INSTANCE_18 = FeatureFlagSource(18)

        @JvmField
        val INSTANCE_19 = FeatureFlagSource(19)

        @JvmField
        val INSTANCE_20 = FeatureFlagSource(20)

        @JvmField
        val INSTANCE_21 = FeatureFlagSource(21)

        @JvmField
        val INSTANCE_22 = FeatureFlagSource(22)

        @JvmField
        val INSTANCE_23 = FeatureFlagSource(23)

        @JvmField
        val INSTANCE_24 = FeatureFlagSource(24)

        @JvmField
        val INSTANCE_25 = FeatureFlagSource(25)

        @JvmField
        val INSTANCE_26 = FeatureFlagSource(26)

        @JvmField
        val INSTANCE_27 = FeatureFlagSource(27)

        @JvmStatic
        fun createLine(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path().apply {
                moveTo(startX, startY)
                lineTo(endX, endY)
            }
            return path
        }

        /**
         * Builds a range over the whole list. Its start packs 0f into both halves, and its end
         * packs 0f into the high 32 bits and positive infinity into the low 32 bits.
         */
        @JvmStatic
        fun createFullRange(list: List<Any>): ErrorDetailState {
            // Each bound packs two float bit patterns into one long.
            val start = java.lang.Long.valueOf(
                java.lang.Float.floatToRawIntBits(0.0f)
                    .toLong() shl 32 or (java.lang.Float.floatToRawIntBits(
                    0.0f
                ).toLong() and 4294967295L)
            )
            // floatToRawIntBits(0f) is 0, so the start comes to 0L. Positive infinity's bit
            // pattern is 0x7F800000, so the end comes to 2139095040. The 4294967295L mask keeps
            // sign extension of the low half out of the high half.
            val end = java.lang.Long.valueOf(
                java.lang.Float.floatToRawIntBits(0.0f)
                    .toLong() shl 32 or (java.lang.Float.floatToRawIntBits(
                    Float.POSITIVE_INFINITY
                ).toLong() and 4294967295L)
            )

            val range = ErrorDetailState(
                list,
                null,
                start,
                end
            )

            return range
        }

        @JvmStatic
        fun createRange(list: List<Any>, end: Long): ErrorDetailState {
            val range = ErrorDetailState(list, null, 0L, end)
            return range
        }

        /**
         * Returns null when the session asks for no features at all. Otherwise it either returns a
         * resolved group or throws IllegalArgumentException, so callers must handle both.
         */
        @JvmStatic
        fun resolveFeatureGroup(
            cameraInfoInternal: ImportViewModel,
            sessionConfig: SessionConfig
        ): ResolvedFeatureGroup? {
            val resolver = NotificationParams()
            // The delegate is set before the resolver is used further down.
            resolver.delegate = cameraInfoInternal
            Logger.log(
                "ResolvedFeatureGroup",
                "resolveFeatureGroup: sessionConfig = $sessionConfig, " + "lensFacing = ${cameraInfoInternal.lensFacing}"
            )

            val requiredFeatures: Set<Feature> = fun(): Set<Feature> {
                val unsupported = sessionConfig.requiredFeatures
                return unsupported
            }()
            val preferredFeatures: List<Feature> = fun(): List<Feature> {
                val unsupported = sessionConfig.preferredFeatures
                return unsupported
            }()

            if (requiredFeatures.isEmpty() && preferredFeatures.isEmpty()) {
                return null
            }

            val useCases: List<UseCaseConfig> = sessionConfig.useCases
            require(!(requiredFeatures.isEmpty() && preferredFeatures.isEmpty())) {
                "Must have at least one required or preferred feature"
            }
            val useCases2 = useCases
            // hasImageCapture is true if any use case is a ProductItemMode. hasVideoCapture is
            // true for a StateHolder as well as for a video capture. Both later decide whether
            // required features are satisfied.
            val hasImageCapture = useCases2.any { it is ProductItemMode }
            val hasVideoCapture = useCases2.any {
                it is StateHolder || CaptureUtils.isVideoCapture(
                    it
                )
            }
            // The first use case that is none of StateHolder, ProductItemMode, a video capture or
            // StreamSharingConfig is classed UNDEFINED. Resolution then ends with
            // UnsupportedUseCase before any feature is checked.
            val unsupported = useCases2.firstOrNull {
                val useCaseType = if (it is StateHolder) {
                    UseCaseType.PREVIEW
                } else if (it is ProductItemMode) {
                    UseCaseType.IMAGE_CAPTURE
                } else if (CaptureUtils.isVideoCapture(it)) {
                    UseCaseType.VIDEO_CAPTURE
                } else if (it is StreamSharingConfig) {
                    UseCaseType.STREAM_SHARING
                } else {
                    UseCaseType.UNDEFINED
                }
                useCaseType == UseCaseType.UNDEFINED
            }
            // Checks run in order: unsupported use case first, then required features in the set's
            // iteration order. The first failure returned from run becomes the result, and the
            // resolver is called only when every check passes.
            var result: Any? = unsupported?.let { UnsupportedUseCase(it) } ?: run {
                for (element in requiredFeatures) {
                    when (element) {
                        is ImageCaptureFeature -> {
                            if (!hasImageCapture) {
                                return@run MissingRequirement(
                                    UseCaseType.IMAGE_CAPTURE.toString(),
                                    element
                                )
                            }
                        }

                        is PreviewFeature, is VideoCaptureFeature, is StreamSharingFeature -> {
                            // Preview, video capture and stream sharing features are all met by
                            // hasVideoCapture, which a single StateHolder also makes true. For
                            // example, a session with only a StateHolder and a required
                            // ImageCaptureFeature yields MissingRequirement for IMAGE_CAPTURE,
                            // while a required PreviewFeature passes.
                            if (!(hasVideoCapture)) {
                                return@run MissingRequirement(
                                    UseCaseType.PREVIEW.toString() + " or " + UseCaseType.VIDEO_CAPTURE,
                                    element
                                )
                            }
                        }

                        else -> {}
                    }
                }

                // Preferred image capture features only count when an image capture use case is bound.
                val preferredFeaturesWorkAroundList = mutableListOf<Feature>()
                for (element in preferredFeatures) {
                    if (element is ImageCaptureFeature) {
                        if (!hasImageCapture) {
                            continue
                        }
                    }
                    preferredFeaturesWorkAroundList.add(element)
                }

                // The filtered preferred list keeps the caller's order and is passed with the
                // session config, 0 and EmptyList.INSTANCE. Required features reach the resolver
                // only through the session config.
                resolver.resolveFeatureGroup(
                    sessionConfig,
                    preferredFeaturesWorkAroundList,
                    0,
                    EmptyList.INSTANCE
                )
            }

            // Only a Resolved outcome is returned. NotSupported, UnsupportedUseCase and
            // MissingRequirement each become an IllegalArgumentException, and any other outcome
            // raises ExhaustiveException.
            when (result) {
                is Resolved -> {
                    val resolvedFeatureGroup = (result as Resolved).resolved
                    Logger.log(
                        "ResolvedFeatureGroup",
                        "resolvedFeatureGroup = $resolvedFeatureGroup"
                    )
                    return resolvedFeatureGroup
                }

                is NotSupported -> {
                    throw IllegalArgumentException("Feature group is not supported")
                }

                is UnsupportedUseCase -> {
                    val unsupported11 = result as UnsupportedUseCase
                    // The feature field here holds the use case stored when UnsupportedUseCase was
                    // built above.
                    throw IllegalArgumentException("${unsupported11.feature} is not supported")
                }

                is MissingRequirement -> {
                    val unsupported12 = result as MissingRequirement
                    // For the StateHolder-only example above, the message reads IMAGE_CAPTURE,
                    // then " must be added for ", then the ImageCaptureFeature.
                    throw IllegalArgumentException(
                        "${unsupported12.message} must be added for ${unsupported12.feature}"
                    )
                }

                else -> {
                    throw ExhaustiveException(0)
                }
            }
        }
    }
}
