/*
 * Signals an import clear by emitting Unit on importMutex.
 */
package app.importflow

import app.importflow.TextImportComponent as ImportViewModel

public suspend fun ImportViewModel.clearImport() {
        importMutex.emit(Unit)
    }
