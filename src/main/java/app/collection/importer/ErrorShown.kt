/*
 * Records that an import error is being shown, as an import status.
 */
package app.collection.importer

internal data class ErrorShown(val error: ImportError) : ImportStatusHolder {
  override fun toString(): String = "Shown(error=$error)"
}
