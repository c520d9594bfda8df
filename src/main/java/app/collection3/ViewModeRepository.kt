package app.collection3

import android.content.Context
import app.cache.ViewModeLogMessage
import app.util.w
import app.util.x_2
import logging.Logger
import model.BaseModel
import model.ListItemCompact
import model.ListItemMode
import model.ListVariantCompact
import model.ListVariantNone
import s2.i

class ViewModeRepository(context: Context) : ViewModeStore {

  /**
   * Readers such as DataLoadCoroutine reach the stored values through this dataStore property.
   */
  val dataStore: i = CollectionStores.viewModeKey.getValue(
      context,
      CollectionStores.delegates[0]
  )

  suspend fun setViewMode(mode: BaseModel) {
    Logger.infoLazy(3, ViewModeLogMessage(mode, 2))
    x_2.a(dataStore) {
      val key = w.f("ACTIVE_VIEW_MODE_KEY")
      // These integers are what is persisted under ACTIVE_VIEW_MODE_KEY. Renumbering them changes
      // how previously saved modes read back.
      val value = when (mode) {
        ListItemCompact -> 0
        ListVariantNone -> 1
        ListVariantCompact -> 2
        ListItemMode -> 3
      }
      it[key] = value
      Unit
    }
  }
}
