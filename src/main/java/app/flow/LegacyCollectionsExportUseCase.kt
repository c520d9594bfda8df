package app.flow

/** Writes the earlier app version's collections to a CSV file in the downloads folder. */
interface LegacyCollectionsExportUseCase {
    suspend fun exportLegacyCollections()
}
