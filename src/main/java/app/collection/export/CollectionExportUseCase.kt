/*
 * Turns an export source into shareable output. loadAndExport gathers the products for the source,
 * reads the current share output mode, builds the text and hands it to shareExport. Collection and
 * scan-list sources are read from their flows through collectWithTimeout, while partial lists
 * already carry their products. The output mode decides both the text layout in buildOutputText
 * and whether shareExport shares plain text or writes a file. A sharing failure other than
 * cancellation is logged and shown as an alert sheet instead of being thrown.
 */
package app.collection.export

import android.app.Application
import app.collection3.CollectionId
import app.collection3.CollectionsSource
import app.collection4.CollectionRepository
import app.compose.ErrorType
import app.compose.TcgAlertConfig
import app.export.CollectionExporter
import app.export.CsvOutputField
import app.export.TextOutputField as ExportField
import app.export.ExportProduct
import app.cards2.CardListUtils
import app.export.value
import app.export2.FileService
import app.flow2.collectWithTimeout
import app.navigation.Marker
import app.navigation.ModalPresenter
import app.navigation.SecondaryMarker
import app.navigation.shareFile
import app.navigation.shareText
import app.scan.ScanProductMapper
import app.settings.ScanListRepositoryFactory
import app.settings.Scannable
import app.settings2.SettingsComponentSource as CsvOutputSettingsSource
import app.settings2.SettingsDataSource
import app.settings2.OutputFormat
import com.lannotec.lannotec.R
import usecase.ShareOutputModeUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import logging.Logger
import java.text.NumberFormat
import kotlin.coroutines.coroutineContext

/**
 * Collection export use case with multiple format options.
 *
 * Exports a collection, a scan list or a partial list, either shared as plain text
 * or written to a file, depending on the share output mode.
 */
