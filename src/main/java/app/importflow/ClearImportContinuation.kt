package app.importflow

public suspend fun ImportViewModel.clearImport() {
        // Emits a bare Unit signal with no data of its own.
        importMutex.emit(Unit)
    }
