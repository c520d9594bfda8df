package app.collection3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import model.BaseModel

class DataLoadCoroutine(private val repository: ViewModeRepository) {

  /**
   * Reads from the same data store that ViewModeRepository.setViewMode writes into (the stored
   * mode, decoded as FlowTransformer case 9 does).
   */
  suspend operator fun invoke(scope: CoroutineScope): BaseModel {
    return repository.viewMode.first()
  }
}
