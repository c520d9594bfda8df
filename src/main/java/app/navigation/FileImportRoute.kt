/*
 * Navigation entry holding an import view model, printed as FileImport without the suffix.
 */
package app.navigation

import app.collection.importer.ImportViewModelBase

data class FileImportRoute(
    val component: ImportViewModelBase
) : NavigationBase() {
    override fun toString(): String = "FileImport(component=$component)"
}
