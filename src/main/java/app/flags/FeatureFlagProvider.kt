package app.flags

import app.experiment.FeatureFlag
import kotlinx.coroutines.flow.Flow

/** Hands out feature flag states as flows. */
interface FeatureFlagProvider {
    /** Whether [featureFlag] is on: at once, then again after each publish. */
    fun observeFlag(featureFlag: FeatureFlag): Flow<Boolean>
}
