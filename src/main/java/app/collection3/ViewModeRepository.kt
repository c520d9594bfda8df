package app.collection3

import android.content.Context
import app.cache.ViewModeLogMessage
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import logging.Logger
import model.BaseModel
import model.ListItemCompact
import model.ListItemMode
import model.ListVariantCompact
import model.ListVariantNone

class ViewModeRepository(context: Context) : ViewModeStore {

  /**
   * Readers such as DataLoadCoroutine reach the stored values through this dataStore property.
   */
  val dataStore: DataStore<Preferences> = CollectionStores.viewModeKey.getValue(
      context,
      CollectionStores.delegatedProperties[0]
  )

  /**
   * The stored mode, decoded as DispatchCollector's view-mode selector does: stored modes 1 to 3
   * pick a variant; any other value, or none, gives ListItemCompact.
   */
  val viewMode: Flow<BaseModel> = dataStore.data.map {
    when (it[intPreferencesKey("ACTIVE_VIEW_MODE_KEY")]) {
      1 -> ListVariantNone
      2 -> ListVariantCompact
      3 -> ListItemMode
      else -> ListItemCompact
    }
  }

  suspend fun setViewMode(mode: BaseModel) {
    Logger.infoLazy(3, ViewModeLogMessage(mode, 2))
    dataStore.edit {
      val key = intPreferencesKey("ACTIVE_VIEW_MODE_KEY")
      // These integers are what is persisted under ACTIVE_VIEW_MODE_KEY. Renumbering them changes
      // how previously saved modes read back.
      val value = when (mode) {
        ListItemCompact -> 0
        ListVariantNone -> 1
        ListVariantCompact -> 2
        ListItemMode -> 3
        // BaseModel is a Java interface, so the compiler asks for a branch for any other mode.
        else -> error("Unknown view mode $mode")
      }
      it[key] = value
      Unit
    }
  }
}
