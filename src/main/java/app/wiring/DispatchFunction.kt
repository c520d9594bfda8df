/*
 * Routes a single untyped argument to one of many small behaviours, chosen by an integer selector
 * fixed at construction. Some branches fill Koin modules with factory and singleton definitions
 * bound to their interfaces. Others install handlers on HTTP client plugins from their config, map
 * search responses, read migrated rows from SQLite, pick animation or scroll specs, or rewrite
 * quantity labels. The selector is a val, so one instance always runs the same branch. Each branch
 * first casts the argument to the type it expects, so a mismatched argument throws a
 * ClassCastException before any work is done.
 */
package app.wiring

import analytics.AnalyticsTracker
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.CompositionLocalAccessorScope
import androidx.compose.ui.platform.LocalContext
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import backstack.BackStackState
import browse.BrowseUseCase
import browse.BrowseUseCaseImpl
import cache.ProductCache
import cache.ProductCacheImpl
import calls.CallChecks
import calls.CallLambdas
import cart.CartUseCase
import cart.CartUseCaseImpl
import catalog.CatalogUseCase
import catalog.CatalogUseCaseImpl
import client.ClientCall
import collection.CollectionCache
import collection.CollectionCacheImpl
import collection.CollectionRepository
import collection.CollectionRepositoryImpl
import collection.CollectionStore
import collection.CollectionStoreImpl
import collection.CollectionSyncSource
import collection.CollectionSyncSourceImpl
import com.lannotec.lannotec.migration.storage.MigrationDatabase
import datasource.PriceDataSource
import datasource.PriceDataSourceImpl
import datasource.ProductDataSource
import datasource.ProductDataSourceImpl
import definitions.ModuleDefinitions
import drawing.DrawTarget
import favorites.FavoritesUseCase
import favorites.FavoritesUseCaseImpl
import filters.FilterConfig
import filters.FilterEntry
import filters.FilterRequestHandler
import handlers.FilterResponseHandler
import hooks.AfterReceiveHandler
import inventory.InventoryUseCase
import inventory.InventoryUseCaseImpl
import lambdas.SharedLambdas
import layout.ViewContainer
import legacy.LegacyCollectionReader
import legacy.LegacyDatabase
import listing.AddListingUseCase
import listing.AddListingUseCaseImpl
import listing.GetListingsUseCase
import listing.GetListingsUseCaseImpl
import listing.ListingRepository
import listing.ListingRepositoryImpl
import listing.RemoveListingUseCase
import listing.RemoveListingUseCaseImpl
import logging.HttpLogger
import logging.LogFormat
import logging.LogReceiveHandler
import logging.LogRequestHandler
import logging.LogResponseHandler
import logging.LoggingSettings
import migration.MigrationManager
import migration.MigrationPreferences
import migrationdefinitions.MigrationDefinitions
import migrationflow.MigrationCoordinator
import migrationstore.MigratedCollection
import migrationstore.MigratedCollectionDao
import migrationstore.MigratedCollectionRepository
import navigation.NavigationState
import observer.AfterReceiveHook
import observer.ObserverConfig
import observer.ResponseObserver
import orders.OrdersUseCase
import orders.OrdersUseCaseImpl
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.ext.getFullName
import paging.PageList
import paging.PageState
import plugins.ClientPluginBuilder
import plugins.PluginHooks
import providers.ProviderDefinitions
import query.QueryUseCase
import query.QueryUseCaseImpl
import refresh.RefreshUseCase
import refresh.RefreshUseCaseImpl
import repository.PriceRepository
import repository.PriceRepositoryImpl
import repository.ProductRepository
import repository.ProductRepositoryImpl
import scanner.ScanUseCase
import scanner.ScanUseCaseImpl
import scrollspec.ScrollSpecs
import scrollspec.TvScrollSpec
import collection.service.SearchProductResponse
import app.collection3.SearchedProduct
import sellers.SellersUseCase
import sellers.SellersUseCaseImpl
import semantics.SemanticsRole
import session.SessionListener
import session.SessionManager
import singletons.SingletonDefinitions
import submit.SubmitUseCase
import submit.SubmitUseCaseImpl
import tracking.EventTracker
import kotlin.reflect.KClass

/**
 * Shared implementation of several single-argument lambdas; [selector] picks which one runs.
 */
