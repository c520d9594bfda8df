/*
 * Runs one of many small top-level handlers on a single untyped argument, chosen by an integer
 * kind, so one class can serve as many different function values. LambdaDispatcher.invoke casts
 * the argument to the type the chosen handler expects and returns that handler's result, or Unit
 * for handlers that only act on their argument. The handlers rebuild values from saved lists,
 * format or filter map entries, read statement rows, and fill module builders with factory and
 * singleton definitions that bind concrete classes to one or two extra types. The dispatcher holds
 * only its kind, which is fixed at construction.
 */
package app.di2

import app.analytics2.SharedStateHolder
import app.cache.AddProductsComponent
import app.collection.select.BaseSelectionViewModel
import app.camera2.CardHash
import app.cards.CardCountParser
import app.cards.CardStatusApi
import app.cards.CardStatusMapper
import app.cards.ImportCollectionErrorLine
import app.cards.ImportCollectionErrorParser
import app.client.ClientFactory
import app.client.ClientManager
import app.client.DefaultClientFactory
import app.client.ExperimentService
import app.client.FeatureFlagService
import app.gamecategory.BaseSessionHolder
import app.collection.CollectionsViewModel
import app.collection.importer.CollectionImportComponent
import app.product.ProductBase
import uistate.BaseStateViewModel
import app.collection.select.CollectionComponent
import app.cache.SavedStateViewModel
import app.collection2.ScopedViewModel
import app.collection3.CollectionMarker
import app.collection3.CollectionQuery
import app.collection3.CollectionQueryRepository
import app.collection3.CollectionRepository
import app.collection3.CollectionsSource
import app.collection3.ProductRepository
import app.collection3.ProductRepositoryContract
import app.collection3.ProductVariantsSource
import app.collection3.ProductsRepository
import app.collection3.ProductsSetSource
import app.collection3.ProductsSetSourceContract
import app.collection3.ProductsSource
import app.collection3.SelectedProductsSource
import app.collection3.SelectionStore
import app.collection3.ViewModeRepository
import app.collection3.WishlistRepository
import app.collection4.CatalogRepository
import app.collection4.CatalogRepositoryContract
import app.collection4.ChangeCollectionProductQuantityUseCase
import app.collection4.CollectionRepositoryContract
import app.collection4.CollectionRepositoryImpl
import app.collection4.CollectionSync
import app.collection4.CollectionSyncContract
import app.collection4.CollectionSyncService
import app.collection4.CollectionsLoader
import app.collection4.CsvImportNormalizer
import app.collection4.CsvImportNormalizerContract
import app.collection4.DeleteCollectionProductsUseCase
import app.collection4.ErrorAlertHandler
import app.collection4.ProductMarketService
import app.collection4.ProductRepositoryBase
import app.collection4.ProductRepositoryImpl
import app.collection4.ProductSkuMatcher
import app.collection4.ProductSkuMatcherContract
import app.collection4.ProductsCollectionsRepository
import app.collection4.ProductsSearchSources
import app.collection4.ScanListChanger
import app.collection4.ScanListQuantityChanger
import app.collection4.SearchRequestHandler
import app.collection4.SearchSources
import app.collection4.StateSink
import app.collection4.StateSource
import app.collection5.CollectionListViewItem
import app.createimport.BaseViewModel
import app.collections.deckcreate.DeckCreationComponent
import app.collections2.BaseComponent
import app.collections2.CollectionsComponent
import app.collection.BaseAction
import app.createimport.GameCategoryComponent
import app.di.DefinitionFactory
import app.di3.DefinitionLambda
import app.dispatch.DispatchConfig
import app.experiment2.ExperimentDataProvider
import app.flags.FeatureFlagProvider
import app.flags.FeatureFlagRepository
import app.flags.FeatureFlagStore
import app.gamecategory.GameCategoryImportComponent
import app.productdetails2.SwapBaseFragment
import app.collection.importer.ImportViewModelBase
import app.importflow.TextImportComponent
import app.network.NetworkInfoReporter
import app.network.NetworkInfoSource
import app.onboarding.ListState
import app.paging.PageLoadState
import app.paging.PageLoadTrigger
import app.product.SearchComponent
import app.product.SearchComponentBase
import app.productdetails.DispatchLambda
import app.productimage.BaseSheet
import app.productdetails2.ProductViewModel
import app.productimage.ImportFlowContract
import app.productimage.ProductImageComponent
import app.search.SearchFilter
import app.search.SearchFilterImpl
import app.serialization.factory.ImportErrorMapper
import app.session.DependencyMarker
import app.session.SignOutObserver
import collection.service.CollectionApiImpl
import collection.service.CollectionLookupService
import collection.service.ProductsService
import collection.service.WishlistImportService
import collection.service.WishlistService
import collection.service.WishlistServiceContract
import com.lannotec.lannotec.collection.importflow.ImportFlowBase
import com.lannotec.lannotec.collection.importflow.ImportFlowViewModel
import com.lannotec.lannotec.scan.list.ScanListScreenTestTag
import game.mana.ManaSymbolParser
import game.mana.ManaSymbolSource
import kotlin.reflect.KClass
import kotlinx.serialization.json.JsonElement
import uistate.StateViewModel
import app.collections.deckcreate.ViewModelBase

