/*
 * Builds one object per call for the Koin dependency graph, using one shared construction body for
 * many definitions instead of a separate lambda each. Each instance stores an index, and Koin
 * calls invoke with the active scope whenever that definition is resolved; the index picks which
 * type is built. Each branch looks up its dependencies from the scope by class with no qualifier,
 * casts them, and passes them to a constructor. The ParametersHolder argument is never read, so
 * every input comes from bindings already in the scope. Whether a result is cached or rebuilt per
 * request depends on how the definition was registered, not on this code.
 */
package app.di6

import account.user.AuthenticationSource
import account.user.UserSource
import app.attribution.AppsFlyerAttribution
import app.attribution.ListClickData
import app.attribution.config.AttributionAppConfigHolder
import app.collection.export.ExportCollectionUseCase
import app.collection.prefs.CollectionCategorySource
import app.collection.prefs.CollectionPreferences
import app.collection.prefs.HealthLogger
import app.collection.prefs.PreferencesStore
import app.collection.sync.CollectionSyncSource
import app.collection3.CollectionsSource
import app.collection3.DeckId
import app.collection3.ProductVariantsSource
import app.collection3.ProductsSource
import app.collection4.ChangeCollectionProductQuantityUseCase
import app.collection4.DeleteCollectionProductsUseCase
import app.collection4.ProductRepository
import app.collections4.CollectionPickerComponent
import app.dispatch4.IoDispatcher
import app.export2.ContextHolder
import app.export2.FileExporter
import app.flags.FeatureFlagProvider
import app.flags.FeatureFlagStore
import app.migration2.MigrationStep
import app.navigation.AppNavigator
import app.navigation.ModalSheetPresenter
import app.navigation.RootComponent
import app.network.api.ApiUrls
import app.network.api.UserDataApi
import app.paging.ActivityVisibilityTracker
import app.paging.AppLifecycleLatch
import app.paging.CacheFlowFactory
import app.paging.DeviceIdProvider
import app.paging.PagingConfig
import app.paging.PagingEvent
import app.paging.UserDataRepository
import app.prefs.AppPreferences
import app.prefs.CameraHealthLogger
import app.prefs.CooldownSource
import app.prefs.DataStorePreferences
import app.productdetails.ApiClient
import app.rating.CooldownAware
import app.rating.CooldownHolder
import app.review.RateThisAppViewModel
import app.security.EncryptedPrefsFactory
import app.security.EncryptedStorageProvider
import app.serialization.factory.ImportErrorMapper
import app.sound.SoundPlayer
import app.storage.LocalStore
import analytics.AttributionTracker
import analytics.events2.AnalyticsTracker
import appcore.AppConfig
import appcore.ClientHolder
import auth.AuthStorage
import auth.signout.SignOutNotifier
import deck.CollectionComponent
import game.mana.ManaSymbols
import app.images.ImageCache
import app.time.TimeProvider
import app.share.ClearShareSettingsUseCase
import app.info.ApplicationInfo
import app.productdetails.remote.ProductDetailsRemoteSource
import app.productdetails.remote.ProductDetailsSource
import app.collection.paging.PagedCollectionFlow
import pricepoint.api.SkuPriceRemoteSource
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import com.arkivanov.decompose.ComponentContext
import android.app.Application
import android.content.Context

/**
 * Koin definition body shared by several definitions; [definitionIndex] selects
 * which dependency is built from the scope.
 */