@Suppress("UNCHECKED_CAST")
class DispatchFunction(@JvmField val selector: Int) : (Any?) -> Any? {

    /**
     * Returns the branch's result as Any?. Branches that only register things or consume their
     * argument give back Unit or null, which callers are expected to ignore.
     */
    override fun invoke(arg: Any?): Any? {
        // Any selector outside 0..28, negative values included, falls through to the else branch.
        return when (selector) {
            // Unwraps the element from an IndexedValue and drops its index; for IndexedValue(3,
            // "a") this returns "a".
            0 -> (arg as IndexedValue<*>).value
            1 -> {
                // Koin's factory builds a new instance on every lookup, while single builds one
                // instance that is reused afterwards. bind makes each registered Impl also
                // resolvable by its interface type.
                val module = arg as Module
                module.factory(definition = ModuleDefinitions(24) as Definition<QueryUseCaseImpl>) bind QueryUseCase::class
                module.factory(definition = ModuleDefinitions(25) as Definition<RefreshUseCaseImpl>) bind RefreshUseCase::class
                module.factory(definition = ModuleDefinitions(26) as Definition<SubmitUseCaseImpl>) bind SubmitUseCase::class
                module.single(definition = ModuleDefinitions(27) as Definition<ProductRepositoryImpl>) bind ProductRepository::class
                module.single(definition = ModuleDefinitions(28) as Definition<PriceRepositoryImpl>) bind PriceRepository::class
                module.single(definition = ModuleDefinitions(29) as Definition<ProductDataSourceImpl>) bind ProductDataSource::class
                module.single(definition = ProviderDefinitions(0) as Definition<PriceDataSourceImpl>) bind PriceDataSource::class
                module.single(definition = ProviderDefinitions(1) as Definition<ProductCacheImpl>) bind ProductCache::class
                // These two singletons are registered under their own class only, with no extra
                // interface binding.
                module.single(definition = SingletonDefinitions(25) as Definition<SessionManager>)
                module.single(definition = SingletonDefinitions(26) as Definition<EventTracker>)
                // Unit is the value a Koin module-building lambda hands back.
                Unit
            }
            2 -> {
                // The integer is only cast, so a non-Int argument still throws, and the result is
                // the same one-character string for every number.
                arg as Int
                "?"
            }
            3 -> {
                val builder = arg as ClientPluginBuilder<*>
                // The plugin config must be a FilterConfig. Its entries and names are read once
                // and given to both handlers, so request and response filtering use the same
                // rules.
                val config = builder.pluginConfig as FilterConfig
                val entries = config.entries
                val names = config.names
                builder.on(PluginHooks.Request, FilterRequestHandler(null, builder, entries, names))
                builder.on(PluginHooks.Response, FilterResponseHandler(null, builder, entries, names))
                Unit
            }
            // Renders a filter entry as the string form of its value.
            4 -> (arg as FilterEntry).value.toString()
            5 -> {
                val label = arg as String
                // Only the exact, case-sensitive label "Add to Quantity" is renamed to "Total
                // Quantity"; any other label passes through unchanged.
                if (label != "Add to Quantity") label else "Total Quantity"
            }
            6 -> {
                val label = arg as String
                // True for every label except "Total Quantity", which is the name branches 5 and 7
                // give to "Add to Quantity".
                label != "Total Quantity"
            }
            7 -> {
                val label = arg as String
                // Same mapping as branch 5.
                if (label != "Add to Quantity") label else "Total Quantity"
            }
            8 -> {
                val module = arg as Module
                module.factory(definition = ProviderDefinitions(2) as Definition<ScanUseCaseImpl>) bind ScanUseCase::class
                module.single(definition = ProviderDefinitions(3) as Definition<ListingRepositoryImpl>) bind ListingRepository::class
                Unit
            }
            9 -> {
                val module = arg as Module
                // Every use case here is a factory, so each lookup gets a fresh object. The
                // collection repository, sync source, cache and store below are singletons shared
                // across lookups.
                module.factory(definition = ProviderDefinitions(5) as Definition<BrowseUseCaseImpl>) bind BrowseUseCase::class
                module.factory(definition = ProviderDefinitions(6) as Definition<CatalogUseCaseImpl>) bind CatalogUseCase::class
                module.factory(definition = ProviderDefinitions(7) as Definition<FavoritesUseCaseImpl>) bind FavoritesUseCase::class
                module.factory(definition = ProviderDefinitions(8) as Definition<CartUseCaseImpl>) bind CartUseCase::class
                module.factory(definition = ProviderDefinitions(9) as Definition<OrdersUseCaseImpl>) bind OrdersUseCase::class
                module.factory(definition = ProviderDefinitions(10) as Definition<InventoryUseCaseImpl>) bind InventoryUseCase::class
                module.factory(definition = ProviderDefinitions(11) as Definition<SellersUseCaseImpl>) bind SellersUseCase::class
                module.factory(definition = ProviderDefinitions(12) as Definition<GetListingsUseCaseImpl>) bind GetListingsUseCase::class
                module.factory(definition = ProviderDefinitions(13) as Definition<AddListingUseCaseImpl>) bind AddListingUseCase::class
                module.factory(definition = ProviderDefinitions(4) as Definition<RemoveListingUseCaseImpl>) bind RemoveListingUseCase::class
                module.single(definition = ProviderDefinitions(14) as Definition<CollectionRepositoryImpl>) bind CollectionRepository::class
                // binds registers one instance under both CollectionSyncSource and
                // SessionListener, so a request for either type returns the same singleton.
                module.single(definition = ProviderDefinitions(15) as Definition<CollectionSyncSourceImpl>) binds
                    arrayOf(CollectionSyncSource::class, SessionListener::class)
                module.single(definition = ProviderDefinitions(16) as Definition<CollectionCacheImpl>) bind CollectionCache::class
                module.single(definition = ProviderDefinitions(17) as Definition<CollectionStoreImpl>) bind CollectionStore::class
                module.single(definition = SingletonDefinitions(27) as Definition<AnalyticsTracker>)
                Unit
            }
            10 -> {
                val builder = arg as ClientPluginBuilder<*>
                // When the settings carry no logger, SharedLambdas(28) is used as the fallback
                // HttpLogger.
                val logger: HttpLogger = (builder.pluginConfig as LoggingSettings).logger ?: SharedLambdas(28)
                val settings = builder.pluginConfig as LoggingSettings
                val level = settings.level
                val filters = settings.filters
                val sanitizers = settings.sanitizers
                // Computed once and passed to every handler below, so all four hooks log in the
                // same format.
                val okHttpFormat = settings.format == LogFormat.OkHttp
                // Send and Request both get a LogRequestHandler, but only the Send one receives
                // the filters list.
                builder.on(PluginHooks.Send, LogRequestHandler(okHttpFormat, logger, filters, sanitizers, level, builder, null))
                builder.on(PluginHooks.Request, LogRequestHandler(okHttpFormat, logger, sanitizers, level, builder, null))
                builder.on(PluginHooks.Response, LogResponseHandler(okHttpFormat, level, sanitizers, null))
                builder.on(PluginHooks.Receive, LogReceiveHandler(okHttpFormat, level, null))
                // Body logging for the default format goes through the response observer.
                if (!okHttpFormat && level.body) {
                    val observer = ResponseObserver
                    // The observer is prepared with the level captured here and installed on the
                    // builder's client, so the body-logging decision is fixed when the plugin is
                    // built.
                    observer.install(observer.prepare(CallLambdas(12, level)), builder.client)
                }
                Unit
            }
            // True when CallChecks.isSaved reports false for the call's response.
            11 -> !CallChecks.isSaved((arg as ClientCall).response())
            12 -> {
                // The scope is only cast, so every target state gets the same transition: incoming
                // content fades in while expanding vertically, and outgoing content fades out
                // while shrinking.
                arg as AnimatedContentTransitionScope<*>
                (fadeIn() + expandVertically()) togetherWith (fadeOut() + shrinkVertically())
            }
            13 -> {
                val response = arg as SearchProductResponse
                // A missing id makes requireNotNull throw IllegalArgumentException instead of
                // producing a product.
                val id = requireNotNull(response.id?.toLong())
                // takeUnless turns a blank name into null, so a name of "   " fails the same way
                // as a missing one.
                val name = requireNotNull(response.name?.takeUnless { it.isBlank() })
                // The remaining fields are copied as they are and may stay null; the product line
                // contributes only its name.
                SearchedProduct(
                    id,
                    name,
                    response.setName,
                    response.rarity,
                    response.marketPrice,
                    response.productLine?.name,
                )
            }
            14 -> {
                val module = arg as Module
                // Every migration dependency is a singleton, so the preferences, both databases,
                // the reader, the repository, the DAO and the coordinator each exist once per Koin
                // container.
                module.single(definition = SingletonDefinitions(29) as Definition<MigrationManager>)
                module.single(definition = MigrationDefinitions(0.toByte(), 0) as Definition<MigrationPreferences>)
                module.single(definition = MigrationDefinitions(0.toByte(), 1) as Definition<LegacyDatabase>)
                module.single(definition = MigrationDefinitions(0.toByte(), 2) as Definition<LegacyCollectionReader>)
                module.single(definition = MigrationDefinitions(0.toByte(), 3) as Definition<MigrationDatabase>)
                module.single(definition = MigrationDefinitions(0.toByte(), 4) as Definition<MigratedCollectionRepository>)
                module.single(definition = MigrationDefinitions(0.toByte(), 5) as Definition<MigratedCollectionDao>)
                module.single(definition = MigrationDefinitions(0.toByte(), 6) as Definition<MigrationCoordinator>)
                Unit
            }
            15 -> {
                val builder = arg as ClientPluginBuilder<*>
                val config = builder.pluginConfig as ObserverConfig
                val responseHandler = config.responseHandler
                val filter = config.filter
                // A single handler on AfterReceiveHook gets both the filter and the response
                // handler from the ObserverConfig.
                builder.on(AfterReceiveHook, AfterReceiveHandler(filter, builder, responseHandler, null))
                Unit
            }
            16 -> {
                // currentValueOf reads LocalContext at the point of access, so the choice follows
                // the context of the current composition.
                val scope = arg as CompositionLocalAccessorScope
                // TV (leanback) devices get their own spec.
                if (!scope.currentValueOf(LocalContext).packageManager.hasSystemFeature("android.software.leanback")) {
                    // Devices that do not declare the feature use the default spec.
                    ScrollSpecs.Default
                } else {
                    TvScrollSpec
                }
            }
            17 -> {
                // Branches 17, 18, 20 and 22 only check the argument's type and return Unit.
                arg as DrawTarget?
                Unit
            }
            18 -> {
                arg as DrawTarget?
                Unit
            }
            19 -> {
                // Accepts any role, null included, and answers true.
                arg as SemanticsRole?
                true
            }
            20 -> {
                arg as Long
                Unit
            }
            21 -> {
                // Returns false only for a non-null role whose value is 2; null and every other
                // value give true.
                val role = arg as SemanticsRole?
                !(role != null && role.value == 2)
            }
            22 -> {
                arg as Float
                Unit
            }
            23 -> {
                // Branches 23, 24, 25, 28 and the else branch type-check the argument and return
                // null.
                arg as PageList
                null
            }
            24 -> {
                arg as ViewContainer
                null
            }
            25 -> {
                val state = arg as PageState
                state.config.pageSize
                null
            }
            26 -> {
                val connection = arg as SQLiteConnection
                // Reads every row of MigratedCollections with no filter or ordering clause, so
                // rows arrive in whatever order SQLite returns them.
                val statement = connection.prepare("SELECT * FROM MigratedCollections")
                try {
                    // Resolves the column position once, before the loop. getColumnIndexOrThrow
                    // throws if the result has no collectionId column, and the finally block still
                    // closes the statement.
                    val collectionIdIndex = getColumnIndexOrThrow(statement, "collectionId")
                    val list = ArrayList<MigratedCollection>()
                    // step advances to the next row and returns false after the last one, so an
                    // empty table yields an empty list.
                    while (statement.step()) {
                        // toInt keeps the low 32 bits of the stored long, so ids within Int range
                        // come through unchanged.
                        val collectionId = statement.getLong(collectionIdIndex).toInt()
                        list.add(MigratedCollection(collectionId))
                    }
                    list
                } finally {
                    // Closing in finally releases the prepared statement whether the loop finishes
                    // or a read throws.
                    statement.close()
                }
            }
            // Delegates to Koin's getFullName extension to produce the class's name string.
            27 -> (arg as KClass<*>).getFullName()
            28 -> {
                arg as NavigationState
                null
            }
            else -> {
                arg as BackStackState
                null
            }
        }
    }
}
