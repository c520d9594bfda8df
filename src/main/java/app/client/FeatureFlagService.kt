package app.client

import app.experiment.ExperimentKey
import app.experiment.FeatureFlag
import kotlin.reflect.KClass

/** Answers variant and flag lookups. */
interface FeatureFlagService {
    /** The variant of [key] decoded to [type], or null when it has none or it does not decode. */
    operator fun get(key: ExperimentKey, type: KClass<*>): Any?

    fun isEnabled(flag: FeatureFlag): Boolean
}
