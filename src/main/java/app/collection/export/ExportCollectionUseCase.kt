package app.collection.export

/** Exports a collection, a scan list or a part of one (CollectionExportUseCase implements). */
interface ExportCollectionUseCase {
    suspend fun loadAndExport(source: ExportSource, format: ExportFormat)
}
