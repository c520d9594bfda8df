/*
 * Picks one constructor by an integer selector and returns the object it builds. invoke switches
 * on selector. Each branch calls scope.a once per needed value, passing a class and null, and
 * casts each result to that class. It then passes the values by position into a single
 * constructor. Selectors 0 to 28 each have their own branch, and every other value, negative ones
 * included, reaches the else branch. Every call builds a new object and this class keeps none of
 * them; its only state is the selector fixed at construction.
 */
package app.di

import T3.d_2
import account.user.AuthenticationSource
import account.user.UserSource
import android.content.Context
import app.cache.AddProductsComponent
import app.cache.AddProductsMode
import app.cards.CardRepository
import app.cards.CardSource
import categoryusage.CategoryUsageRepository
import categoryusage.CategoryUsageSource
import app.camera2.TabsComponentFactory
import app.collection.CollectionsViewModel
import app.collection.export.ExportCollectionUseCase
import app.collection.importer.FileImportSource
import app.collection.importer.ImportCollectionComponent
import app.collection.select.CollectionComponent
import app.collection.select.SelectedCollectionsAction
import app.collection2.CollectionProductsComponent
import app.collection3.CollectionMarker
import app.collection3.CollectionQuery
import app.collection3.CollectionStateStore
import app.collection3.CollectionUsageSource
import app.collection3.CollectionsSource
import app.collection3.KeyedEntry
import app.collection3.ProductVariantsSource
import app.collection3.ProductsSource
import app.collection3.SelectedProductsSource
import collection.service.WishlistImportService
import app.collection4.ChangeCollectionProductQuantityUseCase
import app.collection4.CollectionDetailsSource
import app.collection4.CollectionIdSource
import app.collection4.CollectionRepository
import app.collection4.CollectionsLoader
import app.collection4.CollectionsStateSource
import app.collection4.DeleteCollectionProductsUseCase
import app.collection4.ErrorAlertHandler
import app.collection4.EventMarker
import app.collection4.ImportScreenState
import app.collection4.ProductDataSource
import app.collection4.ProductDetailsSource
import app.collection4.ProductMarketService
import app.collection4.ProductRepository
import app.collection4.ProductRepositoryImpl
import app.collection4.ProductsSearchSources
import app.collection4.ScanListChanger
import app.collection4.ScanListQuantityChanger
import app.collection4.SearchComponentState
import app.collection4.SelectionSource
import app.collections.deckcreate.DeckCreationComponent
import app.collections2.CollectionsComponent
import app.createimport.GameCategoryComponent
import app.decklist.CollectionDeckListCreator
import app.export.CollectionExporter
import app.flags.FeatureFlagProvider
import app.gamecategory.CollectionImportComponent
import app.ids.DefaultsHolder
import app.ids.LongIds
import app.importflow.TextImportComponent
import app.importflow.TextImportMode
import app.importsettings.ImportSettings
import app.importstate.ImportStateStore
import app.migration2.MigrationStep
import app.navigation.Marker
import app.navigation.SecondaryMarker
import app.network.api.ApiUrls
import app.paging.CacheFlowFactory
import app.prefs.PreferencesStore
import app.productdetails.ProductDetailsContext
import app.productdetails2.ProductDetailsOrigin
import app.productdetails2.ProductViewModel
import app.productimage.ProductImageComponent
import app.scan2.ScanDetectClient
import app.selection.SelectionBaseState
import app.serialization.CollectionIdSerializer
import app.serialization.factory.ImportErrorMapper
import app.settings.Scannable
import app.share.ClearShareSettingsUseCase
import app.state.FlowStateHolder
import app.webview.WebViewComponent
import app.webview.WebViewUrl
import auth.signout.SignOutNotifier
import collection.service.ProductsClient
import collection.service.ProductsService
import collection.service.ScanRepository
import collection.service.ScanRepositoryImpl
import game.mana.ManaSymbolParser
import game.mana.ManaSymbolSource
import kotlin.jvm.functions.Function2
import listentry.ListEntryOptionsRepository
import pricepoint.api.PricePointService
import uistate.DeckListComponent

