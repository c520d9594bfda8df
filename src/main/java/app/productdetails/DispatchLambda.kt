/*
 * Implements one untyped single-argument function whose branch is picked by the integer shape
 * fixed at construction, so a single class can serve as many unrelated callbacks. Each branch
 * first casts the argument to the type it expects, so a wrong argument fails with
 * ClassCastException before any work is done. Branches range from layer transforms and label
 * selection for detail states to listener fan-out under a shared lock, reads and deletes on the
 * scanned_products table, client pipeline setup and a dependency registration. Beyond the shape
 * field, calls share no state of their own; only the global listener list and the objects passed
 * in are touched.
 */
package app.productdetails

import app.binding.Bindings
import app.collection3.CollectionProduct
import app.collection3.HistoryPeriod
import app.collection5.ProductItem
import app.collection5.ProductItemMenuData
import app.core.LanguageResponseCompanion
import app.di3.DefinitionLambda
import app.entries.PluginEntry
import app.interceptors.PipelineInterceptor
import app.productdetails2.CameraBindListener
import app.productdetails2.DetailsOtherTab
import app.productdetails2.HeaderNone
import app.productdetails2.HeaderOther
import app.productdetails2.HeaderState
import app.productdetails2.HistoricalTableNone
import app.productdetails2.HistoricalTableOther
import app.productdetails2.HistoricalTableState
import app.productdetails2.InfoNone
import app.productdetails2.InfoOther
import app.productdetails2.LoadedCard
import app.productdetails2.LoadedDescription
import app.productdetails2.LoadedHistory
import app.productdetails2.LoadedProduct
import app.productdetails2.LoadedState
import app.productdetails2.LoadedState2
import app.productdetails2.LoadedState3
import app.productdetails2.LoadedVariant
import app.productdetails2.PriceSectionState
import app.productdetails2.PricingNone
import app.productdetails2.PricingOther
import app.productdetails2.ProductDetails
import app.productdetails2.ProductDetailsListener
import app.productdetails2.ProductDetailsSection
import app.productdetails2.SelectedVariantNone
import app.productdetails2.SelectedVariantOther
import app.productdetails2.SwapState
import app.productdetails2.VariantComparisonNone
import app.productdetails2.VariantComparisonOther
import app.productdetails2.VariantComparisonState
import app.productdetails2.VariantsNone
import app.productdetails2.VariantsOther
import app.productdetails2.VariantsState
import app.registration.ModuleHelpers
import app.repository.DefaultRepository
import app.repository.Repository
import app.scan3.ScannedProduct
import app.scan3.ScannedProductEntity
import app.state.ProductDetailsMapper
import app.text.EntryFormatter
import app.transform.ResponseTransformer
import com.lannotec.lannotec.collection.productdetails.ProductDetailsTestTag
import database.DatabaseConnection
import definitions.BeanDefinition
import definitions.BeanKind
import factories.BeanRegistration
import flow.chain.CallbackEvent
import flow.chain.GlobalCallbacks
import graphics.LayerScope
import http.incoming.IncomingPipelinePhase
import http.pipeline.OutgoingPipelinePhase
import modules.ModuleBuilder
import scopes.ScopeDefaults
import java.io.File

/**
 * Single-argument function whose behaviour is selected by [shape].
 */
