/*
 * Keeps the given Context plus a volatile String cache, which is null until set.
 */
package app.network.api

import android.content.Context

// Holds the application context
class AppContextHolder(application: Context) : NetworkInfoProvider {
    @Volatile
    var cachedValue: String? = null

    val context: Context = application
}
