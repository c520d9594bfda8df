/*
 * Settings component that reads the LegacyAppBuild key from a stored integer and returns it as
 * text. Every other key is handled by the base component.
 */
package app.refresh

import app.analytics.plugins.AuthState
import app.collection.state.BaseComponent
import app.http.HttpConfig
import app.messaging.NotificationParams
import jd.z_2
import we.CollectionEntryId

class LegacyBuildAwareSettings(
    config: NotificationParams,
    dispatcherProvider: HttpConfig,
    logger: CollectionEntryId,
    scope: String,
    coroutineScope: z_2,
) :
    BaseComponent(
        config,
        dispatcherProvider,
        logger,
        scope,
        coroutineScope
    ) {
    override fun getString(key: AuthState): String? {
        return when (key) {
            AuthState.LegacyAppBuild -> {
                // A result of -1, the same value passed to the lookup, is treated as no stored
                // build and gives null. A stored 42 gives "42".
                val legacyBuild = delegate.getInt2(-1, key.storageKey)
                if (legacyBuild != -1) legacyBuild.toString() else null
            }

            else -> super.getString(key)
        }
    }
}