// === Kind 0: (List) -> J1.E_2, rebuilt from a saved [Boolean, saved p_2] list ===

internal fun aliasDefinitionFactory0(value: Any?): J1.E_2 {
    // The saved form must be a List with at least two elements; any other type throws
    // ClassCastException, and a shorter list throws IndexOutOfBoundsException.
    val list = value as List<Any?>
    // Index 0 holds the flag; a null there fails the !! with NullPointerException rather than
    // defaulting to false.
    val flag = (list[0] as Boolean?)!!
    val saved = list[1]
    // false or null stands for "nothing saved"
    val restored = if (saved == false || saved == null) null else (J1.s_2.c.c as Function1<Any?, Any?>).invoke(saved) as J1.p_2
    // When nothing was saved, restored is null and this !! throws NullPointerException, so only a
    // list whose second element was saved yields a result; for example [true, x] gives J1.E_2
    // built from the restored value's a and true.
    return J1.E_2(restored!!.a, flag)
}

// === Kind 1: (Int) -> J1.p_2 ===

internal fun wrapperDefinitionFactory1(value: Int): J1.p_2 {
    // Kinds 1, 2 and 4 each wrap the Int unchanged; the dispatcher's cast makes a null or non-Int
    // argument throw before this body runs.
    return J1.p_2(value)
}

// === Kind 2: (Int) -> U1.e_2 ===

internal fun wrapperDefinitionFactory2(value: Int): U1.e_2 {
    return U1.e_2(value)
}

// === Kind 3: (List) -> U1.s_2, rebuilt from a saved [saved r_2, Boolean] list ===

internal fun aliasDefinitionFactory3(value: Any?): U1.s_2 {
    // Same shape as kind 0 but with the order swapped: the saved value sits at index 0 and the
    // flag at index 1, so lists for the two kinds are not interchangeable.
    val list = value as List<Any?>
    val saved = list[0]
    // false or null stands for "nothing saved"
    val restored = if (saved == false || saved == null) null else (J1.s_2.f.c as Function1<Any?, Any?>).invoke(saved) as U1.r_2
    // As in kind 0, a saved value of false or null leaves restored null, and this !! throws
    // NullPointerException.
    val alias1 = restored!!.a
    // The flag is read only after the restore, so a list with both a missing saved value and a
    // null flag fails on the restore first.
    val flag = (list[1] as Boolean?)!!
    return U1.s_2(alias1, flag)
}

// === Kind 4: (Int) -> U1.r_2 ===

internal fun wrapperDefinitionFactory4(value: Int): U1.r_2 {
    return U1.r_2(value)
}

// === Kind 5: (PageLoadTrigger) -> PageLoadState.Refresh ===

internal fun loadStateDefinitionFactory5(trigger: PageLoadTrigger): PageLoadState {
    // The trigger plays no part; every call returns the same Refresh object, just as kind 6 always
    // returns Initial.
    return PageLoadState.Refresh
}

// === Kind 6: (PageLoadTrigger) -> PageLoadState.Initial ===

internal fun loadStateDefinitionFactory6(trigger: PageLoadTrigger): PageLoadState {
    return PageLoadState.Initial
}

// === Kind 7: focus properties that turn focus off ===

internal fun wrapperDefinitionFactory7(scope: e1.p_2): Unit {
    // Passes false to the scope's d method and does nothing else; kinds 16, 17, 19 and 20 each
    // carry their own copy of this body, so editing one leaves the others unchanged.
    scope.d(false)
    return Unit
}

