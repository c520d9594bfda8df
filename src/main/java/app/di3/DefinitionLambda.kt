/*
 * Builds one dependency object per call. The Int index fixed at construction picks a branch of the
 * when in invoke, and that branch calls a constructor whose arguments are fetched from the passed
 * DependencyScope. Each argument is looked up with scope.get and then cast to the parameter type.
 * The lookup key comes from ComposeHashing.typeOf for the first argument of a branch and from
 * ClassReferenceFactory.classOf for the rest, and null is always passed as the second argument.
 * The DefinitionParameters value reaches only the ComposeHashing.typeOf calls, and nothing is
 * stored between calls, so one instance can serve repeated invocations for its index.
 */
package app.di3

import account.user.AuthRepository
import account.user.AuthenticationSource
import account.user.UserRepositoryImpl
import account.user.UserSource
import analytics.events2.AnalyticsTracker
import android.content.Context
import collection.service.CollectionApiImpl
import collection.service.ProductsService
import api.ServiceClient
import api.WishlistApi
import collection.service.WishlistService
import auth.SessionStore
import app.cards.CardStatusMapper
import app.cards.ImportCollectionErrorParser
import checks.ComposeHashing
import app.client.DefaultClientFactory
import app.client.ExperimentService
import app.client.FeatureFlagService
import collection.CollectionRepository
import app.collection3.CollectionsSource
import collection.ProductLookupRepository
import app.collection3.ProductRepository
import app.collection3.ProductsSetSource
import app.collection3.ProductsSource
import app.collection3.SelectionStore
import app.collection3.ViewModeRepository
import collection.WishlistRepository
import com.lannotec.lannotec.collection.importflow.ImportParser
import com.lannotec.lannotec.collection.importflow.ListClickData
import container.DependencyScope
import crashlytics.CrashlyticsService
import definition.DefinitionParameters
import app.dispatch4.IoDispatcher
import dispatchers.MainDispatcher
import app.network.api.NetworkInfoProvider
import environment.ServiceUrls
import app.experiment2.ExperimentDataProvider
import exporter.CollectionExporter
import app.flags.FeatureFlagProvider
import app.flags.FeatureFlagRepository
import app.flags.FeatureFlagStore
import home.MainTabsSection
import http.ApiClient
import app.collection4.CatalogRepository
import app.collection4.CollectionRepositoryImpl
import app.collection4.CollectionSync
import app.collection4.CsvImportNormalizer
import app.collection4.ProductSkuMatcher
import json.JsonDefault
import app.compose2.SimpleLayoutModifier
import app.flow.LegacyCollectionsExportUseCase
import app.migration2.MigrationStep
import navigation.ComponentContext
import app.network.NetworkInfoReporter
import network.NetworkStatus
import ordering.CollectionOrderTools
import app.paging.CacheFlowFactory
import paging.PagingConfig
import app.paging.PagingEvent
import permissions.PermissionChecker
import prefs.PrefsStore
import reflection.ClassReferenceFactory
import app.settings.Scannable
import settings.SettingsSection
import sharing.ClearShareSettingsUseCase
import auth.signout.SignOutNotifier
import app.user.storage.UserStorage
import tabs.ChildFactory
import app.home.tabs.MainTabsComponent
import categoryusage.CategoryUsageSource
import app.user.PageSection
import app.account.UserInfoApi
import app.account.UserResultApi
import app.account.UserResultClient

/**
 * Dependency definitions of the DI module; [index] selects which definition this instance builds.
 */