class DefinitionFactory(
    @JvmField val definitionIndex: Int,
) : Function2<Scope, ParametersHolder, Any> {

    /**
     * Matches the Function2<Scope, ParametersHolder, T> shape Koin uses for definition bodies, and
     * returns Any so Koin's caller does the final cast. Indexes 0 through 28 each map to one type;
     * any other value, including negatives or 29 and above, falls to the else branch and yields a
     * ModalSheetPresenter without touching the scope. A missing binding makes scope.get throw, and
     * a wrong type makes the `as` cast throw ClassCastException; neither is caught, so the failure
     * reaches whoever asked Koin for the object.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): Any =
        when (definitionIndex) {
        // Branches 0, 2, 4, 5, 16, 18 and 23 ask for Application, while 1, 3, 11, 12, 15, 20 and
        // 28 ask for Context. Koin resolves by the requested class, so each of the two types needs
        // its own binding or a secondary type binding.
        0 ->
        {
        val application = scope.get(
            Application::class,
            null,
        ) as Application
        ApplicationInfo(application)
    }
        // Same Context lookup as branch 3, but the value is passed positionally here rather than
        // by name.
        1 ->
        {
        val context = scope.get(
            Context::class,
            null,
        ) as Context
        ContextHolder(context)
    }
        2 ->
        {
        val application = scope.get(
            Application::class,
            null,
        ) as Application
        FileExporter(application)
    }
        3 ->
        {
        val context = scope.get(
            Context::class,
            null,
        ) as Context
        SoundPlayer(context = context)
    }
        4 ->
        {
        val application = scope.get(
            Application::class,
            null,
        ) as Application
        EncryptedPrefsFactory(application)
    }
        5 ->
        {
        val application = scope.get(
            Application::class,
            null,
        ) as Application
        ImageCache(application = application)
    }
        // No dependencies, so this branch cannot fail on a missing binding.
        6 -> TimeProvider()
        // Branch 13 resolves the same ApiUrls and ApiClient pair in the same order, so a change to
        // either binding affects both remote sources.
        7 ->
        {
        val urls = scope.get(
            ApiUrls::class,
            null,
        ) as ApiUrls
        val client = scope.get(
            ApiClient::class,
            null,
        ) as ApiClient
        ProductDetailsRemoteSource(urls, client)
    }
        // Requests the ProductDetailsSource type rather than ProductDetailsRemoteSource from
        // branch 7, so it only gets that object if it is bound as ProductDetailsSource.
        8 ->
        {
        val source = scope.get(
            ProductDetailsSource::class,
            null,
        ) as ProductDetailsSource
        val cacheFlowFactory = scope.get(
            CacheFlowFactory::class,
            null,
        ) as CacheFlowFactory
        val ioDispatcher = scope.get(
            IoDispatcher::class,
            null,
        ) as IoDispatcher
        PagedCollectionFlow(source, cacheFlowFactory, ioDispatcher)
    }
        // Resolves sixteen dependencies in the order listed. With factory bindings, each get may
        // build its object at that point, so construction follows this sequence. The component is
        // then built positionally, with ComponentContext first.
        9 ->
        {
        // The scope must hold exactly one unqualified ComponentContext. A context passed in with
        // parametersOf is ignored because parameters is unused.
        val componentContext = scope.get(
            ComponentContext::class,
            null,
        ) as ComponentContext

        val collectionsSource = scope.get(
            CollectionsSource::class,
            null,
        ) as CollectionsSource
        val productsSource = scope.get(
            ProductsSource::class,
            null,
        ) as ProductsSource
        val userSource = scope.get(
            UserSource::class,
            null,
        ) as UserSource
        val collectionCategorySource = scope.get(
            CollectionCategorySource::class,
            null,
        ) as CollectionCategorySource
        val exportCollectionUseCase = scope.get(
            ExportCollectionUseCase::class,
            null,
        ) as ExportCollectionUseCase
        val migrationStep = scope.get(
            MigrationStep::class,
            null,
        ) as MigrationStep
        val authenticationSource = scope.get(
            AuthenticationSource::class,
            null,
        ) as AuthenticationSource
        val urls = scope.get(
            ApiUrls::class,
            null,
        ) as ApiUrls
        val syncSource = scope.get(
            CollectionSyncSource::class,
            null,
        ) as CollectionSyncSource
        val importErrorMapper = scope.get(
            ImportErrorMapper::class,
            null,
        ) as ImportErrorMapper
        val signOutNotifier = scope.get(
            SignOutNotifier::class,
            null,
        ) as SignOutNotifier
        val clearShareSettingsUseCase = scope.get(
            ClearShareSettingsUseCase::class,
            null,
        ) as ClearShareSettingsUseCase
        val featureFlagProvider = scope.get(
            FeatureFlagProvider::class,
            null,
        ) as FeatureFlagProvider
        val healthLogger = scope.get(
            HealthLogger::class,
            null,
        ) as HealthLogger
        val ioDispatcher = scope.get(
            IoDispatcher::class,
            null,
        ) as IoDispatcher
        CollectionPickerComponent(
            componentContext,
            collectionsSource,
            productsSource,
            userSource,
            collectionCategorySource,
            exportCollectionUseCase,
            migrationStep,
            authenticationSource,
            urls,
            syncSource,
            importErrorMapper,
            signOutNotifier,
            clearShareSettingsUseCase,
            featureFlagProvider,
            healthLogger,
            ioDispatcher,
        )
    }
        // Same pattern as branch 9, but the constructor is called with named arguments, so the
        // order of the lookups does not have to match the parameter order.
        10 ->
        {
        val componentContext = scope.get(
            ComponentContext::class,
            null,
        ) as ComponentContext

        // The deck is taken from the scope, not from injection parameters, so the scope this runs
        // in decides which deck the component shows.
        val deckId = scope.get(
            DeckId::class,
            null,
        ) as DeckId
        val collectionsSource = scope.get(
            CollectionsSource::class,
            null,
        ) as CollectionsSource
        val productsSource = scope.get(
            ProductsSource::class,
            null,
        ) as ProductsSource
        val variantsSource = scope.get(
            ProductVariantsSource::class,
            null,
        ) as ProductVariantsSource
        val manaSymbols = scope.get(
            ManaSymbols::class,
            null,
        ) as ManaSymbols
        val changeQuantityUseCase = scope.get(
            ChangeCollectionProductQuantityUseCase::class,
            null,
        ) as ChangeCollectionProductQuantityUseCase
        val productRepository = scope.get(
            ProductRepository::class,
            null,
        ) as ProductRepository
        val deleteProductsUseCase = scope.get(
            DeleteCollectionProductsUseCase::class,
            null,
        ) as DeleteCollectionProductsUseCase
        val exportCollectionUseCase = scope.get(
            ExportCollectionUseCase::class,
            null,
        ) as ExportCollectionUseCase
        // The local deleteProductsUseCase is passed as the parameter named deleteUseCase.
        CollectionComponent(
            componentContext = componentContext,
            deckId = deckId,
            collectionsSource = collectionsSource,
            productsSource = productsSource,
            variantsSource = variantsSource,
            manaSymbols = manaSymbols,
            changeQuantityUseCase = changeQuantityUseCase,
            productRepository = productRepository,
            deleteUseCase = deleteProductsUseCase,
            exportCollectionUseCase = exportCollectionUseCase,
        )
    }
        // One of seven branches, with 15, 20 and others, that build a store from a single Context
        // lookup.
        11 ->
        {
        val context = scope.get(
            Context::class,
            null,
        ) as Context
        PreferencesStore(context)
    }
        12 ->
        {
        val ioDispatcher = scope.get(
            IoDispatcher::class,
            null,
        ) as IoDispatcher
        val context = scope.get(
            Context::class,
            null,
        ) as Context
        // The dispatcher is resolved before the context but passed second, matching the
        // constructor order.
        CollectionPreferences(context, ioDispatcher)
    }
        13 ->
        {
        val urls = scope.get(
            ApiUrls::class,
            null,
        ) as ApiUrls
        val client = scope.get(
            ApiClient::class,
            null,
        ) as ApiClient
        SkuPriceRemoteSource(urls, client)
    }
        // Wraps the AppsFlyerAttribution resolved from the scope.
        14 ->
        {
        val appsFlyer = scope.get(
            AppsFlyerAttribution::class,
            null,
        ) as AppsFlyerAttribution
        AttributionAppConfigHolder(appsFlyer)
    }
        15 ->
        {
        val context = scope.get(
            Context::class,
            null,
        ) as Context
        LocalStore(context)
    }
        16 ->
        {
        val application = scope.get(
            Application::class,
            null,
        ) as Application
        val listClickData = scope.get(
            ListClickData::class,
            null,
        ) as ListClickData
        // Application and ListClickData are passed positionally in the order they were resolved.
        AttributionTracker(application, listClickData)
    }
        // Seven dependencies, with ComponentContext resolved from the scope as in branches 9, 10
        // and 22.
        17 ->
        {
        val componentContext = scope.get(
            ComponentContext::class,
            null,
        ) as ComponentContext

        val featureFlagStore = scope.get(
            FeatureFlagStore::class,
            null,
        ) as FeatureFlagStore
        val cameraHealthLogger = scope.get(
            CameraHealthLogger::class,
            null,
        ) as CameraHealthLogger
        val cooldownSource = scope.get(
            CooldownSource::class,
            null,
        ) as CooldownSource
        val cooldownAware = scope.get(
            CooldownAware::class,
            null,
        ) as CooldownAware
        val appConfig = scope.get(
            AppConfig::class,
            null,
        ) as AppConfig
        val analyticsTracker = scope.get(
            AnalyticsTracker::class,
            null,
        ) as AnalyticsTracker
        // Positional arguments follow the lookup order exactly; keep the two in step when editing.
        RateThisAppViewModel(
            componentContext, featureFlagStore, cameraHealthLogger, cooldownSource, cooldownAware,
            appConfig, analyticsTracker,
        )
    }
        18 ->
        {
        val application = scope.get(
            Application::class,
            null,
        ) as Application
        ClientHolder(application = application)
    }
        // Built with no lookups, like branch 6.
        19 -> AppPreferences()
        20 ->
        {
        val context = scope.get(
            Context::class,
            null,
        ) as Context
        DataStorePreferences(context)
    }
        // Uses the same unqualified CooldownSource binding as branch 17.
        21 ->
        {
        val cooldownSource = scope.get(
            CooldownSource::class,
            null,
        ) as CooldownSource
        CooldownHolder(cooldownSource)
    }
        // Resolves only three dependencies; the context again comes from the scope, not the
        // parameters.
        22 ->
        {
        val componentContext = scope.get(
            ComponentContext::class,
            null,
        ) as ComponentContext

        val authenticationSource = scope.get(
            AuthenticationSource::class,
            null,
        ) as AuthenticationSource
        val pagingConfig = scope.get(
            PagingConfig::class,
            null,
        ) as PagingConfig
        RootComponent(componentContext, authenticationSource, pagingConfig)
    }
        23 ->
        {
        val application = scope.get(
            Application::class,
            null,
        ) as Application
        AppNavigator(application)
    }
        // Branch 28 also resolves EncryptedStorageProvider, so both objects share whatever
        // instance that binding yields.
        24 ->
        {
        val encryptedStorageProvider = scope.get(
            EncryptedStorageProvider::class,
            null,
        ) as EncryptedStorageProvider
        AuthStorage(encryptedStorageProvider)
    }
        // Takes only the IoDispatcher binding, the same one that branches 8, 9 and 12 resolve.
        25 ->
        {
        val ioDispatcher = scope.get(
            IoDispatcher::class,
            null,
        ) as IoDispatcher
        AppLifecycleLatch(ioDispatcher)
    }
        // Branch 27 resolves the same PagingEvent binding, so the tracker and the repository see
        // one shared instance if that binding is a single.
        26 ->
        {
        val pagingEvent = scope.get(
            PagingEvent::class,
            null,
        ) as PagingEvent
        ActivityVisibilityTracker(pagingEvent)
    }
        27 ->
        {
        val pagingEvent = scope.get(
            PagingEvent::class,
            null,
        ) as PagingEvent
        val userDataApi = scope.get(
            UserDataApi::class,
            null,
        ) as UserDataApi
        val authenticationSource = scope.get(
            AuthenticationSource::class,
            null,
        ) as AuthenticationSource
        // Arguments are passed in the order they were resolved: event, API, then authentication
        // source.
        UserDataRepository(pagingEvent, userDataApi, authenticationSource)
    }
        // Last numbered index; any index after this reaches the else branch.
        28 ->
        {
        val context = scope.get(
            Context::class,
            null,
        ) as Context
        val encryptedStorageProvider = scope.get(
            EncryptedStorageProvider::class,
            null,
        ) as EncryptedStorageProvider
        DeviceIdProvider(context, encryptedStorageProvider)
    }
        else -> ModalSheetPresenter()
    }
}