// === Kind 8: (ListState) -> ScanListScreenTestTag.Button.SelectDisplayPrice ===

internal fun selectDisplayPriceFactory(listState: ListState): ScanListScreenTestTag.Button.SelectDisplayPrice {
    return ScanListScreenTestTag.Button.SelectDisplayPrice(listState)
}

// === Kind 9: adds the JSON element kinds to a descriptor builder ===

internal fun callableFactory9(builder: Hd.a_2): Unit {
    // One empty annotation list is shared by all five entries.
    val noAnnotations = emptyList<Annotation>()
    // Each name gets its own descriptor from Kd.m_2 over K4.b_2 with a different argument, so the
    // five entries differ in both name and descriptor.
    builder.a("JsonPrimitive", Kd.m_2(K4.b_2(4)), noAnnotations)
    builder.a("JsonNull", Kd.m_2(K4.b_2(5)), noAnnotations)
    builder.a("JsonLiteral", Kd.m_2(K4.b_2(6)), noAnnotations)
    builder.a("JsonObject", Kd.m_2(K4.b_2(7)), noAnnotations)
    builder.a("JsonArray", Kd.m_2(K4.b_2(8)), noAnnotations)
    return Unit
}

// === Kind 10: (Map.Entry<String, JsonElement>) -> "key":value ===

internal fun callableReferenceFactory10(pair: Map.Entry<*, *>): String {
    // Both casts throw ClassCastException unless the entry holds a String key and a JsonElement
    // value.
    val key = pair.key as String
    val value = pair.value as JsonElement
    return buildString {
        // The key goes through Ld.O_2.a, which receives this builder, rather than a plain append;
        // the value is then appended through its toString, which for a JsonElement is its JSON
        // text, so a JsonPrimitive holding 3 adds 3 after the colon.
        Ld.O_2.a(this, key)
        append(':')
        append(value)
    }
}

// === Kind 11: runs the holder's callback, if any ===

internal fun joinedKeyAwareFactory11(holder: L0.h0_2): Unit {
    // The safe call makes a holder whose a is null a no-op; otherwise the callback runs once and
    // its result is dropped.
    holder.a?.invoke()
    return Unit
}

// === Kind 12: collection module definitions ===

