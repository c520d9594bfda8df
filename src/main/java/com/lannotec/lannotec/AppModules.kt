package com.lannotec.lannotec

import account.user.AuthRepository
import account.user.AuthenticationSource
import app.account.UserInfoApi
import app.account.UserInfoClient
import app.account.UserResultApi
import app.account.UserResultClient
import app.dispatch4.CpuIntensiveDispatcher
import app.dispatch4.IoDispatcher
import app.core.async.DependencyMarker
import app.collection.BaseAction
import app.collection.CollectionsViewModel
import app.collection4.ErrorAlertHandler
import app.collection.prefs.CollectionPreferences
import uistate.BaseStateViewModel
import uistate.CreateCollectionComponent
import app.collections.deckcreate.DeckCreationComponent
import app.collections.deckcreate.ViewModelBase
import app.collection4.CollectionSync
import app.collection.prefs.PreferencesStore
import app.compose2.BaseLayoutModifier
import app.compose2.SimpleLayoutModifier
import app.export2.ContextHolder
import app.export2.FileExporter
import app.clipboard.AndroidClipboardService
import app.clipboard.ClipboardService
import app.navigation.AndroidNavigation
import app.navigation.Marker
import app.home.tabs.MainTabsComponent
import app.home.tabs.TabsAdapterBase
import app.navigation.ModalPresenter
import app.navigation.ModalSheetPresenter
import app.navigation.NavigationEventHandler
import app.navigation.NavigationRouter2
import app.navigation.RootComponent
import app.paging.AppLaunchStore
import app.paging.CacheFlowFactory
import app.paging.CacheFlowFactoryImpl
import app.paging.DeviceIdProvider
import app.paging.DeviceIdSource
import app.experiment2.ExperimentDataProvider
import app.core.async.SignOutObserver
import app.signout.SignOutObserverHolder
import app.collection3.CollectionRepository
import app.collection3.CollectionsSource
import app.collection3.ProductsSource
import app.collections2.BaseComponent as CollectionsTabComponent
import app.collections2.CollectionViewModel
import app.network.NetworkInfoReporter
import app.permissions.PermissionsController
import app.permissions.PermissionsControllerImpl
import app.permissions3.PermissionsRepository
import app.permissions3.PermissionsSource
import app.permissions4.CameraPermissionListener
import app.permissions4.PermissionsComponent
import app.navigation.NavigationSource
import app.navigation.OverlayNavigator
import app.navigation.ScreenNavigator
import app.navigation.SecondaryMarker
import app.network.api.AppContextHolder
import app.network.api.AppUrls
import app.network.api.NetworkInfoProvider
import app.network.api.ServerUrlInterceptor
import app.lambdas.HttpClientBlock
import app.scan2.ScanDetectClient
import app.scan2.ScanDetectService
import app.prefs.CooldownSource
import app.prefs.DataStorePreferences
import app.prefs.RateRequestRepository
import app.prefs.RateThisAppSource
import app.prefs.RateThisAppSourceImpl
import app.review.RateThisAppViewModel
import app.webview.ConfigHandler
import app.webview.WebViewComponent
import app.links.LinksComponent
import app.onboarding.ScreenViewModel
import app.onboarding.SettingsComponent as MainSettingsComponent
import app.settings2.PriceStore
import app.settings2.SettingsComponentSource
import app.settings2.SettingsDataSource
import app.textoutput.TextOutputSettingsComponent
import app.debug.DebugMenuModel
import app.camera.BaseScanViewModel
import app.camera.ScanViewModel
import app.settings2.AppModeRepository
import app.settings2.AppModeStore
import app.share.ShareComponent
import app.share.ShareSettingsComponent
import usecase.SaveShareFormatDefaultUseCase
import usecase.ShareOutputModeUseCase
import app.feature.FeatureBase
import app.feature.SettingsComponent as CsvOutputSettingsComponent
import app.settings2.ScanSettingsRepository
import app.settings2.ScanningSettingsStore
import appinfo.AppInfoComponent
import app.rating.CooldownAware
import app.rating.CooldownHolder
import app.security.EncryptedPrefsFactory
import app.security.EncryptedStorageProvider
import app.services.AlertDependencies
import app.services.TlsEventListener
import app.session.SessionCleaner
import app.share.ClearShareSettingsUseCase
import app.sound.SoundPlayer
import app.user.PageSection
import app.user.UserComponent
import app.user.storage.UserSecureStore
import app.user.storage.UserStorage
import appcore.ClientHolder
import auth.AuthStorage
import auth.SessionStore
import auth.signout.SignOutNotifier
import categoryusage.CategoryUsageRepository
import categoryusage.CategoryUsageSource
import app.importflow.TextImportComponent
import app.collection.importer.ImportViewModel
import app.collection.importer.ImportViewModelBase
import com.lannotec.lannotec.collection.importflow.CsvNormalizer
import com.lannotec.lannotec.collection.importflow.CsvNormalizerImpl
import app.collection4.CsvImportNormalizer
import app.collection4.ImportTextNormalizer
import app.cards.ImportErrorParser
import app.cards.ImportCollectionErrorParser
import app.cards.CardStatusMapper
import app.cards.CardStatusResolver
import app.collection4.CatalogRepository
import app.collection4.CatalogSource
import cardsets.CardSetApi
import cardsets.CardSetService
import collection.service.CollectionApi
import collection.service.CollectionApiImpl
import collection.service.LongIds
import app.productimage.BaseSheet
import app.productimage.ProductImageComponent
import app.productdetails2.ProductDetailsScreenComponent
import app.productdetails2.SwapBaseFragment
import app.collection4.ProductMarketService
import collection.service.ProductsService
import game.mana.ManaSymbolParser
import game.mana.SymbolParser
import collection.service.WishlistImportApi
import collection.service.WishlistImportService
import collection.service.WishlistRepository
import collection.service.WishlistService
import io.ktor.client.HttpClient
import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import pricepoint.api.SkuPriceRemoteSource
import pricepoint.api.SkuPriceSource
import kotlinx.coroutines.Dispatchers
import landing.LandingComponent
import kotlinx.coroutines.MainCoroutineDispatcher
import okhttp3.OkHttpClient
import app.camera.DebugCropHandler
import app.camera.NoOpScanListener
import app.camera2.FalconVision
import app.detection.AdjustScanDetectionThreshold
import app.detection.CardDetector
import app.detection.DetectionApi
import app.detection.ExperimentThresholdAdjuster
import app.tracking.NoMatchTracker
import camera.health.CameraHealthConfig
import camera.health.CameraHealthMonitor
import camera.health.CameraPipelineFactory
import camera.health.CameraRecoveryConfig
import camera.health.HealthLogger
import vision.VisionStandIn
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import app.scan3.ScannedListStorage
import app.settings.ScanListRepositoryFactory
import app.settings.ScanPreferencesStore
import app.settings.Scannable
import app.collection4.ScanListQuantityChanger
import app.collection4.ScanListQuantityChangerImpl
import app.collection3.SelectedProductsSource
import app.cache.AddProductsViewModel
import app.cache.SavedStateViewModel
import app.collection2.CollectionProductsComponent
import app.collection2.ScopedViewModel
import app.collection3.CollectionQuery
import app.collection3.CollectionRepository2
import com.lannotec.lannotec.collection.selectset.SelectSetViewModel
import app.collection3.ProductVariantsSource
import app.collection3.ProductsRepository
import app.collection3.ViewModeRepository
import app.collection4.ChangeCollectionProductQuantityUseCase
import app.collection4.CollectionsLoader
import app.collection4.DeleteCollectionProductsUseCase
import app.collection4.ProductRepository
import app.collection4.ProductRepositoryImpl
import app.collection4.ProductsCollectionsRepository
import app.collection4.SearchSources
import app.collection4.StateSource
import app.export.CollectionExporter
import app.export.ProductExporter
import app.collection3.SelectionStore
import app.settings.ClearScanListStorage
import app.settings.DisplayPriceSource
import app.scanner.ScanListBase
import app.scanner.ScanListComponent
import app.scan.SaveScannedProductsComponent
import com.lannotec.lannotec.scan.storage.ScannedListDatabase
import app.flow.LegacyCollectionExporter
import app.flow.LegacyCollectionsExportUseCase
import app.legacy.LegacyDatabase
import app.legacy.LegacyUserListRepository
import app.legacy.metadata.LegacyMetadataDatabase
import app.legacy.metadata.LegacyMetadataRepository
import app.legacy.metadata.LegacyMetadataStatus
import app.legacy.metadata.MetadataStore
import app.migration.AccountState
import app.migration.SettingsComponent
import app.migration2.MigrationStep
import app.migration2.MigrationStepImpl
import app.migration2.LegacyCollectionMigrator
import app.migrationstore.MigrationSettings
import app.text.SafeStringClipper
import app.storage.ListCardStore
import app.storage.UserListStore
import com.lannotec.lannotec.migration.storage.MigrationDatabase
import java.io.File
import legacy.LegacyDatabaseError
import legacy.LegacyDatabaseMissing
import logging.Logger
import app.scan.ScanComponent
import app.scan.ScanBaseViewModel
import scan2.ScanBase
import verification.ScannerVerificationLevelComponent
import listentry.FeedbackHandler
import listentry.ScanEntryPreferences
import app.camera2.Config
import app.camera2.TabsComponentFactory
import app.usecases.UpsertScanListProductPropertiesUseCase
import app.usecases.ChangeScanListProductQuantityUseCase
import app.collection.export.ExportCollectionUseCase
import app.textextraction.CameraStore
import app.haptics.HapticFeedback
import app.detection.SearchHandler
import app.settings.ScanningTabObject
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module

