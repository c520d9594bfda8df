package app.feature

import app.settings2.SettingsComponentSource
import app.cache.LifecycleCallbacks

internal class SettingsComponent(
    componentContext: T3.d_2,
    val settingsSource: SettingsComponentSource,
) : FeatureBase(componentContext) {

    init {
        val lifecycle = componentContext.lifecycle
        // Registered in init, so callbacks exist before createUseCase runs.
        lifecycle.d(LifecycleCallbacks(lifecycle, this))

        createUseCase(FeatureMarker::class, Initial) {

        }
    }
}