internal fun builderModuleConfigurator12(builder: je.a_2): Unit {
    // The first two groups of definitions share this scope; the last two singletons use
    // e6.y7_2.a() instead.
    val rootScope = ne.a_2.c
    // Every definition from CollectionsComponent to SearchComponent is created with the Factory
    // kind and wrapped by he.a_2.
    val factoryKind = fe.b_2.Factory
    // An empty list is passed for secondary types at creation; each extra type is attached
    // afterwards through g4.g.a, or through g4.g.b when there are two.
    val noSecondaryTypes = emptyList<KClass<*>>()

    // Each definition names a concrete class and the index of the DefinitionFactory that builds
    // it; the index, not the line order, ties the class to its builder, so 11 through 19 appear
    // here before 6 through 10.
    val collectionsComponent = he.a_2(fe.a_2(rootScope, CollectionsComponent::class, DefinitionFactory(11), factoryKind, noSecondaryTypes))
    // Z.a_2.l receives the builder and the definition twice plus the "<this>" label, and its
    // result is then bound to one further type, here BaseComponent.
    g4.g.a(Z.a_2.l(builder, collectionsComponent, builder, collectionsComponent, "<this>"), BaseComponent::class)
    val scopedViewModel = he.a_2(fe.a_2(rootScope, ScopedViewModel::class, DefinitionFactory(12), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, scopedViewModel, builder, scopedViewModel, "<this>"), SavedStateViewModel::class)
    val addProductsComponent = he.a_2(fe.a_2(rootScope, AddProductsComponent::class, DefinitionFactory(13), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, addProductsComponent, builder, addProductsComponent, "<this>"), BaseSelectionViewModel::class)
    val collectionComponent = he.a_2(fe.a_2(rootScope, CollectionComponent::class, DefinitionFactory(14), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, collectionComponent, builder, collectionComponent, "<this>"), BaseStateViewModel::class)
    val stateViewModel = he.a_2(fe.a_2(rootScope, StateViewModel::class, DefinitionFactory(15), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, stateViewModel, builder, stateViewModel, "<this>"), ViewModelBase::class)
    val deckCreationComponent = he.a_2(fe.a_2(rootScope, DeckCreationComponent::class, DefinitionFactory(16), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, deckCreationComponent, builder, deckCreationComponent, "<this>"), BaseViewModel::class)
    val gameCategoryComponent = he.a_2(fe.a_2(rootScope, GameCategoryComponent::class, DefinitionFactory(17), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, gameCategoryComponent, builder, gameCategoryComponent, "<this>"), BaseAction::class)
    val collectionsViewModel = he.a_2(fe.a_2(rootScope, CollectionsViewModel::class, DefinitionFactory(18), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, collectionsViewModel, builder, collectionsViewModel, "<this>"), BaseSessionHolder::class)
    val gameCategoryImportComponent = he.a_2(fe.a_2(rootScope, GameCategoryImportComponent::class, DefinitionFactory(19), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, gameCategoryImportComponent, builder, gameCategoryImportComponent, "<this>"), SwapBaseFragment::class)
    // DefinitionFactory indices 6 to 10 go to the five factories from ProductViewModel down to
    // SearchComponent.
    val productViewModel = he.a_2(fe.a_2(rootScope, ProductViewModel::class, DefinitionFactory(6), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, productViewModel, builder, productViewModel, "<this>"), BaseSheet::class)
    val productImageComponent = he.a_2(fe.a_2(rootScope, ProductImageComponent::class, DefinitionFactory(7), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, productImageComponent, builder, productImageComponent, "<this>"), ImportFlowContract::class)
    val textImportComponent = he.a_2(fe.a_2(rootScope, TextImportComponent::class, DefinitionFactory(8), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, textImportComponent, builder, textImportComponent, "<this>"), ImportViewModelBase::class)
    val collectionImportComponent = he.a_2(fe.a_2(rootScope, CollectionImportComponent::class, DefinitionFactory(9), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, collectionImportComponent, builder, collectionImportComponent, "<this>"), ProductBase::class)
    val searchComponent = he.a_2(fe.a_2(rootScope, SearchComponent::class, DefinitionFactory(10), factoryKind, noSecondaryTypes))
    g4.g.a(Z.a_2.l(builder, searchComponent, builder, searchComponent, "<this>"), SearchComponentBase::class)

    // From here on definitions use the Singleton kind, are wrapped by he.d_2 with a trailing 0,
    // and go through Z.a_2.m instead of Z.a_2.l.
    val singletonKind = fe.b_2.Singleton

    // CollectionRepository is bound to two extra types at once through g4.g.b with an array,
    // unlike the single-type bindings that follow.
    val collectionRepository = he.d_2(fe.a_2(rootScope, CollectionRepository::class, DefinitionLambda(0), singletonKind, noSecondaryTypes), 0)
    // DependencyMarker is also bound to ExperimentDataProvider in kind 22, so that type receives a
    // binding from both modules when both run.
    g4.g.b(
        Z.a_2.m(builder, collectionRepository, builder, collectionRepository, "<this>"),
        arrayOf<KClass<*>>(CollectionsSource::class, DependencyMarker::class),
    )
    val wishlistRepository = he.d_2(fe.a_2(rootScope, WishlistRepository::class, DefinitionLambda(11), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, wishlistRepository, builder, wishlistRepository, "<this>"), ProductsSource::class)
    val collectionQueryRepository = he.d_2(fe.a_2(rootScope, CollectionQueryRepository::class, DefinitionLambda(12), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, collectionQueryRepository, builder, collectionQueryRepository, "<this>"), CollectionQuery::class)
    val productsSetSource = he.d_2(fe.a_2(rootScope, ProductsSetSource::class, DefinitionLambda(13), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, productsSetSource, builder, productsSetSource, "<this>"), ProductsSetSourceContract::class)
    val viewModeRepository = he.d_2(fe.a_2(rootScope, ViewModeRepository::class, DefinitionLambda(14), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, viewModeRepository, builder, viewModeRepository, "<this>"), CollectionMarker::class)
    val selectionStore = he.d_2(fe.a_2(rootScope, SelectionStore::class, DefinitionLambda(15), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, selectionStore, builder, selectionStore, "<this>"), SelectedProductsSource::class)
    val productRepository = he.d_2(fe.a_2(rootScope, ProductRepository::class, DefinitionLambda(16), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, productRepository, builder, productRepository, "<this>"), ProductRepositoryContract::class)
    val wishlistService = he.d_2(fe.a_2(rootScope, WishlistService::class, DefinitionLambda(17), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, wishlistService, builder, wishlistService, "<this>"), WishlistServiceContract::class)
    val collectionApi = he.d_2(fe.a_2(rootScope, CollectionApiImpl::class, DefinitionLambda(18), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, collectionApi, builder, collectionApi, "<this>"), ProductsService::class)
    // Singleton builders come from three numbered sources, DefinitionLambda, DefinitionFactory
    // continuing from 20, and SingleDefinitionLambda, each with its own index range.
    val wishlistImportService = he.d_2(fe.a_2(rootScope, WishlistImportService::class, DefinitionFactory(20), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, wishlistImportService, builder, wishlistImportService, "<this>"), CollectionLookupService::class)
    val productsRepository = he.d_2(fe.a_2(rootScope, ProductsRepository::class, DefinitionFactory(21), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, productsRepository, builder, productsRepository, "<this>"), ProductVariantsSource::class)
    val manaSymbolParser = he.d_2(fe.a_2(rootScope, ManaSymbolParser::class, DefinitionFactory(22), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, manaSymbolParser, builder, manaSymbolParser, "<this>"), ManaSymbolSource::class)
    val productMarketService = he.d_2(fe.a_2(rootScope, ProductMarketService::class, DefinitionFactory(23), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, productMarketService, builder, productMarketService, "<this>"), SearchRequestHandler::class)
    // ErrorAlertHandler is added with builder.a directly and gets no extra type, the same pattern
    // used for CollectionSyncService and ImportErrorMapper.
    val errorAlertHandler = he.d_2(fe.a_2(rootScope, ErrorAlertHandler::class, SingleDefinitionLambda(17), singletonKind, noSecondaryTypes), 0)
    builder.a(errorAlertHandler)
    val productsCollectionsRepository = he.d_2(fe.a_2(rootScope, ProductsCollectionsRepository::class, DefinitionFactory(24), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, productsCollectionsRepository, builder, productsCollectionsRepository, "<this>"), ChangeCollectionProductQuantityUseCase::class)
    val scanListQuantityChanger = he.d_2(fe.a_2(rootScope, ScanListQuantityChanger::class, DefinitionFactory(25), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, scanListQuantityChanger, builder, scanListQuantityChanger, "<this>"), ScanListChanger::class)
    val collectionsLoader = he.d_2(fe.a_2(rootScope, CollectionsLoader::class, DefinitionFactory(26), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, collectionsLoader, builder, collectionsLoader, "<this>"), DeleteCollectionProductsUseCase::class)
    val productRepositoryImpl = he.d_2(fe.a_2(rootScope, ProductRepositoryImpl::class, DefinitionFactory(27), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, productRepositoryImpl, builder, productRepositoryImpl, "<this>"), ProductRepositoryBase::class)
    val searchSources = he.d_2(fe.a_2(rootScope, SearchSources::class, DefinitionFactory(28), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, searchSources, builder, searchSources, "<this>"), StateSource::class)
    val productsSearchSources = he.d_2(fe.a_2(rootScope, ProductsSearchSources::class, DefinitionFactory(29), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, productsSearchSources, builder, productsSearchSources, "<this>"), StateSink::class)
    // DefinitionLambda numbering picks up at 1 here, after 0 and 11 to 18 above, and runs 1 to 10
    // in order through CardCountParser.
    val productSkuMatcher = he.d_2(fe.a_2(rootScope, ProductSkuMatcher::class, DefinitionLambda(1), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, productSkuMatcher, builder, productSkuMatcher, "<this>"), ProductSkuMatcherContract::class)
    val collectionRepositoryImpl = he.d_2(fe.a_2(rootScope, CollectionRepositoryImpl::class, DefinitionLambda(2), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, collectionRepositoryImpl, builder, collectionRepositoryImpl, "<this>"), CollectionRepositoryContract::class)
    val collectionSyncService = he.d_2(fe.a_2(rootScope, CollectionSyncService::class, SingleDefinitionLambda(18), singletonKind, noSecondaryTypes), 0)
    builder.a(collectionSyncService)
    val collectionSync = he.d_2(fe.a_2(rootScope, CollectionSync::class, DefinitionLambda(3), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, collectionSync, builder, collectionSync, "<this>"), CollectionSyncContract::class)
    val catalogRepository = he.d_2(fe.a_2(rootScope, CatalogRepository::class, DefinitionLambda(4), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, catalogRepository, builder, catalogRepository, "<this>"), CatalogRepositoryContract::class)
    val searchFilter = he.d_2(fe.a_2(rootScope, SearchFilterImpl::class, DefinitionLambda(5), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, searchFilter, builder, searchFilter, "<this>"), SearchFilter::class)
    val importErrorMapper = he.d_2(fe.a_2(rootScope, ImportErrorMapper::class, SingleDefinitionLambda(19), singletonKind, noSecondaryTypes), 0)
    builder.a(importErrorMapper)
    val networkInfoReporter = he.d_2(fe.a_2(rootScope, NetworkInfoReporter::class, DefinitionLambda(6), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, networkInfoReporter, builder, networkInfoReporter, "<this>"), NetworkInfoSource::class)
    val importFlowViewModel = he.d_2(fe.a_2(rootScope, ImportFlowViewModel::class, DefinitionLambda(7), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, importFlowViewModel, builder, importFlowViewModel, "<this>"), ImportFlowBase::class)

    // The last three singletons follow a longer sequence: builder.a adds the definition, fe.c_2
    // takes the builder and definition, F6_2.a is applied to that result, and only then is the
    // extra type bound.
    val csvImportNormalizer = he.d_2(fe.a_2(rootScope, CsvImportNormalizer::class, DefinitionLambda(8), singletonKind, noSecondaryTypes), 0)
    builder.a(csvImportNormalizer)
    val csvImportNormalizerBinding = fe.c_2(builder, csvImportNormalizer)
    app.core.F6_2.a(csvImportNormalizerBinding)
    g4.g.a(csvImportNormalizerBinding, CsvImportNormalizerContract::class)

    // ImportCollectionErrorParser and CardCountParser use e6.y7_2.a() as their scope instead of
    // rootScope, build a fresh empty list, and call he.d_2 without the trailing 0.
    val importCollectionErrorParser = he.d_2(fe.a_2(e6.y7_2.a(), ImportCollectionErrorParser::class, DefinitionLambda(9), singletonKind, emptyList<KClass<*>>()))
    builder.a(importCollectionErrorParser)
    val importCollectionErrorParserBinding = fe.c_2(builder, importCollectionErrorParser)
    app.core.F6_2.a(importCollectionErrorParserBinding)
    // The error parser is bound to CardStatusMapper and CardCountParser to CardStatusApi; these
    // bindings follow the code, not what the names suggest.
    g4.g.a(importCollectionErrorParserBinding, CardStatusMapper::class)

    val cardCountParser = he.d_2(fe.a_2(e6.y7_2.a(), CardCountParser::class, DefinitionLambda(10), singletonKind, emptyList<KClass<*>>()))
    builder.a(cardCountParser)
    val cardCountParserBinding = fe.c_2(builder, cardCountParser)
    app.core.F6_2.a(cardCountParserBinding)
    g4.g.a(cardCountParserBinding, CardStatusApi::class)
    return Unit
}

