package com.lannotec.lannotec

import app.dispatch4.CpuIntensiveDispatcher
import app.dispatch4.IoDispatcher
import app.core.async.DependencyMarker
import app.collection.prefs.CollectionPreferences
import app.collection.prefs.PreferencesStore
import app.compose2.BaseLayoutModifier
import app.compose2.SimpleLayoutModifier
import app.export2.ContextHolder
import app.export2.FileExporter
import app.clipboard.AndroidClipboardService
import app.clipboard.ClipboardService
import app.navigation.AndroidNavigation
import app.navigation.Marker
import app.navigation.ModalPresenter
import app.navigation.ModalSheetPresenter
import app.navigation.NavigationEventHandler
import app.navigation.NavigationRouter2
import app.navigation.RootComponent
import app.paging.AppLaunchStore
import app.navigation.NavigationSource
import app.navigation.OverlayNavigator
import app.navigation.ScreenNavigator
import app.navigation.SecondaryMarker
import app.network.api.AppContextHolder
import app.network.api.AppUrls
import app.network.api.NetworkInfoProvider
import app.prefs.CooldownSource
import app.prefs.DataStorePreferences
import app.prefs.RateRequestRepository
import app.prefs.RateThisAppSource
import app.prefs.RateThisAppSourceImpl
import app.review.RateThisAppViewModel
import app.webview.ConfigHandler
import app.webview.WebViewComponent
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
import kotlinx.coroutines.Dispatchers
import landing.LandingComponent
import kotlinx.coroutines.MainCoroutineDispatcher
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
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
    single { ModalSheetPresenter() } binds arrayOf(ModalPresenter::class, SecondaryMarker::class)
    // The root (di6 DF22), on the activity's component context.
    factory { params -> RootComponent(params.get(), get(), get()) }
}

/** ConfigLambda case 23: the network group (app/scan/ModuleLambda 4–9). */
val configLambda23 = module {
    single { AppUrls() }
    single { AlertDependencies(get(), androidApplication().resources) }
    single { SessionCleaner(get(), get(), get(), get(), androidApplication().resources, get()) }
    single { AppContextHolder(androidApplication()) } bind NetworkInfoProvider::class
    single { OkHttpClient.Builder().eventListener(TlsEventListener(get())).build() }
}

/** SwitchLambda case 29, its `else` body. */
val switchLambda29 = module { }

/** No body in the tree: the app-wide singles no other body names. */
val switchFunction23 = module {
    single { CpuIntensiveDispatcher() }
    single<MainCoroutineDispatcher> { Dispatchers.Main }
    // SignOutNotifier's body (app/collection/ui/ComposeLambdaDispatcher case 26): every DependencyMarker.
    single { SignOutNotifier(ArrayList(getAll<DependencyMarker>())) }
    // SessionCleaner's stores.
    single { UserSecureStore(get(), get()) } bind UserStorage::class
    single { ClearShareSettingsUseCase(get()) }
    // The system navigation (share, open URLs) and the clipboard.
    single { AndroidNavigation(get()) } bind Marker::class
    single<ClipboardService> { AndroidClipboardService(get()) }
}

/** SwitchLambda's `else` body, which serves variant 12. */
val moduleDispatcher12 = module { }

/** app/wiring/DispatchFunction case 1. */
val dispatchFunction1 = module { }

/** app/di2/LambdaDispatcher kind 12: collections and products. */
val dispatchLambda12 = module { }

/** KoinDefinitions case 22: the collection preferences (di6 DF11/12). */
val koinDefinitions22 = module {
    single { PreferencesStore(get()) } bind DependencyMarker::class
    single { CollectionPreferences(get(), get()) }
}

/** app/ui/compose/DispatchFunction case 6: the scan component and scan-list storage. */
val navigationSwitch6 = module { }

/** app/ui/compose/DispatchFunction case 5: the scan session. */
val navigationSwitch5 = module { }

/** app/ui/compose/DispatchFunction case 7: the camera-health objects. */
val navigationSwitch7 = module { }

/**
 * No body in the tree; di/ModuleDefinition.kt's app-wide singles are its readable twin. The component factories
 * that no body names (app/di3/DefinitionLambda 22–24, app/di/DefinitionFactory 0–5) join it; each takes its ComponentContext as a parameter.
 */
val switchFunction11 = module {
    single { NavigationRouter2() } binds arrayOf(ScreenNavigator::class, OverlayNavigator::class, NavigationSource::class)
    single { AppLaunchStore(get()) }
    single { NavigationEventHandler(get(), get(), get()) }
    single { CategoryUsageRepository(get(), get()) } bind CategoryUsageSource::class
    factory<BaseLayoutModifier> { params -> SimpleLayoutModifier(params.get()) }
    factory { params -> LandingComponent(params.get(), get(), get()) }
    // The web view page, with its URL as the second parameter.
    factory<ConfigHandler> { params -> WebViewComponent(params.get(), params.get(), get(), get(), get(), get()) }
    // The SELL tab's page (di3 DL23).
    factory<PageSection> { params -> UserComponent(params.get(), get(), get(), get()) }
}

/** KoinDefinitions case 19: di6 DF7/8. */
val koinDefinitions19 = module { }

/** KoinDefinitions case 1: permissions. */
val koinDefinitions1 = module { }

/** app/wiring/DispatchFunction case 14: the migration module. */
val dispatchFunction14 = module { }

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
val koinDefinitions0 = module { }

/** app/di2/LambdaDispatcher kind 22: the experiment client; its first three are in startModule. */
val dispatchLambda22 = module { }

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