// The modules the first commit's startKoin loads (app/lambdas2/LambdaDispatcher.kt case 9), one val per module
// body, named after it. Each holds the definitions of its body whose classes are built; a body's other
// definitions join it as their classes come in.

/** SwitchLambda case 5: the account group. Here AuthStorage (di6 DF24) and the alert service (di6 DF29). */
val moduleDispatcher5 = module {
    single { AuthStorage(get()) } bind SessionStore::class
    // The device id (di6 DF28), kept in encrypted storage.
    single { DeviceIdProvider(androidContext(), get()) } bind DeviceIdSource::class
    single { ModalSheetPresenter() } binds arrayOf(ModalPresenter::class, SecondaryMarker::class)
    // The app's Json (SwitchLambda case 6's three flags): AuthRepository decodes only authTicket of the page's JSON.
    single { Json { isLenient = true; encodeDefaults = true; ignoreUnknownKeys = true } }
    // The session source (di3 DL27); only its calls use the network.
    single { AuthRepository(get(), get(), get(), get(), get(), get()) } binds arrayOf(AuthenticationSource::class, AuthRepository::class)
    // The root (di6 DF22), on the activity's component context.
    factory { params -> RootComponent(params.get(), get(), get()) }
}

/** ConfigLambda case 23: the network group (app/scan/ModuleLambda 4–9). */
val configLambda23 = module {
    single { AppUrls() }
    single { AlertDependencies(get(), androidApplication().resources) }
    single { SessionCleaner(get(), get(), get(), get(), androidApplication().resources, get()) }
    single { AppContextHolder(androidApplication()) } bind NetworkInfoProvider::class
    single {
        val builder = OkHttpClient.Builder().eventListener(TlsEventListener(get()))
        // The system property api.serverUrl, when set, sends every request to that server (runs and tests).
        System.getProperty("api.serverUrl")?.let { builder.addInterceptor(ServerUrlInterceptor(it.toHttpUrl())) }
        builder.build()
    }
    // The engine (ModuleLambda 9) on the OkHttpClient above, and the HttpClient (ModuleLambda 5).
    single<HttpClientEngine> { OkHttp.create { preconfigured = get() } }
    single { HttpClient(get<HttpClientEngine>(), HttpClientBlock(get(), get(), get(), get())) }
}