// === Kind 13: module with the SharedStateHolder singleton ===

internal fun alwaysRecomposeFactoryProvider13(builder: je.a_2): Unit {
    // One singleton in the root scope, added with builder.a and given no extra type.
    val sharedStateHolder = he.d_2(fe.a_2(ne.a_2.c, SharedStateHolder::class, SingleDefinitionLambda(20), fe.b_2.Singleton, emptyList<KClass<*>>()), 0)
    builder.a(sharedStateHolder)
    return Unit
}

// === Kind 14: always throws for the given value ===

internal fun unexpectedValue(value: Any?): Nothing {
    // Z.a_2.o builds the exception from the value and it is thrown on every call; the Nothing
    // return type tells the compiler no call returns normally.
    throw Z.a_2.o(value)
}

// === Kind 15 and 18: (ImportCollectionErrorLine) -> its message ===

internal fun errorLineText(line: ImportCollectionErrorLine) = line.message

// === Kind 16: focus properties that turn focus off ===

internal fun wrapperDefinitionFactory16(scope: e1.p_2): Unit {
    scope.d(false)
    return Unit
}

// === Kind 17: focus properties that turn focus off ===

internal fun wrapperDefinitionFactory17(scope: e1.p_2): Unit {
    scope.d(false)
    return Unit
}

