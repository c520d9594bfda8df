/*
 * Builds a box-scope composable lambda that renders ImportPage, passing most inputs straight
 * through. The file-change and import handlers are wrapped so ImportPage can call them with no
 * argument while they receive Unit. The error callback becomes a setter that writes the given
 * value into the onError state.
 */
package app.collection.importer

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * The two handler adapters are remembered with the handler as key, so they are rebuilt only when
 * it changes; the error setter has no key and keeps the onError state from the first composition.
 */
internal fun ImportScreenContent(
  screen: ImportSource,
  file: ImportFile,
  validation: CtaState,
  categorySelection: ImportConfig,
  titleField: ActionHandler,
  descriptionField: ActionHandler,
  onBack: () -> Unit,
  onFileChange: (Any?) -> Unit,
  onImport: ImportActionHandler,
  onCategoryChanged: (Any?) -> Unit,
  onError: MutableState<Any?>,
): @Composable BoxScope.() -> Unit = {
  ImportPage(
    screen = screen,
    file = file,
    validation = validation,
    categorySelection = categorySelection,
    titleField = titleField,
    descriptionField = descriptionField,
    onBack = onBack,
    onFileChange = remember(onFileChange) { { onFileChange(Unit) } },
    onImport = remember(onImport) { { onImport(Unit) } },
    onCategoryChanged = onCategoryChanged,
    onError = remember { { value -> onError.value = value } },
  )
}