/** SwitchLambda case 29, its `else` body. */
val switchLambda29 = module { }

/** No body in the tree: the app-wide singles no other body names. */
val switchFunction23 = module {
    single { CpuIntensiveDispatcher() }
    single<MainCoroutineDispatcher> { Dispatchers.Main }
    // SignOutNotifier's body (app/collection/ui/ComposeLambdaDispatcher case 26): every DependencyMarker.
    single { SignOutNotifier(ArrayList(getAll<DependencyMarker>())) }
    // Its twin for auth events (ComposeLambdaDispatcher case 25): every SignOutObserver, over the stored user.
    factory { SignOutObserverHolder(get(), getAll()) }
    // SessionCleaner's stores.
    single { UserSecureStore(get(), get()) } bind UserStorage::class
    single { ClearShareSettingsUseCase(get()) }
    // The API clients no module body names (di3 DL29, di DF1, di6 DF13).
    single { UserResultClient(get(), get()) } bind UserResultApi::class
    single { UserInfoClient(get(), get()) } bind UserInfoApi::class
    single { ScanDetectClient(get(), get()) } bind ScanDetectService::class
    single { SkuPriceRemoteSource(get(), get()) } bind SkuPriceSource::class
    // The system navigation (share, open URLs) and the clipboard.
    single { AndroidNavigation(get()) } bind Marker::class
    single<ClipboardService> { AndroidClipboardService(get()) }
}