class CollectionExportUseCase(
  private val collectionExporter: CollectionExporter,
  private val resolveProductSetCodesUseCase: CollectionRepository,
  private val collectionsSource: CollectionsSource,
  private val scanListSourceProvider: Scannable,
  private val shareOutputModeUseCase: ShareOutputModeUseCase,
  private val csvOutputSettingsSource: CsvOutputSettingsSource,
  private val textOutputSettingsSource: SettingsDataSource,
  private val systemNavigation: Marker,
  private val alertService: SecondaryMarker,
  private val fileService: FileService,
  application: Application,
) : ExportCollectionUseCase {

  /**
   * Resources for the texts of the error alert.
   */
  private val resources = application.getResources()

  /**
   * Plain text goes straight to the share sheet. CSV is first written to a file, named after the
   * collection for Collection2 sources and "collection" for the other sources.
   */
  suspend fun shareExport(
    text: String,
    format: OutputFormat,
    source: ExportSource,
  ) {
    try {
      when (format) {
        OutputFormat.PLAIN_TEXT -> systemNavigation.shareText(text)
        OutputFormat.CSV -> when (source) {
          is Collection2 -> {
            val uri = fileService.exportToFileUri(
              content = text,
              name = resolveCollectionName(source.id),
              format = format,
            )
            systemNavigation.shareFile(uri, format)
          }
          is PartialCollectionList, is PartialScanList, is ScanList -> {
            val uri = fileService.exportToFileUri(
              content = text,
              name = "collection",
              format = format,
            )
            systemNavigation.shareFile(uri, format)
          }
        }
      }
    } catch (e: CancellationException) {
      // Rethrown so that coroutine cancellation is not reported to the user as an export error.
      throw e
    } catch (e: Exception) {
      Logger.errorLazy(e, message = { "Sharing the export failed" })
      val config = TcgAlertConfig(
        type = ErrorType.ERROR,
        title = resources.getString(R.string.gamepad_mapping_error_title),
        message = resources.getString(R.string.export_error_generic),
      )
      (alertService as ModalPresenter).showSheet(config)
    }
  }

  override suspend fun loadAndExport(
    source: ExportSource,
    format: ExportFormat,
  ) {
    // Each branch yields a List<ExportProduct>, so the later steps need not know where the
    // products came from.
    val allItems = when (source) {
      is Collection2 -> {
        val entries = resolveProductSetCodesUseCase.observeCollection(source.id)

        CardListUtils.toDisplayModels(collectWithTimeout(entries))
      }
      is ScanList -> {
        val scanStore = (scanListSourceProvider as ScanListRepositoryFactory).storageFor(source.scanListKey)
        val data = scanStore.store.observeProducts()
        ScanProductMapper.toExportProducts(collectWithTimeout(data))
      }
      is PartialCollectionList -> source.products
      is PartialScanList -> source.products
    }

    // The output mode read here is used twice: for the CSV-or-plain-text layout and for how
    // shareExport delivers the result.
    val currentOutputMode = shareOutputModeUseCase()
    val data = collectWithTimeout(currentOutputMode)

    // For ExportFormat.CSV the layout follows the output mode rather than the format's name, so it
    // can produce plain text.
    val text = when (format) {
      ExportFormat.CSV -> {
        buildOutputText(allItems, data)
      }
      // Product-link text is built from product ids only, yet it is still delivered according to
      // the output mode, so in CSV mode it is written to a file.
      ExportFormat.PRODUCT_LINK -> {
        collectionExporter.formatProducts(allItems.map { it.id })
      }
    }
    shareExport(
      text = text,
      format = data,
      source = source,
    )
  }

  /**
   * Build export text using the selected output format.
   */
  suspend fun buildOutputText(
    items: List<ExportProduct>,
    format: OutputFormat,
  ): String {
    val formatter: NumberFormat = collectionExporter.currencyFormat
    return buildString {
      when (format) {
        OutputFormat.CSV -> {
          // The CSV columns and their order come from the enabled fields in the CSV settings.
          // Enabled fields that are not CsvOutputField are dropped.
          val data = csvOutputSettingsSource.csvOutputSettingsFlow
          val csvSettings = collectWithTimeout(data)
          val fields = csvSettings.enabledFields.filterIsInstance<CsvOutputField>()
          val listString = fields.joinToString(",") { field ->
            field.header
          }
          // The header row is written before any item, so it appears even when the list is empty.
          appendLine(listString)

          for (item in items) {
            // A row that fails to format is logged under the item's name and left out, and the
            // remaining rows are still written.
            try {
              val enabledFieldsList = csvSettings.enabledFields.filterIsInstance<CsvOutputField>()
              val s = enabledFieldsList.joinToString(",") { field ->
                field.value(item)
              }
              appendLine(s)
            } catch (e: Exception) {
              Logger.errorLazy(e, message = { item.name })
            }
          }
        }
        OutputFormat.PLAIN_TEXT -> {
          val data = textOutputSettingsSource.textOutputSettingsFlow
          val settings = collectWithTimeout(data)
          val fields = settings.enabledFields
          val showHeaderSummary = fields.contains(ExportField.HEADER_SUMMARY)
          if (showHeaderSummary) {
            // A null price, or a price at or below 0.001, counts as missing. Example: item A
            // priced 2.0 with quantity 3 and item B without a price with quantity 2 give "TOTAL: 5
            // cards", a value of 6.0 in the currency format, and "(2 cards missing price)".
            val hasPrice = items
              .partition { item -> (item.marketPrice ?: 0.0) > 0.001 }
            val missingPrices = hasPrice.component2()
            val totalValue = hasPrice.component1().sumOf { item ->
              (item.marketPrice ?: 0.0) * item.quantity
            }
            val totalItems = items.sumOf { it.quantity }

            buildString {
              append("TOTAL: $totalItems cards - ${formatter.format(totalValue)}")
              val missingCount = missingPrices.sumOf { it.quantity }
              if (missingCount > 0) {
                append(" ($missingCount cards missing price)")
              }
            }.let(::appendLine)
          }

          // Each item gets one line: the optional quantity, the name, an optional set code in
          // brackets, then the enabled details separated by spaces.
          items.forEach { item ->
            buildString {
              if (fields.contains(ExportField.QUANTITY)) append("${item.quantity} ")
              append(item.name)
              if (fields.contains(ExportField.SET_CODE) && item.setCode != null) {
                append(" [${item.setCode}]")
              }
              val details =
                mutableListOf<String>()
              // Details are appended in this fixed order whatever the order of the enabled fields,
              // and a null collector number is skipped.
              if (fields.contains(ExportField.CARD_NUMBER)) item.collectorNumber?.let(details::add)
              if (fields.contains(ExportField.PRINTING)) details.add(item.printing)
              if (fields.contains(ExportField.CONDITION)) details.add(item.condition)
              if (fields.contains(ExportField.LANGUAGE)) details.add(item.language)
              // Any non-null price is printed here, including zero, while the summary treats
              // prices up to 0.001 as missing.
              if (fields.contains(ExportField.PRICE) && item.marketPrice != null) {
                details.add("${formatter.format(item.marketPrice)} each")
              }
              if (details.isNotEmpty()) append(" ${details.joinToString(" ")}")
            }.let(::appendLine)
          }
        }
      }
    }
  }

  /**
   * Resolves collection name for filename generation, falling back to "collection".
   */
  suspend fun resolveCollectionName(id: CollectionId): String {
    return try {
      // Null collection values are filtered out, and only the title is taken from the flow.
      collectWithTimeout(collectionsSource.getCollection(id)
        .filterNotNull()
        .map { it.title })
    } catch (e: Exception) {
      // ensureActive throws if the coroutine was cancelled, so cancellation is not turned into the
      // fallback name.
      coroutineContext.ensureActive()
      Logger.error(e, message = { "Could not resolve the name of collection $id" })
      "collection"
    }
  }
}
