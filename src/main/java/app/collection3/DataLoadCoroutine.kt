package app.collection3

import app.collection.select.FlowTransformer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class DataLoadCoroutine(private val repository: ViewModeRepository) {

  /**
   * Reads from the same data store that ViewModeRepository.setViewMode writes into.
   */
  suspend operator fun invoke(scope: CoroutineScope): Any? {
    return FlowTransformer(repository.dataStore.data, 9).first()
  }
}
