/*
 * Implements one two-argument function whose behaviour is fixed by the id given at construction,
 * so a single class serves as many separate lambdas. The branches fall into groups. Composer
 * branches take a composer and an Int of change flags. Other groups are a pair equality check,
 * item key builders and serializer lookups. Koin definitions resolve dependencies from a Scope,
 * plus a ParametersHolder for id 20, and build the HTTP client, Room database and ScanComponent.
 * The last group makes one-line calls on a y1.P_2 value. Each argument is cast to the type its
 * branch expects, so a mismatched id and argument fails with ClassCastException, and any id
 * outside 0–28 reaches the else branch.
 */
package app.scan

import account.user.AuthenticationSource
import androidx.room.Room
import app.alerts.AlertManager
import app.analytics.ConfigLambda
import app.auth.SessionStorage
import app.cache.SearchedProductItem
import app.cache.StagedProductItem
import camera.health.CameraHealthConfig
import camera.health.CameraHealthMonitor
import camera.health.CameraRecoveryConfig
import camera.health.HealthLogger
import app.camera.capture.CameraRequest
import app.camera.capture.HealthMonitor
import app.camera.device.CameraHandler
import app.camera.provider.FalconCameraProvider
import app.collection.export.ExportCollectionUseCase
import collection.service.ProductsService
import app.collection3.ProductVariantsSource
import app.collection3.ProductsSource
import app.component.ComponentContext
import app.detection.DetectionApi
import app.detection.SearchHandler
import app.dispatch4.IoDispatcher
import app.flags.FeatureFlagProvider
import app.flags.FeatureFlagStore
import app.importing.ImportRepository
import app.lambdas.EngineConfigBlock
import app.lambdas.HttpClientBlock
import app.loading.LoadState
import app.network.api.ApiUrls
import app.network.api.NetworkInfoProvider
import app.services.AlertDependencies
import app.services.TlsEventListener
import app.permissions3.PermissionsSource
import app.promo.BuyLoyaltyPointsUseCase
import app.promo.PromoBadge
import app.results.ScanResultsSource
import app.scanlist.ScanList
import app.scanlist.ScanListRepository
import app.session.SessionCleaner
import app.settings2.SettingsReader
import app.settings2.SettingsWriter
import app.share.ClearShareSettingsUseCase
import app.sound.SoundEffects
import app.ui.compose.DialogComponents
import app.user.storage.UserStorage
import categoryusage.CategoryUsageSource
import com.lannotec.lannotec.R
import com.lannotec.lannotec.scan.storage.ScannedListDatabase
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Several small function bodies kept in one class; [id] selects the one that runs. */
class ModuleLambda(private val id: Int) : (Any?, Any?) -> Any? {
    /**
     * The suppression covers casts to generic types such as List<Any?>, which only check the outer
     * class at run time, so a list holding other element types still passes the cast.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? = when (id) {
        0 -> {
            val composer = first as L0.u_2
            // Only bits 0 and 1 of the flags are read: for changed = 2 the check below receives 0
            // and false, and for changed = 3 it receives 1 and true.
            val changed = second as Int
            // Skips the content when the composer reports nothing changed.
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                H0.I_2.a(
                    app.util.I_2.a(R.drawable.mb_view_rounded_square_24px, 0, composer),
                    app.util.J_2.h(composer, R.string.feature_campaigns_change_currency_title),
                    null,
                    0L,
                    composer,
                    8,
                    12,
                )
            } else {
                composer.V()
            }
            Unit
        }

        1 -> {
            // Two pairs count as equal when their first elements are equal under ==; Pair(1, "a")
            // and Pair(1, "b") give true, so the second elements never affect the result.
            val old = first as Pair<*, *>
            val new = second as Pair<*, *>
            old.first == new.first
        }

        2 -> {
            // The Int argument is only cast, never used, yet a non-Int value still throws
            // ClassCastException.
            first as Int
            // The key joins itemId and sku with a colon, so itemId 7 and sku "AB" give "7:AB"; two
            // items sharing both values get the same key.
            val model = second as StagedProductItem
            "${model.itemId}:${model.sku}"
        }

        3 -> {
            first as Int
            // As in branch 2 the index is ignored, and the key is the item's cacheKey exactly as
            // stored.
            val model = second as SearchedProductItem

            model.cacheKey
        }

        // A new ApiUrls is created on every call without any scope lookup.
        4 -> ApiUrls()

        5 -> {
            val scope = first as Scope
            val sslHandshakeExceptionInterceptor = scope.get<AlertDependencies>()
            val unauthorizedResponseInterceptor = scope.get<SessionCleaner>()
            val httpEngine = scope.get<Xb.e_2>()
            val config = ConfigLambda(17)
            val json = scope.get<Kd.d_2>()
            val sessionStorage = scope.get<SessionStorage>()
            // The block is built from the resolved dependencies, a ConfigLambda with id 17 and the
            // constant 2; it has no effect until it is invoked on clientConfig below.
            val block = HttpClientBlock(
                config,
                json,
                sessionStorage,
                sslHandshakeExceptionInterceptor,
                unauthorizedResponseInterceptor,
                2,
            )
            val clientConfig = Ub.e_2()
            // The block runs on clientConfig before that config is passed on with the engine;
            // swapping these two steps would pass a config the block has not touched.
            block.invoke(clientConfig)
            Ub.c_2(httpEngine, clientConfig)
        }

        6 -> {
            val scope = first as Scope
            val alertManager = scope.get<AlertManager>()
            // Combines the resolved AlertManager with the Resources of the Android application
            // bound to this scope.
            AlertDependencies(
                alertManager,
                scope.androidApplication().resources,
            )
        }

        7 -> {
            val scope = first as Scope
            val sessionStorage = scope.get<SessionStorage>()
            val userStorage = scope.get<UserStorage>()
            val clearShareSettingsUseCase = scope.get<ClearShareSettingsUseCase>()
            val alertManager = scope.get<AlertManager>()
            val resources = scope.androidApplication().resources
            val ioDispatcher = scope.get<IoDispatcher>()
            // All six dependencies come from the same scope, and Koin's get throws when one has no
            // definition, so this branch fails instead of building a partial SessionCleaner.
            SessionCleaner(
                sessionStorage,
                userStorage,
                clearShareSettingsUseCase,
                alertManager,
                resources,
                ioDispatcher,
            )
        }

        8 -> {
            val scope = first as Scope
            val builder = OkHttpClient.Builder()
            val networkInfoProvider = scope.get<NetworkInfoProvider>()
            // Each run creates a fresh builder and client whose only customisation is a
            // TlsEventListener fed by the resolved NetworkInfoProvider.
            builder
                .eventListener(TlsEventListener(networkInfoProvider))
                .build()
        }

        9 -> {
            val scope = first as Scope
            val block = EngineConfigBlock(12, scope)
            val engineConfig = Yb.b_2()
            // The field is set before the block runs, so any value the block assigns to it
            // replaces this default.
            engineConfig.a = Yb.a_2(0)
            block.invoke(engineConfig)
            Yb.f_2(engineConfig)
        }

        10 -> {
            val composer = first as L0.u_2
            val changed = second as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                DialogComponents.content(null, composer, 0)
            } else {
                composer.V()
            }
            Unit
        }

        11 -> {
            val composer = first as L0.u_2
            val changed = second as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                H0.I_2.a(
                    app.util.I_2.a(R.drawable.ic_tab_scan, 0, composer),
                    null,
                    null,
                    Ab.e_2.c,
                    composer,
                    3128,
                    4,
                )
            } else {
                composer.V()
            }
            Unit
        }

        12 -> {
            val composer = first as L0.u_2
            val changed = second as Int
            if (composer.S(changed and 1, (changed and 3) != 2)) {
                // Empty replace group.
                composer.b0(1878849911)
                composer.r(false)
            } else {
                composer.V()
            }
            Unit
        }

        13 -> {
            val clazz = first as ad.b_2
            val types = second as List<Any?>
            // The !! turns a null lookup result into a NullPointerException, so this branch never
            // reaches B2_2.c without a serializer list.
            val serializers = app.util.B2_2.h(Md.e_2.a, types, true)!!
            // Differs from branch 14 only in the number 2 passed with the types and in returning
            // the result of B2_2.c directly.
            app.util.B2_2.c(clazz, serializers, C4.p_2(2, types))
        }

        14 -> {
            val clazz = first as ad.b_2
            val types = second as List<Any?>
            val serializers = app.util.B2_2.h(Md.e_2.a, types, true)!!
            val serializer = app.util.B2_2.c(clazz, serializers, C4.p_2(3, types))
            // A null result from B2_2.c is returned as null; only a non-null one is passed to
            // Gd.a_2.c.
            serializer?.let { Gd.a_2.c(it) }
        }

        15 -> {
            val scope = first as Scope
            // All 28 dependencies are resolved before construction and passed positionally in the
            // order the ScanComponent constructor declares, so any change to that constructor
            // needs the same change here.
            val componentContext = scope.get<ComponentContext>()
            val promoBadge = scope.get<PromoBadge>()
            val apiUrls = scope.get<ApiUrls>()
            val loadState = scope.get<LoadState>()
            val permissionsSource = scope.get<PermissionsSource>()
            val detectionApi = scope.get<DetectionApi>()
            val categoryUsageSource = scope.get<CategoryUsageSource>()
            val settingsReader = scope.get<SettingsReader>()
            val settingsWriter = scope.get<SettingsWriter>()
            val productsSource = scope.get<ProductsSource>()
            val featureFlagStore = scope.get<FeatureFlagStore>()
            val buyLoyaltyPointsUseCase = scope.get<BuyLoyaltyPointsUseCase>()
            val productVariantsSource = scope.get<ProductVariantsSource>()
            val authenticationSource = scope.get<AuthenticationSource>()
            val importRepository = scope.get<ImportRepository>()
            val scanListRepository = scope.get<ScanListRepository>()
            val scanList = scope.get<ScanList>()
            val exportCollectionUseCase = scope.get<ExportCollectionUseCase>()
            val healthMonitor = scope.get<HealthMonitor>()
            val cameraHandler = scope.get<CameraHandler>()
            val cameraRequest = scope.get<CameraRequest>()
            val falconCameraProvider = scope.get<FalconCameraProvider>()
            val scanResultsSource = scope.get<ScanResultsSource>()
            val soundEffects = scope.get<SoundEffects>()
            val searchHandler = scope.get<SearchHandler>()
            val featureFlagProvider = scope.get<FeatureFlagProvider>()
            val productsService = scope.get<ProductsService>()
            val ioDispatcher = scope.get<IoDispatcher>()
            ScanComponent(
                componentContext,
                promoBadge,
                apiUrls,
                loadState,
                permissionsSource,
                detectionApi,
                categoryUsageSource,
                settingsReader,
                settingsWriter,
                productsSource,
                featureFlagStore,
                buyLoyaltyPointsUseCase,
                productVariantsSource,
                authenticationSource,
                importRepository,
                scanListRepository,
                scanList,
                exportCollectionUseCase,
                healthMonitor,
                cameraHandler,
                cameraRequest,
                falconCameraProvider,
                scanResultsSource,
                soundEffects,
                searchHandler,
                featureFlagProvider,
                productsService,
                ioDispatcher,
            )
        }

        16 -> {
            val application = (first as Scope).androidApplication()
            // Builds a Room database on the application context under the fixed name
            // "ScannedListDatabase"; build() runs on every call of this branch, so the number of
            // calls decides how many instances exist.
            Room.databaseBuilder(application, ScannedListDatabase::class.java, "ScannedListDatabase")
                .build()
        }

        17 -> {
            // Requires a ScannedListDatabase definition in the scope, such as the one branch 16
            // produces, and returns that instance's DAO.
            val scannedListDatabase = (first as Scope).get<ScannedListDatabase>()
            scannedListDatabase.scannedListDao()
        }

        // Both health configs are built with their constructors' defaults, and branch 20 resolves
        // them from the scope.
        18 -> CameraHealthConfig()

        19 -> CameraRecoveryConfig()

        20 -> {
            val scope = first as Scope
            val parameters = second as ParametersHolder
            // The caller must pass a Function0 as parameter 0; elementAt throws when that
            // parameter is missing or has another type.
            val getCameras = parameters.elementAt<Function0<*>>(0, Function0::class)
            val config = scope.get<CameraHealthConfig>()
            val recoveryConfig = scope.get<CameraRecoveryConfig>()
            val logger = scope.get<HealthLogger>()
            val ioDispatcher = scope.get<IoDispatcher>()
            // The constructor order differs from the lookup order: logger comes second,
            // recoveryConfig fourth and the camera supplier last.
            CameraHealthMonitor(
                config,
                logger,
                ioDispatcher,
                recoveryConfig,
                getCameras,
            )
        }

        // Branches 21 to 28 and else each pass the Int to one y1.P_2 method: ids 21 and 28 both
        // call d0, 22 and 27 call H, 24 and 26 call B, and 23 shares c with the else branch.
        21 -> (first as y1.P_2).d0(second as Int)

        22 -> (first as y1.P_2).H(second as Int)

        23 -> (first as y1.P_2).c(second as Int)

        24 -> (first as y1.P_2).B(second as Int)

        25 -> {
            // The first argument is only type-checked; the result is read from the second and cast
            // to H0.w1, which throws ClassCastException if the stored value has another type.
            first as W0.b_2

            (second as H0.v1_2).d.g_2.value as H0.w1
        }

        26 -> (first as y1.P_2).B(second as Int)

        27 -> (first as y1.P_2).H(second as Int)

        28 -> (first as y1.P_2).d0(second as Int)

        else -> (first as y1.P_2).c(second as Int)
    }
}
