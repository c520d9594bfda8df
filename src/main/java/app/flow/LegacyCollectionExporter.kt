/*
 * Builds a CSV of every legacy collection card by reading user lists and their cards from the
 * legacy database and condition metadata from the legacy metadata database, then hands the text to
 * the file exporter. Both databases must also be their repository types, or the export throws
 * before reading anything. Cards are fetched twice per list: first to gather IDs for one batched
 * metadata query, then to build the rows.
 */
package app.flow

import app.export.csvCell
import app.export2.FileExporter
import app.legacy.LegacyDatabase
import app.legacy.LegacyUserListRepository
import app.legacy.metadata.LegacyMetadataDatabase
import app.legacy.metadata.LegacyMetadataRepository

class LegacyCollectionExporter(
    private val legacyDatabase: LegacyDatabase,
    private val legacyMetadataDatabase: LegacyMetadataDatabase,
    private val fileExporter: FileExporter
) : LegacyCollectionsExportUseCase {
    override suspend fun exportLegacyCollections() {
        val local = legacyDatabase as? LegacyUserListRepository
            ?: throw IllegalStateException("Cannot export legacy collection - Legacy Database is not readable - $legacyDatabase")
        val remote =
            legacyMetadataDatabase as? LegacyMetadataRepository
                ?: throw IllegalStateException("Cannot export legacy collection - Legacy Metadata Database is not readable - $legacyMetadataDatabase")
        // A failed list read aborts the export, but a failed card read for one list only leaves
        // that list with no rows.
        val userLists = local.legacyUserListDao.getAllLists().getOrNull()
            ?: throw IllegalStateException("Failed to get legacy collections")
        // Only positive IDs go to the metadata query; a card with ID 0 still gets a row, but with
        // empty Condition, Language and Variant cells.
        val productConditionIds = userLists.flatMap {
            local.legacyUserListCardDao.getCardsForList(it.id).getOrNull().orEmpty().map { card ->
                card.productConditionId
            }
        }.filter { it > 0 }
        val entries =
            (remote.metadataDao.getProductConditionEntries(productConditionIds).getOrNull()
                ?: throw IllegalStateException("Failed to get metadata for product condition IDs"))
                .associateBy { it.id }
        val headers = listOf("Collection Name", "Created At", "ProductID", "Condition", "Language", "Variant", "Quantity")
        val contents = userLists.flatMap {
            local.legacyUserListCardDao.getCardsForList(it.id)
                .getOrNull().orEmpty().map { card ->
                    val metadata = entries[card.productConditionId]
                    // Each value is turned into text and escaped by csvCell, in the same order as
                    // the headers.
                    listOf(
                        it.name,
                        it.createdAt,
                        card.productId,
                        metadata?.name.orEmpty(),
                        metadata?.language.orEmpty(),
                        metadata?.variant.orEmpty(),
                        card.quantity
                    ).joinToString(",") { field -> csvCell(field.toString()) }
                }
        }
        // With no cards this is the header line and a trailing newline.
        val content = headers.joinToString(",") + "\n" + contents.joinToString("\n")
        fileExporter.writeFile("legacy_collections.csv", content)
    }
}