// === Kind 19: focus properties that turn focus off ===

internal fun wrapperDefinitionFactory19(scope: e1.p_2): Unit {
    scope.d(false)
    return Unit
}

// === Kind 20: focus properties that turn focus off ===

internal fun wrapperDefinitionFactory20(scope: e1.p_2): Unit {
    scope.d(false)
    return Unit
}

// === Kind 21: content transform for animated content ===

internal fun wrapperDefinitionFactory21(scope: Z.s_2): Z.H_2 {
    // Z.S_2.c and Z.S_2.d get the same arguments, null and 3, and the two results are paired into
    // a Z.H_2; the scope argument is not used.
    val enter = Z.S_2.c(null, 3)
    val exit = Z.S_2.d(null, 3)
    return Z.H_2(enter, exit)
}

// === Kind 22: client module definitions ===

internal fun builderModuleConfigurator22(builder: je.a_2): Unit {
    // Only singletons are declared here, all in the root scope with no secondary types at
    // creation.
    val rootScope = ne.a_2.c
    val singletonKind = fe.b_2.Singleton
    val noSecondaryTypes = emptyList<KClass<*>>()

    val defaultClientFactory = he.d_2(fe.a_2(rootScope, DefaultClientFactory::class, DefinitionLambda(19), singletonKind, noSecondaryTypes), 0)
    g4.g.a(Z.a_2.m(builder, defaultClientFactory, builder, defaultClientFactory, "<this>"), ClientFactory::class)
    // ClientManager is added through builder.a and then bound to two service types through the
    // fe.c_2 result, rather than through Z.a_2.m like its neighbours.
    val clientManager = he.d_2(fe.a_2(rootScope, ClientManager::class, SingleDefinitionLambda(27), singletonKind, noSecondaryTypes), 0)
    builder.a(clientManager)
    g4.g.b(fe.c_2(builder, clientManager), arrayOf<KClass<*>>(ExperimentService::class, FeatureFlagService::class))
    // FeatureFlagRepository is bound to both FeatureFlagStore and FeatureFlagProvider with a
    // single g4.g.b call.
    val featureFlagRepository = he.d_2(fe.a_2(rootScope, FeatureFlagRepository::class, DefinitionLambda(20), singletonKind, noSecondaryTypes), 0)
    g4.g.b(
        Z.a_2.m(builder, featureFlagRepository, builder, featureFlagRepository, "<this>"),
        arrayOf<KClass<*>>(FeatureFlagStore::class, FeatureFlagProvider::class),
    )
    // ExperimentDataProvider is bound to SignOutObserver and to DependencyMarker, the latter also
    // bound to CollectionRepository in kind 12.
    val experimentDataProvider = he.d_2(fe.a_2(rootScope, ExperimentDataProvider::class, DefinitionLambda(21), singletonKind, noSecondaryTypes), 0)
    g4.g.b(
        Z.a_2.m(builder, experimentDataProvider, builder, experimentDataProvider, "<this>"),
        arrayOf<KClass<*>>(SignOutObserver::class, DependencyMarker::class),
    )
    return Unit
}

