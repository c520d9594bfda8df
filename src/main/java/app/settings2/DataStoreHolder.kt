/*
 * Gets the CSV output DataStore from the Context and holds it privately; nothing here reads it.
 */
package app.settings2

import android.content.Context

class DataStoreHolder(context: Context): DataStoreProvider {
    private val dataStore = context.csvOutputDataStore
}