class DefinitionLambda(@JvmField val index: Int) : Function2<DependencyScope, DefinitionParameters, Any?> {
    /**
     * Returns Any?, so a caller must cast the result to the type its index builds. The object is
     * constructed on each call, and the lookups run in the written argument order because Kotlin
     * evaluates arguments left to right at the call site. If a scope.get throws or its result
     * fails the cast, construction stops and the later lookups of that branch never run. A null
     * result cast to a non-null type also throws.
     */
    override fun invoke(scope: DependencyScope, params: DefinitionParameters): Any? {
        // Indices 0 through 28 each have their own branch, and every other value, negative or
        // above 28, falls to else and yields a UserResultClient. For example, index 5 returns a
        // CollectionOrderTools with no scope lookups, while index 29 and index -1 both return a
        // UserResultClient. Renumbering a branch changes what an existing instance with that index
        // produces.
        return when (index) {
            // Index 0 needs six scope entries. The CacheFlowFactory comes through the
            // ComposeHashing key with the "$this$single" label, and the IO dispatcher, session
            // store, wishlist API, service client and network status come through class keys. All
            // six must resolve, or the repository is never built.
            0 -> CollectionRepository(
                cacheFlowFactory = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    CacheFlowFactory::class.java
                ), null) as CacheFlowFactory),
                dispatcher = (scope.get(ClassReferenceFactory.classOf(IoDispatcher::class.java), null) as IoDispatcher),
                sessionStore = (scope.get(ClassReferenceFactory.classOf(SessionStore::class.java), null) as SessionStore),
                wishlistApi = (scope.get(ClassReferenceFactory.classOf(WishlistApi::class.java), null) as WishlistApi),
                serviceClient = (scope.get(ClassReferenceFactory.classOf(ServiceClient::class.java), null) as ServiceClient),
                networkStatus = (scope.get(ClassReferenceFactory.classOf(NetworkStatus::class.java), null) as NetworkStatus)
            )
            // Index 1 resolves Scannable first, through the params-aware key, and then the
            // products service by class. The argument names must match the constructor's own
            // parameter names.
            1 -> ProductSkuMatcher(
                scannable = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    Scannable::class.java
                ), null) as Scannable),
                productsService = (scope.get(ClassReferenceFactory.classOf(ProductsService::class.java), null) as ProductsService)
            )
            // Index 2 pairs a ProductsSource with a CollectionExporter, and only the products
            // source lookup sees the params value.
            2 -> CollectionRepositoryImpl(
                productsSource = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ProductsSource::class.java
                ), null) as ProductsSource),
                exporter = (scope.get(ClassReferenceFactory.classOf(CollectionExporter::class.java), null) as CollectionExporter)
            )
            // Index 3 fetches four dependencies in order: products source, collections source,
            // Scannable and prefs store. Scannable is asked for by class key here, while index 1
            // asks for the same type through ComposeHashing.
            3 -> CollectionSync(
                productsSource = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ProductsSource::class.java
                ), null) as ProductsSource),
                collectionsSource = (scope.get(ClassReferenceFactory.classOf(CollectionsSource::class.java), null) as CollectionsSource),
                scannable = (scope.get(ClassReferenceFactory.classOf(Scannable::class.java), null) as Scannable),
                prefsStore = (scope.get(ClassReferenceFactory.classOf(PrefsStore::class.java), null) as PrefsStore)
            )
            // Index 4 looks up ProductsSource with a class key, whereas indices 2 and 3 ask for
            // that type through ComposeHashing, so the scope is queried for one type with keys
            // built two ways.
            4 -> CatalogRepository(
                categoryUsageSource = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    CategoryUsageSource::class.java
                ), null) as CategoryUsageSource),
                productsSource = (scope.get(ClassReferenceFactory.classOf(ProductsSource::class.java), null) as ProductsSource),
                collectionsSource = (scope.get(ClassReferenceFactory.classOf(CollectionsSource::class.java), null) as CollectionsSource)
            )
            // Index 5 builds CollectionOrderTools with a no-argument constructor, so it cannot
            // fail on a missing scope entry and ignores params.
            5 -> CollectionOrderTools()
            // Index 6 has a single dependency, the network info provider, obtained through the
            // params-aware ComposeHashing key.
            6 -> NetworkInfoReporter(
                networkInfoProvider = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    NetworkInfoProvider::class.java
                ), null) as NetworkInfoProvider)
            )
            // Index 7, like indices 5, 9, 10, 15 and 19, performs no scope lookups at all.
            7 -> ListClickData()
            // Index 8 passes the ImportParser resolved from the scope as the normalizer's
            // delegate, so the normalizer cannot be built whenever no ImportParser resolves under
            // that key.
            8 -> CsvImportNormalizer(
                delegate = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ImportParser::class.java
                ), null) as ImportParser)
            )
            // Index 9 constructs the error parser directly, with no arguments.
            9 -> ImportCollectionErrorParser()
            // Index 10 likewise constructs CardStatusMapper without arguments.
            10 -> CardStatusMapper()
            // Index 11 resolves four dependencies. The products service comes through
            // ComposeHashing, then the service client, cache flow factory and IO dispatcher come
            // by class, in that order.
            11 -> WishlistRepository(
                productsService = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ProductsService::class.java
                ), null) as ProductsService),
                serviceClient = (scope.get(ClassReferenceFactory.classOf(ServiceClient::class.java), null) as ServiceClient),
                cacheFlowFactory = (scope.get(ClassReferenceFactory.classOf(CacheFlowFactory::class.java), null) as CacheFlowFactory),
                dispatcher = (scope.get(ClassReferenceFactory.classOf(IoDispatcher::class.java), null) as IoDispatcher)
            )
            // Index 12 needs only the products service, obtained via the params-aware key.
            12 -> ProductLookupRepository(
                productsService = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ProductsService::class.java
                ), null) as ProductsService)
            )
            // Index 13 asks for the same three types as index 16: the products service through
            // ComposeHashing, and the cache flow factory and IO dispatcher by class.
            13 -> ProductsSetSource(
                productsService = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ProductsService::class.java
                ), null) as ProductsService),
                cacheFlowFactory = (scope.get(ClassReferenceFactory.classOf(CacheFlowFactory::class.java), null) as CacheFlowFactory),
                dispatcher = (scope.get(ClassReferenceFactory.classOf(IoDispatcher::class.java), null) as IoDispatcher)
            )
            // Index 14 takes an Android Context from the scope. The cast to Context fails if the
            // entry found under that key is of another type.
            14 -> ViewModeRepository(
                context = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    Context::class.java
                ), null) as Context)
            )
            // Index 15 builds SelectionStore with no dependencies.
            15 -> SelectionStore()
            // Index 16 mirrors index 13's lookups, so a change to how those three types are
            // registered affects both branches.
            16 -> ProductRepository(
                productsService = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ProductsService::class.java
                ), null) as ProductsService),
                cacheFlowFactory = (scope.get(ClassReferenceFactory.classOf(CacheFlowFactory::class.java), null) as CacheFlowFactory),
                dispatcher = (scope.get(ClassReferenceFactory.classOf(IoDispatcher::class.java), null) as IoDispatcher)
            )
            // Index 17 resolves the service URLs through ComposeHashing, then the API client and
            // IO dispatcher by class. Index 18 asks for the same three types in the same order.
            17 -> WishlistService(
                serviceUrls = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ServiceUrls::class.java
                ), null) as ServiceUrls),
                apiClient = (scope.get(ClassReferenceFactory.classOf(ApiClient::class.java), null) as ApiClient),
                dispatcher = (scope.get(ClassReferenceFactory.classOf(IoDispatcher::class.java), null) as IoDispatcher)
            )
            // Index 18 differs from index 17 only in the class it constructs, CollectionApiImpl.
            18 -> CollectionApiImpl(
                serviceUrls = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ServiceUrls::class.java
                ), null) as ServiceUrls),
                apiClient = (scope.get(ClassReferenceFactory.classOf(ApiClient::class.java), null) as ApiClient),
                dispatcher = (scope.get(ClassReferenceFactory.classOf(IoDispatcher::class.java), null) as IoDispatcher)
            )
            // Index 19 builds DefaultClientFactory with no arguments.
            19 -> DefaultClientFactory()
            // Index 20 gathers the experiment service, the feature flag service and the
            // crashlytics service. The experiment service is the one fetched with the params-aware
            // key.
            20 -> FeatureFlagRepository(
                experimentService = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ExperimentService::class.java
                ), null) as ExperimentService),
                featureFlagService = (scope.get(ClassReferenceFactory.classOf(FeatureFlagService::class.java), null) as FeatureFlagService),
                crashlyticsService = (scope.get(ClassReferenceFactory.classOf(CrashlyticsService::class.java), null) as CrashlyticsService)
            )
            // Index 21 needs a FeatureFlagStore, fetched via ComposeHashing, and a PagingConfig
            // fetched by class.
            21 -> ExperimentDataProvider(
                featureFlagStore = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    FeatureFlagStore::class.java
                ), null) as FeatureFlagStore),
                pagingConfig = (scope.get(ClassReferenceFactory.classOf(PagingConfig::class.java), null) as PagingConfig)
            )
            // Index 22 is the largest branch, with twelve lookups, and the first to pass the
            // "$this$factory" label to ComposeHashing.typeOf instead of "$this$single". Indices 22
            // through 26 all use that label for their ComponentContext. Because the twelve lookups
            // run in order, a missing entry late in the list is only hit after the earlier ones
            // have already been resolved.
            22 -> MainTabsComponent(
                componentContext = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$factory",
                    params,
                    "it",
                    ComponentContext::class.java
                ), null) as ComponentContext),
                childFactory = (scope.get(ClassReferenceFactory.classOf(ChildFactory::class.java), null) as ChildFactory),
                ioDispatcher = (scope.get(ClassReferenceFactory.classOf(IoDispatcher::class.java), null) as IoDispatcher),
                userSource = (scope.get(ClassReferenceFactory.classOf(UserSource::class.java), null) as UserSource),
                mainDispatcher = (scope.get(ClassReferenceFactory.classOf(MainDispatcher::class.java), null) as MainDispatcher),
                serviceUrls = (scope.get(ClassReferenceFactory.classOf(ServiceUrls::class.java), null) as ServiceUrls),
                authenticationSource = (scope.get(ClassReferenceFactory.classOf(AuthenticationSource::class.java), null) as AuthenticationSource),
                collectionExporter = (scope.get(ClassReferenceFactory.classOf(CollectionExporter::class.java), null) as CollectionExporter),
                permissionChecker = (scope.get(ClassReferenceFactory.classOf(PermissionChecker::class.java), null) as PermissionChecker),
                analyticsTracker = (scope.get(ClassReferenceFactory.classOf(AnalyticsTracker::class.java), null) as AnalyticsTracker),
                featureFlagStore = (scope.get(ClassReferenceFactory.classOf(FeatureFlagStore::class.java), null) as FeatureFlagStore),
                featureFlagProvider = (scope.get(ClassReferenceFactory.classOf(FeatureFlagProvider::class.java), null) as FeatureFlagProvider)
            )
            // Index 23 takes the component context plus the service URLs, user source and
            // authentication source. Index 26 asks for these same four types first, in the same
            // order.
            23 -> PageSection(
                componentContext = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$factory",
                    params,
                    "it",
                    ComponentContext::class.java
                ), null) as ComponentContext),
                serviceUrls = (scope.get(ClassReferenceFactory.classOf(ServiceUrls::class.java), null) as ServiceUrls),
                userSource = (scope.get(ClassReferenceFactory.classOf(UserSource::class.java), null) as UserSource),
                authenticationSource = (scope.get(ClassReferenceFactory.classOf(AuthenticationSource::class.java), null) as AuthenticationSource)
            )
            // Index 24 needs only the component context, fetched with the "$this$factory" label.
            24 -> SimpleLayoutModifier(
                componentContext = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$factory",
                    params,
                    "it",
                    ComponentContext::class.java
                ), null) as ComponentContext)
            )
            // Index 25 takes the component context and the service URLs.
            25 -> MainTabsSection(
                componentContext = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$factory",
                    params,
                    "it",
                    ComponentContext::class.java
                ), null) as ComponentContext),
                serviceUrls = (scope.get(ClassReferenceFactory.classOf(ServiceUrls::class.java), null) as ServiceUrls)
            )
            // Index 26 resolves eight dependencies. After the four it shares with index 23 come
            // the migration step, the legacy export use case, the sign-out notifier and the
            // share-settings clearing use case.
            26 -> SettingsSection(
                componentContext = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$factory",
                    params,
                    "it",
                    ComponentContext::class.java
                ), null) as ComponentContext),
                serviceUrls = (scope.get(ClassReferenceFactory.classOf(ServiceUrls::class.java), null) as ServiceUrls),
                userSource = (scope.get(ClassReferenceFactory.classOf(UserSource::class.java), null) as UserSource),
                authenticationSource = (scope.get(ClassReferenceFactory.classOf(AuthenticationSource::class.java), null) as AuthenticationSource),
                migrationStep = (scope.get(ClassReferenceFactory.classOf(MigrationStep::class.java), null) as MigrationStep),
                collectionsExportUseCase = (scope.get(ClassReferenceFactory.classOf(LegacyCollectionsExportUseCase::class.java), null) as LegacyCollectionsExportUseCase),
                signOutNotifier = (scope.get(ClassReferenceFactory.classOf(SignOutNotifier::class.java), null) as SignOutNotifier),
                clearShareSettingsUseCase = (scope.get(ClassReferenceFactory.classOf(ClearShareSettingsUseCase::class.java), null) as ClearShareSettingsUseCase)
            )
            // Index 27 returns to the "$this$single" label. Its six lookups start with PagingEvent
            // through ComposeHashing, followed by the IO dispatcher, JsonDefault, session store,
            // user result API and user storage.
            27 -> AuthRepository(
                pagingEvent = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    PagingEvent::class.java
                ), null) as PagingEvent),
                ioDispatcher = (scope.get(ClassReferenceFactory.classOf(IoDispatcher::class.java), null) as IoDispatcher),
                json = (scope.get(ClassReferenceFactory.classOf(JsonDefault::class.java), null) as JsonDefault),
                sessionStore = (scope.get(ClassReferenceFactory.classOf(SessionStore::class.java), null) as SessionStore),
                userResultApi = (scope.get(ClassReferenceFactory.classOf(UserResultApi::class.java), null) as UserResultApi),
                userStorage = (scope.get(ClassReferenceFactory.classOf(UserStorage::class.java), null) as UserStorage)
            )
            // Index 28 is the last numbered branch. Here the IO dispatcher itself is the
            // params-aware lookup, followed by the cache flow factory, user storage and user info
            // API by class. Any index without its own branch above already maps to
            // UserResultClient in else.
            28 -> UserRepositoryImpl(
                ioDispatcher = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    IoDispatcher::class.java
                ), null) as IoDispatcher),
                cacheFlowFactory = (scope.get(ClassReferenceFactory.classOf(CacheFlowFactory::class.java), null) as CacheFlowFactory),
                userStorage = (scope.get(ClassReferenceFactory.classOf(UserStorage::class.java), null) as UserStorage),
                userInfoApi = (scope.get(ClassReferenceFactory.classOf(UserInfoApi::class.java), null) as UserInfoApi)
            )
            else -> UserResultClient(
                serviceUrls = (scope.get(ComposeHashing.typeOf(
                    scope,
                    "\$this\$single",
                    params,
                    "it",
                    ServiceUrls::class.java
                ), null) as ServiceUrls),
                apiClient = (scope.get(ClassReferenceFactory.classOf(ApiClient::class.java), null) as ApiClient)
            )
        }
    }
}
