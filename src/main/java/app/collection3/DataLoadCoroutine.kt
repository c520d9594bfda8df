package app.collection3

import app.collection.select.FlowTransformer
import jd.D_2
import md.m_2

class DataLoadCoroutine(private val repository: ViewModeRepository) {

  /**
   * Reads from the same data store that ViewModeRepository.setViewMode writes into.
   */
  suspend operator fun invoke(scope: D_2): Any? {
    return m_2.r(FlowTransformer(repository.dataStore.data, 9))
  }
}