class DispatchLambda(val shape: Int) : (Any?) -> Any? {
    /**
     * The declared result is Any?, so a caller must know which shape it holds to use the result:
     * side-effect branches return Unit, the others return a String, a Boolean, the argument, a
     * state object or a built value.
     */
    override fun invoke(p1: Any?): Any? {
        return when (shape) {
            // Turns the layer upside down by setting its Z rotation to 180 degrees; any earlier
            // rotation is replaced, not added to.
            28 -> {
                val scope = p1 as LayerScope
                scope.rotationZ = 180f
                Unit
            }

            // Renders one byte as exactly two lowercase hex digits; Formatter prints a negative
            // Byte as its unsigned value, so -1 becomes "ff" and 10 becomes "0a".
            27 -> {
                val p0 = (p1 as Byte).toByte()
                java.lang.String.format("%02x", p0)
            }

            // Only checks that the argument is an Int, then returns Unit.
            26 -> {
                val id = p1 as Int
                Unit
            }

            // Only checks that the argument is a CallbackEvent, then returns Unit.
            25 -> {
                val event = p1 as CallbackEvent
                Unit
            }

            24 -> {
                // The argument is handed to listeners as is, without a cast, so any value, null
                // included, reaches them.
                val result = p1
                // Notify every registered listener while holding the shared lock.
                synchronized(GlobalCallbacks.lock) {
                    val listeners = GlobalCallbacks.listeners
                    // The range 0 until size is built once, so the bound is the list size at the
                    // moment the loop starts.
                    for (index in 0 until listeners.size) {
                        // Each listener runs while the lock is held, so a listener that blocks
                        // keeps every other user of GlobalCallbacks.lock waiting.
                        listeners[index].invoke(result)
                    }
                }
                Unit
            }

            // Only checks that the argument is a ProductItemMenuData, then returns Unit.
            23 -> {
                val it = p1 as ProductItemMenuData
                Unit
            }

            // Only checks that the argument is a ProductItem, then returns Unit.
            22 -> {
                val it = p1 as ProductItem
                Unit
            }

            // Maps a variants state to a label: any LoadedState yields "ProductVariants", while
            // the singletons VariantsNone and VariantsOther are returned unchanged, so the result
            // is either a String or the state object itself.
            21 -> {
                val a = p1 as VariantsState
                when (a) {
                    is LoadedState -> "ProductVariants"
                    VariantsNone -> VariantsNone
                    VariantsOther -> VariantsOther
                }
            }

            // Same pattern for header states: a LoadedDescription gives "ProductHeader";
            // HeaderNone and HeaderOther pass through unchanged.
            20 -> {
                val a = p1 as HeaderState
                when (a) {
                    is LoadedDescription -> "ProductHeader"
                    HeaderNone -> HeaderNone
                    HeaderOther -> HeaderOther
                }
            }

            // Same pattern: a LoadedVariant gives "SelectedVariantForPricing"; the when has no
            // else, so it compiles only while these three cases cover every subtype of
            // CameraBindListener.
            19 -> {
                val a = p1 as CameraBindListener
                when (a) {
                    SelectedVariantNone -> SelectedVariantNone
                    is LoadedVariant -> "SelectedVariantForPricing"
                    SelectedVariantOther -> SelectedVariantOther
                }
            }

            // A LoadedCard gives "ProductDetailsPricing"; PricingNone and PricingOther are
            // returned as they are.
            18 -> {
                val a = p1 as PriceSectionState
                when (a) {
                    is LoadedCard -> "ProductDetailsPricing"
                    PricingNone -> PricingNone
                    PricingOther -> PricingOther
                }
            }

            // A LoadedState3 gives "VariantPriceComparisonTable"; the two comparison singletons
            // pass through.
            17 -> {
                val a = p1 as VariantComparisonState
                when (a) {
                    is LoadedState3 -> "VariantPriceComparisonTable"
                    VariantComparisonNone -> VariantComparisonNone
                    VariantComparisonOther -> VariantComparisonOther
                }
            }

            // A LoadedProduct gives "Product details info"; InfoNone and InfoOther are returned
            // unchanged.
            16 -> {
                val targetState = p1 as ProductDetailsListener
                when (targetState) {
                    InfoNone -> InfoNone
                    is LoadedProduct -> "Product details info"
                    InfoOther -> InfoOther
                }
            }

            // Builds the historical-data button test tag for the given period.
            15 -> {
                val it = p1 as HistoryPeriod
                ProductDetailsTestTag.HistoricalDataButton(it)
            }

            // Only checks that the argument is a HistoryPeriod, then returns Unit.
            14 -> {
                val it = p1 as HistoryPeriod
                Unit
            }

            // A LoadedHistory gives "HistoricalDataTable"; the two table singletons are returned
            // as they are.
            13 -> {
                val a = p1 as HistoricalTableState
                when (a) {
                    HistoricalTableNone -> HistoricalTableNone
                    HistoricalTableOther -> HistoricalTableOther
                    is LoadedHistory -> "HistoricalDataTable"
                }
            }

            // A LoadedState2 gives "ProductDetailsCarousel"; ProductDetails and DetailsOtherTab
            // pass through unchanged.
            12 -> {
                val a = p1 as SwapState
                when (a) {
                    ProductDetails -> ProductDetails
                    is LoadedState2 -> "ProductDetailsCarousel"
                    DetailsOtherTab -> DetailsOtherTab
                }
            }

            // Passes the file to an external helper and returns whatever that call returns.
            11 -> {
                val targetFile = p1 as File
                com.braze.triggers.managers.a_2.a(targetFile)
            }

            // Identity: returns the argument unchanged, null included.
            10 -> p1

            // Wraps the map in a ProductDetailsMapper; the star-projected cast checks only that
            // the argument is a Map, not its key or value types.
            9 -> {
                val targetState = p1 as Map<*, *>
                ProductDetailsMapper(targetState)
            }

            // Predicate that accepts every PluginEntry without reading it.
            8 -> {
                val it = p1 as PluginEntry
                true
            }

            // Formats only the entry's value with EntryFormatter and returns the text.
            7 -> {
                val entry = p1 as PluginEntry
                EntryFormatter.format(entry.value)
            }

            // Reads every row of scanned_products into a new list of ScannedProductEntity, in the
            // order the statement yields them, since the query has no ORDER BY.
            6 -> {
                val connection = p1 as DatabaseConnection
                val _stmt = connection.prepare("SELECT * FROM scanned_products")
                try {
                    // Column positions are looked up by name once before stepping, so each row is
                    // read by index and the mapping does not depend on the table's column order.
                    val _columnIndexOfSku = LanguageResponseCompanion.columnIndex(_stmt, "sku")
                    val _columnIndexOfProductId =
                        LanguageResponseCompanion.columnIndex(_stmt, "productId")
                    val _columnIndexOfCondition =
                        LanguageResponseCompanion.columnIndex(_stmt, "condition")
                    val _columnIndexOfVariant =
                        LanguageResponseCompanion.columnIndex(_stmt, "variant")
                    val _columnIndexOfLanguage =
                        LanguageResponseCompanion.columnIndex(_stmt, "language")
                    val _columnIndexOfName = LanguageResponseCompanion.columnIndex(_stmt, "name")
                    val _columnIndexOfQuantity =
                        LanguageResponseCompanion.columnIndex(_stmt, "quantity")
                    val _columnIndexOfDateAdded =
                        LanguageResponseCompanion.columnIndex(_stmt, "dateAdded")
                    val _columnIndexOfSetName =
                        LanguageResponseCompanion.columnIndex(_stmt, "setName")
                    val _columnIndexOfMarketPrice =
                        LanguageResponseCompanion.columnIndex(_stmt, "marketPrice")
                    val _columnIndexOfMedianPrice =
                        LanguageResponseCompanion.columnIndex(_stmt, "medianPrice")
                    val _columnIndexOfLowestPrice =
                        LanguageResponseCompanion.columnIndex(_stmt, "lowestPrice")
                    val _columnIndexOfRarityName =
                        LanguageResponseCompanion.columnIndex(_stmt, "rarityName")
                    val _columnIndexOfCollectorNumber =
                        LanguageResponseCompanion.columnIndex(_stmt, "collectorNumber")
                    val _columnIndexOfSetCode =
                        LanguageResponseCompanion.columnIndex(_stmt, "setCode")
                    val _columnIndexOfProductLineName =
                        LanguageResponseCompanion.columnIndex(_stmt, "productLineName")
                    val _columnIndexOfCategoryId =
                        LanguageResponseCompanion.columnIndex(_stmt, "categoryId")
                    // On an empty table the loop never runs and the method returns an empty list.
                    val _result = mutableListOf<ScannedProductEntity>()
                    // step moves to the next row and returns false after the last one, which ends
                    // the loop.
                    while (_stmt.step()) {
                        // sku and quantity are read with getLong and narrowed with toInt, which
                        // keeps only the low 32 bits: 4294967301 (2^32 + 5) becomes 5.
                        val _item =
                            ScannedProductEntity(
                                sku = _stmt.getLong(_columnIndexOfSku).toInt(),
                                productId = _stmt.getLong(_columnIndexOfProductId),
                                condition = _stmt.getString(_columnIndexOfCondition),
                                variant = _stmt.getString(_columnIndexOfVariant),
                                language = _stmt.getString(_columnIndexOfLanguage),
                                name = _stmt.getString(_columnIndexOfName),
                                quantity = _stmt.getLong(_columnIndexOfQuantity).toInt(),
                                dateAdded = _stmt.getLong(_columnIndexOfDateAdded),
                                setName = if (_stmt.isNull(_columnIndexOfSetName)) {
                                    // The nullable columns are tested with isNull before reading,
                                    // so a SQL NULL becomes Kotlin null; the first eight fields
                                    // are read without that test.
                                    null
                                } else {
                                    _stmt.getString(_columnIndexOfSetName)
                                },
                                marketPrice = if (_stmt.isNull(_columnIndexOfMarketPrice)) {
                                    null
                                } else {
                                    _stmt.getDouble(_columnIndexOfMarketPrice)
                                },
                                medianPrice = if (_stmt.isNull(_columnIndexOfMedianPrice)) {
                                    null
                                } else {
                                    _stmt.getDouble(_columnIndexOfMedianPrice)
                                },
                                lowestPrice = if (_stmt.isNull(_columnIndexOfLowestPrice)) {
                                    null
                                } else {
                                    _stmt.getDouble(_columnIndexOfLowestPrice)
                                },
                                rarityName = if (_stmt.isNull(_columnIndexOfRarityName)) {
                                    null
                                } else {
                                    _stmt.getString(_columnIndexOfRarityName)
                                },
                                collectorNumber = if (_stmt.isNull(_columnIndexOfCollectorNumber)) {
                                    null
                                } else {
                                    _stmt.getString(_columnIndexOfCollectorNumber)
                                },
                                setCode = if (_stmt.isNull(_columnIndexOfSetCode)) {
                                    null
                                } else {
                                    _stmt.getString(_columnIndexOfSetCode)
                                },
                                productLineName = if (_stmt.isNull(_columnIndexOfProductLineName)) {
                                    null
                                } else {
                                    _stmt.getString(_columnIndexOfProductLineName)
                                },
                                categoryId = if (_stmt.isNull(_columnIndexOfCategoryId)) {
                                    null
                                } else {
                                    // categoryId is narrowed from Long to Int the same way as sku,
                                    // but only after its null test.
                                    _stmt.getLong(_columnIndexOfCategoryId).toInt()
                                },
                            )
                        _result.add(_item)
                    }
                    _result
                } finally {
                    // The finally block closes the statement both on normal return and when
                    // reading a row throws.
                    _stmt.close()
                }
            }

            // Empties scanned_products; a single step runs the DELETE, since it yields no rows to
            // walk through.
            5 -> {
                val connection = p1 as DatabaseConnection
                val _stmt = connection.prepare("DELETE FROM scanned_products")
                try {
                    _stmt.step()
                    Unit
                } finally {
                    // Closes the statement even when step throws.
                    _stmt.close()
                }
            }

            // Maps the two legacy sections to their labels; the when has no else, so adding an
            // entry to ProductDetailsSection makes this a compile error until it is handled here.
            4 -> {
                val section = p1 as ProductDetailsSection
                when (section) {
                    ProductDetailsSection.LEGACY_ITEM_DETAILS -> "Item details section"
                    ProductDetailsSection.LEGACY_PRICE_DATA -> "Price data section"
                }
            }

            // Predicate that accepts every ScannedProduct.
            3 -> {
                val it = p1 as ScannedProduct
                true
            }

            // Predicate that accepts every CollectionProduct.
            2 -> {
                val it = p1 as CollectionProduct
                true
            }

            // Does nothing with the argument and returns Unit.
            1 -> Unit

            // Adds one interceptor to the client's outgoing render phase and two to its incoming
            // parse phase.
            0 -> {
                val client = p1 as NetworkClient
                client.requestPipeline.intercept(
                    OutgoingPipelinePhase.render,
                    PipelineInterceptor(3, null, 3),
                )
                val responsePipeline = client.responsePipeline
                val parsePhase = IncomingPipelinePhase.parse
                // The transformer, which is given the client itself, is added to the parse phase
                // before the second PipelineInterceptor; their registration order follows these
                // two lines.
                responsePipeline.intercept(parsePhase, ResponseTransformer(client, null))
                responsePipeline.intercept(parsePhase, PipelineInterceptor(3, null, 4))
                Unit
            }

            else -> {
                // Registers a factory definition and binds it to Repository.
                val module = p1 as ModuleBuilder
                // Any shape not matched above, such as 29 or -1, lands here; DefinitionLambda(22)
                // is the factory for DefaultRepository, declared with the root qualifier, Factory
                // kind and an empty secondary-type list.
                val definition = DefinitionLambda(22)
                val beanDefinition =
                    BeanDefinition(
                        ScopeDefaults.rootQualifier,
                        DefaultRepository::class,
                        definition,
                        BeanKind.Factory,
                        emptyList(),
                    )
                val registration = BeanRegistration(beanDefinition)
                // The registration returned by ModuleHelpers.register is then bound to
                // Repository::class as well.
                Bindings.bind(
                    ModuleHelpers.register(module, registration, module, registration, "<this>"),
                    Repository::class,
                )
                Unit
            }
        }
    }
}