/**
 * Builds the dependency chosen by [selector], resolving its own dependencies from the given scope.
 */
class DefinitionFactory(
    @JvmField val selector: Int,
) : Function2<oe.a_2, le.a_2, Any> {

    /**
     * The result type is Any, so callers must cast it to the type the selector yields. The when is
     * an expression, so the chosen branch's final constructor call is the return value. Within
     * every branch, all scope.a calls run top to bottom before any argument is cast. Kotlin then
     * evaluates the constructor arguments left to right, so the first failing cast throws before
     * the constructor runs. A wrong type throws ClassCastException and a null result throws
     * NullPointerException. Example: selector 3 makes the ApiUrls call, then the
     * ProductDetailsContext call, then returns a new ScanRepository.
     */
    override fun invoke(scope: oe.a_2, parameters: le.a_2): Any = when (selector) {

        // Needs nothing from scope, so selector 0 returns a new TabsComponentFactory on every call
        // without calling scope.a.
        0 ->
            TabsComponentFactory()

        1 -> {
            // Selectors 1, 3 and 20 make the same two scope.a calls in the same order, ApiUrls
            // then ProductDetailsContext. They differ only in what they build: ScanDetectClient
            // here, ScanRepository for 3 and ProductsClient for 20.
            val urls = scope.a(ApiUrls::class, null)
            val context = scope.a(ProductDetailsContext::class, null)
            // Casting into locals before the constructor call makes a bad result throw here,
            // before ScanDetectClient is created. Go by the cast type, not the local name: prefs
            // holds the ProductDetailsContext.
            val API = urls as ApiUrls
            val prefs = context as ProductDetailsContext
            ScanDetectClient(
                API,
                prefs,
            )
        }

        2 -> {
            // The Android Context is requested from scope like any other value, not taken from a
            // field. The local named preferencesStore holds the CollectionIdSerializer result.
            val context = scope.a(Context::class, null)
            val preferencesStore = scope.a(CollectionIdSerializer::class, null)
            CategoryUsageRepository(
                context as Context,
                preferencesStore as CollectionIdSerializer,
            )
        }

        3 -> {
            // Same two requests as selector 1; the resulting pair is handed to ScanRepository
            // instead.
            val urls = scope.a(ApiUrls::class, null)
            val context = scope.a(ProductDetailsContext::class, null)
            val API = urls as ApiUrls
            val prefs = context as ProductDetailsContext
            ScanRepository(
                API,
                prefs,
            )
        }

        4 -> {
            // Three requests are passed to ListEntryOptionsRepository in request order:
            // CacheFlowFactory, CollectionIdSerializer, ScanRepositoryImpl. The local names
            // context, apiurls and Component do not match these types, so go by the casts when
            // reordering.
            val context = scope.a(CacheFlowFactory::class, null)
            val apiurls = scope.a(CollectionIdSerializer::class, null)
            val Component = scope.a(ScanRepositoryImpl::class, null)
            ListEntryOptionsRepository(
                context as CacheFlowFactory,
                apiurls as CollectionIdSerializer,
                Component as ScanRepositoryImpl,
            )
        }

        5 -> {
            // d_2 is requested first and passed first here and in every branch from 6 to 19 except
            // selector 7.
            val componentContext = scope.a(d_2::class, null)
            val API_URL = scope.a(WebViewUrl::class, null)
            val contextPreferences = scope.a(AuthenticationSource::class, null)
            val preferencesStore = scope.a(PreferencesStore::class, null)
            val authenticationSource2 = scope.a(Marker::class, null)
            val authenticationSource = scope.a(FlowStateHolder::class, null)
            // Six positional arguments in request order, so the order must follow the
            // WebViewComponent parameter list. The Marker result is passed fifth and the
            // FlowStateHolder result sixth, despite their authenticationSource names.
            WebViewComponent(
                componentContext as d_2,
                API_URL as WebViewUrl,
                contextPreferences as AuthenticationSource,
                preferencesStore as PreferencesStore,
                authenticationSource2 as Marker,
                authenticationSource as FlowStateHolder,
            )
        }

        // One of two branches, with selector 12, that make seventeen scope.a calls. Each result is
        // passed to ProductViewModel exactly once, in the order it was requested.
        6 -> {
            val componentContext = scope.a(d_2::class, null)
            val productViewModel = scope.a(ProductDetailsOrigin::class, null)
            val productsSource = scope.a(ProductsSource::class, null)
            val contextPreviewProviders = scope.a(ProductVariantsSource::class, null)
            val contextEntry = scope.a(KeyedEntry::class, null)
            val preferencesStore = scope.a(FeatureFlagProvider::class, null)
            val AuthStore = scope.a(ProductsService::class, null)
            val Service = scope.a(PricePointService::class, null)
            val scannable = scope.a(Scannable::class, null)
            // This request and the next are split over several lines but take the same
            // class-and-null form as the rest.
            val productDetailsContext = scope.a(
                ProductDetailsSource::class,
                null,
            )
            val contextUseCase = scope.a(
                ChangeCollectionProductQuantityUseCase::class,
                null,
            )
            val contextPrefs = scope.a(ScanListChanger::class, null)
            val preferencesStore1 = scope.a(ProductRepository::class, null)
            val AuthStore1 = scope.a(ProductDataSource::class, null)
            val Parser = scope.a(ManaSymbolSource::class, null)
            val apiUrls = scope.a(ApiUrls::class, null)
            val accountManager = scope.a(CollectionIdSerializer::class, null)
            // All seventeen casts happen in argument order. For example, a null from the
            // ManaSymbolSource request throws only after the first fourteen casts have succeeded.
            ProductViewModel(
                componentContext as d_2,
                productViewModel as ProductDetailsOrigin,
                productsSource as ProductsSource,
                contextPreviewProviders as ProductVariantsSource,
                contextEntry as KeyedEntry,
                preferencesStore as FeatureFlagProvider,
                AuthStore as ProductsService,
                Service as PricePointService,
                scannable as Scannable,
                productDetailsContext as ProductDetailsSource,
                contextUseCase as ChangeCollectionProductQuantityUseCase,
                contextPrefs as ScanListChanger,
                preferencesStore1 as ProductRepository,
                AuthStore1 as ProductDataSource,
                Parser as ManaSymbolSource,
                apiUrls as ApiUrls,
                accountManager as CollectionIdSerializer,
            )
        }

        7 -> {
            // Only this branch and selector 10 read a property from a requested value. The LongIds
            // result is cast and its value is passed, so ProductImageComponent receives that
            // value, not the LongIds object.
            val composeImageModel = scope.a(LongIds::class, null)
            val preferencesStore = scope.a(DefaultsHolder::class, null)
            // Unlike the other branches from 6 to 19, d_2 is requested last here and passed as the
            // third argument.
            val contextEntry = scope.a(d_2::class, null)
            ProductImageComponent(
                (composeImageModel as LongIds).value,
                preferencesStore as DefaultsHolder,
                contextEntry as d_2,
            )
        }

        // Ten requests feed TextImportComponent in order. TextImportMode is second, and
        // SecondaryMarker comes last.
        8 -> {
            val componentContext = scope.a(d_2::class, null)
            val mode = scope.a(TextImportMode::class, null)
            val stateHolder = scope.a(CategoryUsageSource::class, null)
            val source3 = scope.a(CollectionsSource::class, null)
            val source2 = scope.a(SelectionSource::class, null)
            val marker = scope.a(EventMarker::class, null)
            val source = scope.a(FlowStateHolder::class, null)
            val screenState = scope.a(CardSource::class, null)
            val provider = scope.a(CardRepository::class, null)
            val categoryUsageSource = scope.a(SecondaryMarker::class, null)
            // The local names do not match their casts; for example, categoryUsageSource holds
            // SecondaryMarker and stateHolder holds CategoryUsageSource.
            TextImportComponent(
                componentContext as d_2,
                mode as TextImportMode,
                stateHolder as CategoryUsageSource,
                source3 as CollectionsSource,
                source2 as SelectionSource,
                marker as EventMarker,
                source as FlowStateHolder,
                screenState as CardSource,
                provider as CardRepository,
                categoryUsageSource as SecondaryMarker,
            )
        }

        9 -> {
            // Close to selector 8, but it swaps TextImportMode for FileImportSource, adds
            // ImportSettings after CategoryUsageSource, has no FlowStateHolder request and appends
            // Marker. That gives eleven arguments to ImportCollectionComponent.
            val componentContext = scope.a(d_2::class, null)
            val importSource = scope.a(FileImportSource::class, null)
            val marker = scope.a(CategoryUsageSource::class, null)
            val source = scope.a(ImportSettings::class, null)
            val screenState = scope.a(CollectionsSource::class, null)
            val notNullableSelectionSource = scope.a(SelectionSource::class, null)
            val sourceBase = scope.a(EventMarker::class, null)
            val sourceBase2 = scope.a(CardSource::class, null)
            val cardRepository = scope.a(CardRepository::class, null)
            val secondaryMarker = scope.a(SecondaryMarker::class, null)
            val marker2 = scope.a(Marker::class, null)
            // Eleven positional arguments. The trailing SecondaryMarker and Marker are separate
            // requests, each cast to its own type.
            ImportCollectionComponent(
                componentContext as d_2,
                importSource as FileImportSource,
                marker as CategoryUsageSource,
                source as ImportSettings,
                screenState as CollectionsSource,
                notNullableSelectionSource as SelectionSource,
                sourceBase as EventMarker,
                sourceBase2 as CardSource,
                cardRepository as CardRepository,
                secondaryMarker as SecondaryMarker,
                marker2 as Marker,
            )
        }

        10 -> {
            val componentContext = scope.a(d_2::class, null)
            // As in selector 7, the LongIds result is unwrapped with value before it is passed,
            // here as the second argument.
            val productsSource = scope.a(LongIds::class, null)
            val productsService = scope.a(ProductsService::class, null)
            val productsSource1 = scope.a(ProductsSearchSources::class, null)
            // SearchComponent is written with its package because it is not imported above.
            app.product.SearchComponent(
                componentContext as d_2,
                (productsSource as LongIds).value,
                productsService as ProductsService,
                productsSource1 as ProductsSearchSources,
            )
        }

        // Thirteen requests, passed in order to CollectionsComponent. They include UserSource,
        // AuthenticationSource, ImportStateStore, ImportErrorMapper, SignOutNotifier,
        // ClearShareSettingsUseCase and FeatureFlagProvider.
        11 -> {
            val componentContext = scope.a(d_2::class, null)
            val preferencesStore = scope.a(CollectionsSource::class, null)
            val source2 = scope.a(ProductsSource::class, null)
            val source = scope.a(UserSource::class, null)
            val accountManager2 = scope.a(ExportCollectionUseCase::class, null)
            val accountManager = scope.a(MigrationStep::class, null)
            val authenticationSource = scope.a(AuthenticationSource::class, null)
            val API = scope.a(ApiUrls::class, null)
            val screenState = scope.a(ImportStateStore::class, null)
            val errorMapper = scope.a(ImportErrorMapper::class, null)
            val signOutNotifier = scope.a(SignOutNotifier::class, null)
            val clearSettingsUseCase = scope.a(ClearShareSettingsUseCase::class, null)
            val featureFlagProvider = scope.a(FeatureFlagProvider::class, null)
            // The local names accountManager2 and accountManager hold ExportCollectionUseCase and
            // MigrationStep; the argument order follows the requests, not the names.
            CollectionsComponent(
                componentContext as d_2,
                preferencesStore as CollectionsSource,
                source2 as ProductsSource,
                source as UserSource,
                accountManager2 as ExportCollectionUseCase,
                accountManager as MigrationStep,
                authenticationSource as AuthenticationSource,
                API as ApiUrls,
                screenState as ImportStateStore,
                errorMapper as ImportErrorMapper,
                signOutNotifier as SignOutNotifier,
                clearSettingsUseCase as ClearShareSettingsUseCase,
                featureFlagProvider as FeatureFlagProvider,
            )
        }

        // Seventeen requests, the same count as selector 6. Several locals are misnamed for their
        // casts: screenState holds ChangeCollectionProductQuantityUseCase, cardSource holds
        // ProductRepository and secondaryMarker holds CollectionRepository.
        12 -> {
            val componentContext = scope.a(d_2::class, null)
            val accountManager = scope.a(CollectionMarker::class, null)
            val preferencesStore = scope.a(CollectionsSource::class, null)
            val source2 = scope.a(ProductsSource::class, null)
            val contextEntry = scope.a(ProductVariantsSource::class, null)
            val collectionQuery = scope.a(CollectionQuery::class, null)
            val exportCollectionUseCase = scope.a(ExportCollectionUseCase::class, null)
            val selectedProductsSource = scope.a(SelectedProductsSource::class, null)
            val collectionExporter = scope.a(CollectionExporter::class, null)
            val marker = scope.a(Marker::class, null)
            val source = scope.a(UserSource::class, null)
            val screenState = scope.a(ChangeCollectionProductQuantityUseCase::class, null)
            val cardSource = scope.a(ProductRepository::class, null)
            val secondaryMarker = scope.a(CollectionRepository::class, null)
            val screenState2 = scope.a(ImportErrorMapper::class, null)
            val featureFlagProvider = scope.a(FeatureFlagProvider::class, null)
            val productDetailsSource = scope.a(CollectionDetailsSource::class, null)
            // Passed by position, so inserting a request means inserting its argument at the
            // matching spot in the CollectionProductsComponent call.
            CollectionProductsComponent(
                componentContext as d_2,
                accountManager as CollectionMarker,
                preferencesStore as CollectionsSource,
                source2 as ProductsSource,
                contextEntry as ProductVariantsSource,
                collectionQuery as CollectionQuery,
                exportCollectionUseCase as ExportCollectionUseCase,
                selectedProductsSource as SelectedProductsSource,
                collectionExporter as CollectionExporter,
                marker as Marker,
                source as UserSource,
                screenState as ChangeCollectionProductQuantityUseCase,
                cardSource as ProductRepository,
                secondaryMarker as CollectionRepository,
                screenState2 as ImportErrorMapper,
                featureFlagProvider as FeatureFlagProvider,
                productDetailsSource as CollectionDetailsSource,
            )
        }

        // AddProductsMode is requested second and passed second, right after d_2. Ten values in
        // total go to AddProductsComponent.
        13 -> {
            val componentContext = scope.a(d_2::class, null)
            val mode = scope.a(AddProductsMode::class, null)
            val accountManager2 = scope.a(Scannable::class, null)
            val accountManager = scope.a(ProductVariantsSource::class, null)
            val preferencesStore = scope.a(CollectionsSource::class, null)
            val screenState = scope.a(SearchComponentState::class, null)
            val source2 = scope.a(CategoryUsageSource::class, null)
            val productsSource = scope.a(ProductsSource::class, null)
            val productsService = scope.a(ProductsService::class, null)
            val collectionQuery = scope.a(CollectionQuery::class, null)
            AddProductsComponent(
                componentContext as d_2,
                mode as AddProductsMode,
                accountManager2 as Scannable,
                accountManager as ProductVariantsSource,
                preferencesStore as CollectionsSource,
                screenState as SearchComponentState,
                source2 as CategoryUsageSource,
                productsSource as ProductsSource,
                productsService as ProductsService,
                collectionQuery as CollectionQuery,
            )
        }

        // Eight requests for CollectionComponent. The local exportCollectionUseCase holds the
        // CollectionsSource result, not an ExportCollectionUseCase.
        14 -> {
            val componentContext = scope.a(d_2::class, null)
            val preferencesStore = scope.a(SelectionBaseState::class, null)
            val contextEntry = scope.a(SelectedCollectionsAction::class, null)
            val exportCollectionUseCase = scope.a(CollectionsSource::class, null)
            val sourceBase2 = scope.a(ProductsSource::class, null)
            val source2 = scope.a(SelectedProductsSource::class, null)
            val productBase = scope.a(Scannable::class, null)
            val accountManager = scope.a(CollectionIdSerializer::class, null)
            CollectionComponent(
                componentContext as d_2,
                preferencesStore as SelectionBaseState,
                contextEntry as SelectedCollectionsAction,
                exportCollectionUseCase as CollectionsSource,
                sourceBase2 as ProductsSource,
                source2 as SelectedProductsSource,
                productBase as Scannable,
                accountManager as CollectionIdSerializer,
            )
        }

        // Selectors 15 and 16 make the same first five requests. Selector 16 adds a
        // CategoryUsageSource request and builds DeckCreationComponent instead of
        // DeckListComponent.
        15 -> {
            val componentContext = scope.a(d_2::class, null)
            val deckCreationComponent = scope.a(
                CollectionDeckListCreator::class,
                null,
            )
            val secondaryMarker = scope.a(CollectionsSource::class, null)
            val screenState = scope.a(ImportScreenState::class, null)
            val errorAlertHandler = scope.a(ErrorAlertHandler::class, null)
            DeckListComponent(
                componentContext as d_2,
                deckCreationComponent as CollectionDeckListCreator,
                secondaryMarker as CollectionsSource,
                screenState as ImportScreenState,
                errorAlertHandler as ErrorAlertHandler,
            )
        }

        16 -> {
            val componentContext = scope.a(d_2::class, null)
            val deckCreationComponent = scope.a(
                CollectionDeckListCreator::class,
                null,
            )
            val secondaryMarker = scope.a(CollectionsSource::class, null)
            val screenState = scope.a(ImportScreenState::class, null)
            val errorAlertHandler = scope.a(ErrorAlertHandler::class, null)
            // This sixth request is the only difference from selector 15; it is passed last to
            // DeckCreationComponent.
            val selectionBaseState = scope.a(CategoryUsageSource::class, null)
            DeckCreationComponent(
                componentContext as d_2,
                deckCreationComponent as CollectionDeckListCreator,
                secondaryMarker as CollectionsSource,
                screenState as ImportScreenState,
                errorAlertHandler as ErrorAlertHandler,
                selectionBaseState as CategoryUsageSource,
            )
        }

        // Three requests: d_2, CollectionsSource and CategoryUsageSource, in that order, for
        // GameCategoryComponent.
        17 -> {
            val componentContext = scope.a(d_2::class, null)
            val preferencesStore = scope.a(CollectionsSource::class, null)
            val selectionBaseState = scope.a(CategoryUsageSource::class, null)
            GameCategoryComponent(
                componentContext as d_2,
                preferencesStore as CollectionsSource,
                selectionBaseState as CategoryUsageSource,
            )
        }

        // Selectors 18 and 19 both start with d_2 and CollectionMarker and end with
        // ErrorAlertHandler. Selector 18 puts CollectionsSource between them, giving four
        // arguments.
        18 -> {
            val componentContext = scope.a(d_2::class, null)
            val accountManager = scope.a(CollectionMarker::class, null)
            val preferencesStore = scope.a(CollectionsSource::class, null)
            val errorAlertHandler = scope.a(ErrorAlertHandler::class, null)
            CollectionsViewModel(
                componentContext as d_2,
                accountManager as CollectionMarker,
                preferencesStore as CollectionsSource,
                errorAlertHandler as ErrorAlertHandler,
            )
        }

        // Puts SelectionSource and CategoryUsageSource between the shared requests, giving five
        // arguments to CollectionImportComponent.
        19 -> {
            val componentContext = scope.a(d_2::class, null)
            val accountManager = scope.a(CollectionMarker::class, null)
            val selectionBaseState = scope.a(SelectionSource::class, null)
            val preferencesStore = scope.a(CategoryUsageSource::class, null)
            val errorAlertHandler = scope.a(ErrorAlertHandler::class, null)
            CollectionImportComponent(
                componentContext as d_2,
                accountManager as CollectionMarker,
                selectionBaseState as SelectionSource,
                preferencesStore as CategoryUsageSource,
                errorAlertHandler as ErrorAlertHandler,
            )
        }

        20 -> {
            // Same two requests as selectors 1 and 3, casts made into locals before ProductsClient
            // is built.
            val urls = scope.a(ApiUrls::class, null)
            val prefs = scope.a(ProductDetailsContext::class, null)
            val API = urls as ApiUrls
            val contextPreferences = prefs as ProductDetailsContext
            ProductsClient(
                API,
                contextPreferences,
            )
        }

        // Selectors 21 and 23 each take only the ProductsService result: 21 builds
        // WishlistImportService and 23 builds ProductMarketService.
        21 -> {
            val API = scope.a(ProductsService::class, null)
            WishlistImportService(
                API as ProductsService,
            )
        }

        // Like selector 0, this branch calls scope.a nothing, so ManaSymbolParser is built with no
        // arguments on each call.
        22 ->
            ManaSymbolParser()

        23 -> {
            // Single request and single cast; a null or mistyped ProductsService result throws
            // before ProductMarketService exists.
            val API = scope.a(ProductsService::class, null)
            ProductMarketService(
                API as ProductsService,
            )
        }

        // Selectors 24 and 26 both request ProductsSource then CollectionsSource. Selector 27
        // makes the same pair of requests after ProductsService.
        24 -> {
            val API = scope.a(ProductsSource::class, null)
            val source = scope.a(CollectionsSource::class, null)
            CollectionsLoader(
                API as ProductsSource,
                source as CollectionsSource,
            )
        }

        // Takes only the Scannable result and passes it to ScanListQuantityChanger.
        25 -> {
            val API = scope.a(Scannable::class, null)
            ScanListQuantityChanger(
                API as Scannable,
            )
        }

        26 -> {
            // Same request pair and order as selector 24, but the values go to
            // DeleteCollectionProductsUseCase.
            val source = scope.a(ProductsSource::class, null)
            val source2 = scope.a(CollectionsSource::class, null)
            DeleteCollectionProductsUseCase(
                source as ProductsSource,
                source2 as CollectionsSource,
            )
        }

        27 -> {
            // ProductsService is requested first and passed first, followed by the ProductsSource
            // and CollectionsSource pair used by selectors 24 and 26.
            val collector = scope.a(ProductsService::class, null)
            val source = scope.a(ProductsSource::class, null)
            val source2 = scope.a(CollectionsSource::class, null)
            ProductRepositoryImpl(
                collector as ProductsService,
                source as ProductsSource,
                source2 as CollectionsSource,
            )
        }

        28 -> {
            // CollectionStateStore is requested first here, while the else branch requests it
            // second. CategoryUsageSource completes the pair for CollectionIdSource.
            val context = scope.a(CollectionStateStore::class, null)
            val source2 = scope.a(CategoryUsageSource::class, null)
            CollectionIdSource(
                context as CollectionStateStore,
                source2 as CategoryUsageSource,
            )
        }

        else -> {
            // Reached by every selector outside 0 to 28, for example 29, 100 or -1. Any such value
            // returns a CollectionsStateSource instead of throwing. CollectionUsageSource is
            // requested before CollectionStateStore, and they are passed in that order.
            val usageSource2 = scope.a(CollectionUsageSource::class, null)
            val collector = scope.a(CollectionStateStore::class, null)
            CollectionsStateSource(
                usageSource2 as CollectionUsageSource,
                collector as CollectionStateStore,
            )
        }
    }
}