// === Kind 23: (CardHash) -> its parts joined without separator ===

internal fun wrapperDefinitionFactory23(hash: CardHash): String {
    // Ec.u_2.A gets the hash bytes, an empty separator, a dispatcher with kind 27 and the number
    // 30; a null result becomes the empty string, so this never returns null.
    return Ec.u_2.A(hash.bytes, "", DispatchLambda(27), 30) ?: ""
}

// === Kind 24: (CollectionListViewItem) -> its item id value ===

internal fun wrapperDefinitionFactory24(item: CollectionListViewItem) = item.itemId.value

// === Kind 25: (Void?) -> S.f_2.b ===

internal fun wrapperDefinitionFactory25(value: Void?) = S.f_2.b

// === Kind 26: (statement) -> whether a row was stepped to ===

internal fun callableFactory26(statement: d3.c_2): Boolean {
    // Calls t0 exactly once and returns its Boolean unchanged; no column is read.
    return statement.t0()
}

// === Kind 27: (statement) -> first column of every row as Int ===

internal fun wrapperDefinitionFactory27(statement: d3.c_2): List<Int> {
    // t0 is checked before each read, so an empty result gives an empty list and the loop ends at
    // the first false.
    return buildList {
        while (statement.t0()) {
            // Column 0 is read as a Long and narrowed with toInt, which keeps the low 32 bits: 7
            // stays 7, but 4294967297 becomes 1.
            add(statement.getLong(0).toInt())
        }
    }
}