/** SwitchLambda's `else` body, which serves variant 12. */
val moduleDispatcher12 = module { }

/** app/wiring/DispatchFunction case 1. */
val dispatchFunction1 = module { }

/** app/di2/LambdaDispatcher kind 12: collections and products. */
val dispatchLambda12 = module {
    single { WishlistService(get(), get(), get()) } bind WishlistRepository::class
    single { WishlistImportService(get(), get()) } bind WishlistImportApi::class
    // The scan list's quantity change (di DF25) and the selections handed between screens (di3 DL15).
    single<ScanListQuantityChanger> { ScanListQuantityChangerImpl(get()) }
    single { SelectionStore() } bind SelectedProductsSource::class
    // The product, price and search endpoints (di3 DL18), bound to ProductsService as LambdaDispatcher kind 12 binds it.
    single { CollectionApiImpl(get(), get(), get()) } binds arrayOf(ProductsService::class, CollectionApi::class)
    // The product image overlay (di DF7, bound to BaseSheet), with the product id and the cached image's size.
    factory<BaseSheet> { params -> ProductImageComponent(LongIds(params[1]), params[2], params[0]) }
    // The product details screen (di DF6, bound to SwapBaseFragment), with its origin, the prices it shows and what it adds and opens with.
    factory<SwapBaseFragment> { params -> ProductDetailsScreenComponent(params[0], params[1], get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { ProductMarketService(get()) }
    // The select-set sheet's model, with the parent component's context and the product whose printings it lists.
    factory { params -> SelectSetViewModel(params[0], params[1], get(), get()) }
    // The mana symbol parser (di DF22, bound as ManaSymbolSource, the parser's SymbolParser).
    single { ManaSymbolParser() } bind SymbolParser::class
    // The collections cache (di3 DL0, bound as CollectionsSource and DependencyMarker) and what it loads with (DL6).
    single<CacheFlowFactory> { CacheFlowFactoryImpl(get(), get()) }
    single { NetworkInfoReporter(get()) }
    single { CollectionRepository(get(), get(), get(), get(), get(), get()) } binds arrayOf(CollectionsSource::class, DependencyMarker::class)
    // The products of each collection (di3 DL11, bound as ProductsSource as LambdaDispatcher kind 12 binds it).
    single<ProductsSource> { app.collection3.WishlistRepository(get(), get(), get(), get()) }
    // The COLLECTION tab's page (di DF11, the collections component), bound to CollectionDestination's field type.
    factory<CollectionsTabComponent> { params -> CollectionViewModel(params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The create-collection screen (CreateCollection2, bound as kind 12 binds a component to BaseStateViewModel).
    factory<BaseStateViewModel> { params -> CreateCollectionComponent(params.get(), get()) }
    // The create-deck screen (CreateDeck2, and CreateCollectionFromScanList with the scan list's move), bound to ViewModelBase.
    factory<ViewModelBase> { params -> DeckCreationComponent(params.get(), params.get(), get(), get(), get(), get()) }
    single { CollectionSync(get(), get(), get(), get()) }
    // The edit-collection screen (di DF18), with the collection's id as the second parameter; its error alerts (kind 12's single 17).
    factory<BaseAction> { params -> CollectionsViewModel(params.get(), params.get(), get(), get()) }
    single { ErrorAlertHandler(get(), androidApplication().resources) }
    // Products of a collection (di DF12, bound to ScopedViewModel) with the collection's id as the second parameter,
    // and what it changes them with: quantities (DF24) and deletion (DF26); variants (DF21), view mode (DL14), links (ProductExporter).
    factory<ScopedViewModel> { params -> CollectionProductsComponent(params.get(), params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { ProductsRepository(get()) } bind ProductVariantsSource::class
    single { ViewModeRepository(androidContext()) }
    single { ProductExporter(get()) } bind CollectionExporter::class
    single { ProductsCollectionsRepository(get(), get()) } bind ChangeCollectionProductQuantityUseCase::class
    single { CollectionsLoader(get(), get()) } bind DeleteCollectionProductsUseCase::class
    single { ProductRepositoryImpl(get(), get(), get()) } bind ProductRepository::class
    // Add products (di DF13, bound to SavedStateViewModel) with its AddProductsMode as the second parameter, and the
    // paged product search it runs (DL12 CollectionQuery, DF28 StateSource).
    factory<SavedStateViewModel> { params -> AddProductsViewModel(params.get(), params.get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single { CollectionRepository2(get()) } bind CollectionQuery::class
    single { SearchSources(get(), get()) } bind StateSource::class
    // Text import (di DF8, TextImport's component) with its TextImportMode as the second parameter, and what it
    // imports with: the CSV normaliser (kind 12's single 8), the error parser (9), the error counts (10), import into a collection.
    factory { params -> TextImportComponent(params.get(), params.get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // File import (FileImportRoute's component, bound to ImportViewModelBase as kind 12 binds DF8) with its FileImportSource.
    factory<ImportViewModelBase> { params -> ImportViewModel(params.get(), params.get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    single<CsvNormalizer> { CsvNormalizerImpl() }
    single { CsvImportNormalizer(get()) } bind ImportTextNormalizer::class
    single<ImportErrorParser> { ImportCollectionErrorParser() }
    single { CardStatusMapper() } bind CardStatusResolver::class
    single { CatalogRepository(get(), get(), get()) } bind CatalogSource::class
    // Import into a collection (di DF19, ImportToCollectionRoute's component, bound to BaseSessionHolder) with the collection's id.
    factory<app.gamecategory.BaseSessionHolder> { params -> app.gamecategory.CollectionImportComponent(params.get(), params.get(), get(), get(), get()) }
    // Create a collection from imported text (di DF17, ImportCollectionRoute's component, bound to app.createimport.BaseViewModel).
    factory<app.createimport.BaseViewModel> { params -> app.createimport.GameCategoryComponent(params.get(), get(), get()) }
}

/** KoinDefinitions case 22: the collection preferences (di6 DF11/12). */
val koinDefinitions22 = module {
    single { PreferencesStore(get()) } bind DependencyMarker::class
    single { CollectionPreferences(get(), get()) }
}

/** app/ui/compose/DispatchFunction case 6: the scan component and scan-list storage. */
val navigationSwitch6 = module {
    // ModuleLambda 16 and 17: the scan list's database and its dao.
    single { Room.databaseBuilder(androidContext(), ScannedListDatabase::class.java, "ScannedListDatabase").build() }
    single { get<ScannedListDatabase>().scannedListDao() }
    // The scan lists: the scanning tab's in Room, a collection's in memory (SharedStateHolder's kind 22).
    single { ScannedListStorage(get(), get()) }
    single { ScanListRepositoryFactory(get(), get()) } bind Scannable::class
    // ModuleLambda 15: the scan component, on its context with the scan mode; its entry preferences, camera and use cases.
    single<FeedbackHandler> { ScanEntryPreferences() }
    single<Config> { TabsComponentFactory() }
    factory { UpsertScanListProductPropertiesUseCase(get()) }
    factory { ChangeScanListProductQuantityUseCase(get()) }
    factory<ScanBaseViewModel> { params ->
        ScanComponent(
            params.get(), get(), get(), params.get(), get(), get(), get(), get(), get(), get(), get(),
            get<ScanListRepositoryFactory>().forKey(ScanningTabObject.INSTANCE), get(), get(), get(), get(), get(),
            getOrNull<ExportCollectionUseCase>(), get(), CameraStore(), get(), get(), HapticFeedback(androidContext()),
            get(), SearchHandler(), get(), get(), get(),
        )
    }
    // The SCAN tab's verification-level component, on the page's context.
    factory<ScanBase> { params -> ScannerVerificationLevelComponent(params.get(), get()) }
}

/** app/ui/compose/DispatchFunction case 5: the scan session. */
val navigationSwitch5 = module { }

/** app/ui/compose/DispatchFunction case 7: the camera-health objects. */
val navigationSwitch7 = module {
    // The card vision library (FalconVisionImpl loads a native library the JVM host lacks): its stand-in.
    single<FalconVision> { VisionStandIn() }
    // The card detector (its threshold, no-match tracker and the release debug listener).
    single<AdjustScanDetectionThreshold> { ExperimentThresholdAdjuster(get(), get()) }
    single { NoMatchTracker(androidContext()) }
    single<DebugCropHandler> { NoOpScanListener() }
    single { CardDetector(get(), get(), get(), get(), get(), get(), get(), get()) } bind DetectionApi::class
    // ModuleLambda 18-20: the camera-health objects; the monitor takes its restart action as parameter 0.
    single { CameraHealthConfig() }
    single { CameraRecoveryConfig() }
    single<HealthLogger> { CameraPipelineFactory() }
    factory { params -> CameraHealthMonitor(get(), get(), get(), get(), params.get<() -> Unit>()) }
}

/**
 * No body in the tree; di/ModuleDefinition.kt's app-wide singles are its readable twin. The component factories
 * that no body names (app/di3/DefinitionLambda 22–24, app/di/DefinitionFactory 0–5) join it; each takes its ComponentContext as a parameter.
 */
val switchFunction11 = module {
    single { NavigationRouter2() } binds arrayOf(ScreenNavigator::class, OverlayNavigator::class, NavigationSource::class)
    // The preferred-variant store (a game's preferred printing, condition and language).
    single { ScanPreferencesStore(androidContext()) }
    single { AppLaunchStore(get()) }
    single { NavigationEventHandler(get(), get(), get()) }
    single { CategoryUsageRepository(get(), get()) } bind CategoryUsageSource::class
    // The scan list on the SCAN tab, on the scan component's context with the scan mode; its display-price store.
    factory<ScanListBase> { params -> ScanListComponent(params.get(), get(), params.get(), get(), get(), get(), get(), get()) }
    factory<app.scan.BaseViewModel> { params -> SaveScannedProductsComponent(params.get(), params.get(), get(), get()) }
    // Select collections (di DefinitionFactory 14): the action and the category as parameters after the context.
    factory<app.collection.select.BaseSelectionViewModel> { params -> app.collection.select.CollectionComponent(params.get(), params.get(), params.get(), get(), get(), get(), get(), get()) }
    single { ClearScanListStorage(get()) } binds arrayOf(DisplayPriceSource::class, DependencyMarker::class)
    factory<BaseLayoutModifier> { params -> SimpleLayoutModifier(params.get()) }
    factory { params -> LandingComponent(params.get(), get(), get()) }
    // Main's tabs (di3 DL22), with the tab to show as the second parameter.
    factory<TabsAdapterBase> { params -> MainTabsComponent(params.get(), params.get(), get(), get(), get(), get(), get(), get()) }
    // The web view page, with its URL as the second parameter.
    factory<ConfigHandler> { params -> WebViewComponent(params.get(), params.get(), get(), get(), get(), get()) }
    // The SELL tab's page (di3 DL23).
    factory<PageSection> { params -> UserComponent(params.get(), get(), get(), get()) }
    // The ACCOUNT tab's page.
    factory<AccountState> { params -> SettingsComponent(params.get(), get(), get(), get(), get(), get(), get(), get()) }
    // Main settings, Legal and Help centre, with the stores Main settings reads and sets.
    single { ScanSettingsRepository(get(), get()) } binds arrayOf(ScanningSettingsStore::class, DependencyMarker::class)
    single { PriceStore(get()) }
    factory<ScreenViewModel> { params -> MainSettingsComponent(params.get(), get(), get()) }
    factory { params -> LinksComponent(params.get(), get(), get()) }
    factory { params -> AppInfoComponent(params.get(), get(), get(), get()) }
    // CSV output settings, with the store of its fields.
    single { SettingsComponentSource(get()) }
    factory<FeatureBase> { params -> CsvOutputSettingsComponent(params.get(), get()) }
    // Text output settings, with the store of its fields.
    single { SettingsDataSource(get()) }
    factory { params -> TextOutputSettingsComponent(params.get(), get()) }
    // The debug menu (Settings main's app version).
    factory { params -> DebugMenuModel(params.get(), get(), get(), get(), get(), get()) }
    // The scan debug menu (the scan screen's long press on its top bar).
    factory<BaseScanViewModel> { params -> ScanViewModel(params.get()) }
    // Share settings, with the store of the output mode and its use cases.
    single { AppModeRepository(get()) } bind AppModeStore::class
    single { ShareOutputModeUseCase(get()) }
    single { SaveShareFormatDefaultUseCase(get()) }
    factory<ShareSettingsComponent> { params -> ShareComponent(params.get(), get(), get(), get()) }
    // The deck detail screen (di6 DF10), with the deck's id as the second parameter.
    factory<deck.DeckSuspendBase> { params -> deck.CollectionComponent(params.get(), params.get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    // The COLLECTION_V2 tab's page (di6 DF9, the collection picker), bound to CollectionV2Destination's field type.
    factory<app.collections4.CollectionsViewModelBase> { params -> app.collections4.CollectionPickerScreenComponent(params.get(), get(), get(), get(), get(), get<CollectionPreferences>()) }
}

/** KoinDefinitions case 19: di6 DF7/8. */
val koinDefinitions19 = module { }

/** KoinDefinitions case 1: permissions. */
val koinDefinitions1 = module {
    single { PermissionsControllerImpl(androidContext()) } bind PermissionsController::class
    single { PermissionsRepository(get(), get(), get(), androidContext()) } bind PermissionsSource::class
    // The camera permission screen (KoinDefinitions 1's factory), with its ComponentContext as the parameter.
    factory<CameraPermissionListener> { params -> PermissionsComponent(params.get(), get()) }
}

/** app/wiring/DispatchFunction case 14: the migration module. */
val dispatchFunction14 = module {
    // di4 case 0: the earlier version's list database, opened read-only (flag 1) when its file exists.
    single<LegacyDatabase> {
        val databaseFile = File(androidContext().filesDir, "userdata.sqlite")
        if (!databaseFile.exists()) {
            Logger.info("Legacy database file does not exist: " + databaseFile.absolutePath)
            LegacyDatabaseMissing
        } else {
            try {
                val db = SQLiteDatabase.openDatabase(databaseFile.absolutePath, null, 1)!!
                LegacyUserListRepository(UserListStore(db), ListCardStore(db))
            } catch (e: Exception) {
                Logger.error("Error while opening legacy database", e)
                LegacyDatabaseError
            }
        }
    }
    // di4 case 2: the earlier version's metadata database, the same way.
    single<LegacyMetadataDatabase> {
        val databaseFile = File(get<ContextHolder>().context.filesDir, "falcon.sqlite")
        if (!databaseFile.exists()) {
            Logger.info("Legacy metadata database file does not exist: " + databaseFile.absolutePath)
            LegacyMetadataStatus.MISSING
        } else {
            try {
                val db = SQLiteDatabase.openDatabase(databaseFile.absolutePath, null, 1)!!
                LegacyMetadataRepository(MetadataStore(db))
            } catch (e: Exception) {
                Logger.error("Error while opening legacy database", e)
                LegacyMetadataStatus.FAILED
            }
        }
    }
    // di4 cases 3 and 5.
    single { Room.databaseBuilder(androidContext(), MigrationDatabase::class.java, "LegacyMigrationDatabase").build() }
    single { get<MigrationDatabase>().getMigrationDao() }
    // di4 case 4, and the migrator's name clipper.
    single { MigrationSettings(androidContext()) }
    single { SafeStringClipper() }
    // di4 case 6: the migrator when the legacy database opened, else a step that does nothing.
    single<MigrationStep> {
        val legacyDatabase = get<LegacyDatabase>()
        if (legacyDatabase is LegacyUserListRepository) {
            LegacyCollectionMigrator(legacyDatabase.legacyUserListDao, legacyDatabase.legacyUserListCardDao, get(), get(), get(),
                get(), get(), androidContext().resources, get(), get())
        } else {
            MigrationStepImpl()
        }
    }
    factory<LegacyCollectionsExportUseCase> { LegacyCollectionExporter(get(), get(), get()) }
}

/** app/ui/compose/DispatchFunction case 24: filters. */
val navigationSwitch24 = module { }

/** KoinDefinitions case 15: di6 DF0–6. */
val koinDefinitions15 = module {
    single { ContextHolder(get()) }
    single { FileExporter(get()) }
    single { SoundPlayer(get()) }
    single { EncryptedPrefsFactory(get()) } bind EncryptedStorageProvider::class
}

/** http/plugins/ClientPluginConfigurator case 3. */
val screenEffectHandler3 = module { }

/** app/wiring/DispatchFunction case 9. */
val dispatchFunction9 = module { }

/** app/wiring/DispatchFunction case 8. */
val dispatchFunction8 = module { }

/** KoinDefinitions case 0: export and card sets. */
val koinDefinitions0 = module {
    single { CardSetService(get()) } bind CardSetApi::class
    single { collection.exporter.CardSetRepository(get(), get(), get()) } bind collection.exporter.CardSetSource::class
    single<app.collection4.CollectionRepository> { app.collection4.CollectionRepositoryImpl(get(), get()) }
    single<app.export2.FileService> { get<FileExporter>() }
    factory<ExportCollectionUseCase> {
        app.collection.export.CollectionExportUseCase(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), androidApplication())
    }
}

/** app/di2/LambdaDispatcher kind 22: the experiment client; its first three are in startModule. */
val dispatchLambda22 = module {
    single { ExperimentDataProvider(get(), get()) } binds arrayOf(SignOutObserver::class, DependencyMarker::class)
}

/** SwitchLambda case 3. */
val moduleDispatcher3 = module { }

/** app/di2/LambdaDispatcher kind 13: the scan-list state holder. */
val dispatchLambda13 = module { }

/** SwitchLambda case 4: the rate-this-app group (di6 DF17–21). */
val moduleDispatcher4 = module {
    single { ClientHolder(androidApplication()) }
    single { DataStorePreferences(get()) } bind CooldownSource::class
    single { CooldownHolder(get()) } bind CooldownAware::class
    single { RateRequestRepository() }
    single { RateThisAppSourceImpl(get()) } bind RateThisAppSource::class
    factory { params -> RateThisAppViewModel(params.get(), get(), get(), get(), get(), get(), get()) }
}

/** KoinDefinitions case 14. */
val koinDefinitions14 = module { }

/** What startKoin loads, in the first commit's order, with [startModule]'s definitions joining them. */
val appModules: List<Module> = listOf(
    startModule,
    moduleDispatcher5, configLambda23, switchLambda29, switchFunction23, moduleDispatcher12, dispatchFunction1,
    dispatchLambda12, koinDefinitions22, navigationSwitch6, navigationSwitch5, navigationSwitch7, switchFunction11,
    koinDefinitions19, koinDefinitions1, dispatchFunction14, navigationSwitch24, koinDefinitions15, screenEffectHandler3,
    dispatchFunction9, dispatchFunction8, koinDefinitions0, dispatchLambda22, moduleDispatcher3, dispatchLambda13,
    moduleDispatcher4, koinDefinitions14,
)
