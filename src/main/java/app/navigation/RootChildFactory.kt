/*
 * RootComponent hands stackChild and overlayChild to Decompose as child factories, so they run
 * each time a config needs its child built. Each lookup goes through GlobalContext, so Koin must
 * already be started when the first child is created. The context is passed first, then the
 * config's fields in the order listed, and each Koin definition has to accept them that way.
 * ViewModelBase serves both CreateDeck2 and CreateCollectionFromScanList, which both become
 * CreateDeck. ConfigHandler serves both web views: the screen passes the raw url, while the
 * overlay wraps it in WebViewUrl and gives its title to the modal child. An unmatched config
 * throws IllegalStateException.
 */
package app.navigation

import app.camera.BaseScanViewModel
import app.collection.BaseAction
import app.collection.importer.ImportViewModelBase
import app.collection.select.BaseSelectionViewModel
import app.cache.SavedStateViewModel
import app.collection2.ScopedViewModel
import app.collections.deckcreate.ViewModelBase
import app.compose2.BaseLayoutModifier
import app.feature.FeatureBase
import app.textoutput.TextOutputSettingsComponent
import app.debug.DebugMenuModel
import app.share.ShareSettingsComponent
import app.home.tabs.TabsAdapterBase
import app.onboarding.ScreenViewModel
import app.permissions4.CameraPermissionListener
import app.productdetails2.SwapBaseFragment
import app.links.LinksComponent
import app.productimage.BaseSheet
import app.webview.ConfigHandler
import app.webview.WebViewUrl
import appinfo.AppInfoComponent
import com.arkivanov.decompose.ComponentContext
import deck.DeckSuspendBase
import landing.LandingComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import scan2.ScanBase
import app.scan.BaseViewModel
import app.scan.ScanBaseViewModel
import app.scan.ScanComponentBase
import app.scanner.ScanListBase
import uistate.BaseStateViewModel
import app.createimport.BaseViewModel as ImportCollectionViewModel
import app.importflow.TextImportComponent

// The root's config -> child factories (app/scan/DispatchFunction switchIds 1 and 2, whose other
// switchIds cannot compile). Each component is resolved from Koin by the type of the child's field,
// with the child's context and the config's arguments as parameters.

private inline fun <reified T : Any> component(vararg parameters: Any?): T =
    GlobalContext.get().get<T> { parametersOf(*parameters) }

/** A child for each stack config whose child class is built; any other config throws. */
internal fun stackChild(config: NavigationDestination, context: ComponentContext): NavigationBase =
    when (config) {
        is SplashDestination -> Splash(component<BaseLayoutModifier>(context))
        is LandingDestination -> LandingRoute(component<LandingComponent>(context))
        is Main -> MainRoute(component<TabsAdapterBase>(context, config.targetTab))
        is CollectionProducts2 -> CollectionProducts(component<ScopedViewModel>(context, config.collectionId))
        is AddCollectionProduct -> AddProductsRoute(component<SavedStateViewModel>(context, config.mode))
        is DeckDetail -> DeckDetailRoute(component<DeckSuspendBase>(context, config.deckId))
        is SelectCollections2 -> SelectCollections(component<BaseSelectionViewModel>(context, config.action, config.collectionCategory))
        is ImportCollectionDestination -> ImportCollectionRoute(component<ImportCollectionViewModel>(context))
        is EditCollectionDestination -> EditCollectionRoute(component<BaseAction>(context, config.collectionId))
        is FileImportDestination -> FileImportRoute(component<ImportViewModelBase>(context, config.mode))
        is TextImportDestination -> TextImport(component<TextImportComponent>(context, config.mode))
        is ImportToCollectionDestination -> ImportToCollectionRoute(component<app.gamecategory.BaseSessionHolder>(context, config.collectionId))
        is CameraPermission2 -> CameraPermission(component<CameraPermissionListener>(context))
        is MainSettingsDestination -> MainSettingsRoute(component<ScreenViewModel>(context))
        is LegalDestination -> LegalRoute(component<LinksComponent>(context))
        is HelpCenterDestination -> HelpCenterRoute(component<AppInfoComponent>(context))
        // The creation screen learns from its origin (the destination) where it was opened.
        is CreateCollection2 -> CreateCollection(component<BaseStateViewModel>(context, config))
        is CreateDeck2 -> CreateDeck(component<ViewModelBase>(context, config))
        is CreateCollectionFromScanList -> CreateDeck(component<ViewModelBase>(context, config))
        is CSVOutputSettingsDestination -> CSVOutputSettings(component<FeatureBase>(context))
        is TextOutputSettingsDestination -> TextOutputSettings(component<TextOutputSettingsComponent>(context))
        is DebugMenu2 -> DebugMenu(component<DebugMenuModel>(context))
        is ShareSettingsDestination -> ShareSettings(component<ShareSettingsComponent>(context))
        is ProductDetails -> ProductDetailsRoute(component<SwapBaseFragment>(context, config.productDetailsOrigin))
        is WebViewScreen -> WebView(component<ConfigHandler>(context, config.url))
        is ScannerVerificationLevelDestination -> ScannerVerificationLevel(component<ScanBase>(context))
        is ScanDebugMenuDestination -> ScanDebugMenuRoute(component<BaseScanViewModel>(context))
        // The scanner with its mode; the save and list components on the scan component, as on the SCAN tab.
        is Scanning -> {
            // The scanner is looked up as ScanBaseViewModel with the scan mode and then cast to
            // ScanComponentBase. If the bound implementation is not also a ScanComponentBase, this
            // line throws ClassCastException. The cast value is what the save and list components
            // below receive where other children receive a ComponentContext. That builds them on
            // this scanner rather than on the child's context, and each of them also gets the same
            // mode from the config.
            val scan = component<ScanBaseViewModel>(context, config.mode) as ScanComponentBase
            // ScanRoute gets four components in a fixed order: the scanner, then BaseViewModel and
            // ScanListBase (each resolved with the scanner first and the mode second), and last a
            // ScanBase. The ScanBase is resolved with only the child's own context, exactly as for
            // the verification level screen, so only the scanner and that ScanBase are built on
            // the context Decompose passes in.
            ScanRoute(scan, component<BaseViewModel>(scan, config.mode), component<ScanListBase>(scan, config.mode), component<ScanBase>(context))
        }
        else -> throw IllegalStateException("No child is built for $config")
    }

/** A child for each overlay config. */
internal fun overlayChild(config: DestinationCompanionHolder, context: ComponentContext): NavigationItem =
    when (config) {
        is ProductImage2 -> ProductImage(component<BaseSheet>(context, config.productId, config.direction))
        is WebViewDestination -> WebViewModal(component<ConfigHandler>(context, WebViewUrl(config.url)), config.title)
        else -> throw IllegalStateException("No overlay child for $config")
    }