// === Kind 28: (Map.Entry) -> whether the value is at least 1 ===

internal fun recompositionModeDefinitionFactory28(entry: Map.Entry<*, *>): Boolean {
    // The value must be a Number, else ClassCastException; toInt drops any fraction, so 0.9
    // becomes 0 and gives false while 1.5 becomes 1 and gives true.
    val quantityValue = (entry.value as Number).toInt()
    // Zero and negative values give false.
    return quantityValue >= 1
}

// === Other kinds: (Map.Entry) -> the key as Int ===

internal fun entryKeyToInt(entry: Map.Entry<*, *>): Int {
    // Handles every kind the when does not list, including negatives and anything above 28; a
    // non-Number key throws ClassCastException, and a Double key such as 2.7 becomes 2.
    return (entry.key as Number).toInt()
}

/**
 * Holds only its kind and is itself a one-argument function, so an instance can be passed wherever
 * an (Any?) -> Any? is expected.
 */
class LambdaDispatcher(val kind: Int) : (Any?) -> Any? {
    /**
     * The config is ignored; an instance built this way always gets kind 14, so every invoke on it
     * throws.
     */
    constructor(config: DispatchConfig) : this(kind = 14)

    /**
     * Each branch casts before calling its handler, so a mismatched argument fails here with
     * ClassCastException; handlers that return Unit make invoke return Unit.
     */
    override fun invoke(arg0: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 3 pass the argument uncast because their handlers do the List cast
            // themselves.
            0 -> aliasDefinitionFactory0(value = arg0)
            // A null argument to kinds 1, 2 and 4 fails at the cast to non-null Int.
            1 -> wrapperDefinitionFactory1(value = arg0 as Int)
            2 -> wrapperDefinitionFactory2(value = arg0 as Int)
            3 -> aliasDefinitionFactory3(value = arg0)
            4 -> wrapperDefinitionFactory4(value = arg0 as Int)
            5 -> loadStateDefinitionFactory5(trigger = arg0 as PageLoadTrigger)
            6 -> loadStateDefinitionFactory6(trigger = arg0 as PageLoadTrigger)
            7 -> wrapperDefinitionFactory7(scope = arg0 as e1.p_2)
            8 -> selectDisplayPriceFactory(listState = arg0 as ListState)
            9 -> callableFactory9(builder = arg0 as Hd.a_2)
            10 -> callableReferenceFactory10(pair = arg0 as Map.Entry<*, *>)
            11 -> joinedKeyAwareFactory11(holder = arg0 as L0.h0_2)
            // Kinds 12, 13 and 22 fill the given builder and return Unit.
            12 -> builderModuleConfigurator12(builder = arg0 as je.a_2)
            13 -> alwaysRecomposeFactoryProvider13(builder = arg0 as je.a_2)
            14 -> unexpectedValue(value = arg0)
            // Kinds 15 and 18 share one handler that returns the line's message.
            15 -> errorLineText(line = arg0 as ImportCollectionErrorLine)
            16 -> wrapperDefinitionFactory16(scope = arg0 as e1.p_2)
            17 -> wrapperDefinitionFactory17(scope = arg0 as e1.p_2)
            18 -> errorLineText(line = arg0 as ImportCollectionErrorLine)
            19 -> wrapperDefinitionFactory19(scope = arg0 as e1.p_2)
            20 -> wrapperDefinitionFactory20(scope = arg0 as e1.p_2)
            21 -> wrapperDefinitionFactory21(scope = arg0 as Z.s_2)
            22 -> builderModuleConfigurator22(builder = arg0 as je.a_2)
            23 -> wrapperDefinitionFactory23(hash = arg0 as CardHash)
            // Returns the value held inside the item's itemId.
            24 -> wrapperDefinitionFactory24(item = arg0 as CollectionListViewItem)
            // Only null passes the cast to Void?, since Void has no ordinary instances; the result
            // is always S.f_2.b.
            25 -> wrapperDefinitionFactory25(value = arg0 as Void?)
            26 -> callableFactory26(statement = arg0 as d3.c_2)
            27 -> wrapperDefinitionFactory27(statement = arg0 as d3.c_2)
            28 -> recompositionModeDefinitionFactory28(entry = arg0 as Map.Entry<*, *>)
            else -> entryKeyToInt(entry = arg0 as Map.Entry<*, *>)
        }
    }
}
