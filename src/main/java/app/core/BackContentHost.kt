/*
 * Maps the navigation stack to screens. BackContentHost hands each child of a Decompose ChildStack
 * to ScreenContent. ScreenContent picks the screen composable by the type of the child's route and
 * passes it the component that the route carries. The routes and their components come from the
 * navigation package, and this file only dispatches on them. A new destination needs its own
 * branch in ScreenContent, because any route type it does not match throws.
 */
package app.core

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.navigation.NavigationBase
import app.navigation.TextImport
import app.importflow.TextImportScreen
import app.navigation.NavigationDestination
import app.navigation.HelpCenterRoute
import app.navigation.CSVOutputSettings
import app.navigation.CollectionProducts
import app.navigation.AddProductsRoute
import com.lannotec.lannotec.collection.products.CollectionProductsScreens
import com.lannotec.lannotec.collection.addproducts.AddProductsScreens
import app.navigation.CreateCollection
import app.navigation.CreateDeck
import app.util.CreateDeckScreens
import app.navigation.EditCollectionRoute
import app.util.EditCollectionScreens
import app.navigation.CameraPermission
import com.lannotec.lannotec.permissions.camera.PermissionPrompt
import app.feature.SettingsComponent as CsvOutputSettingsComponent
import com.lannotec.lannotec.settings.csvoutput.CSVOutputSettingsScreen
import app.navigation.TextOutputSettings
import com.lannotec.lannotec.settings.textoutput.TextOutputSettingsRoute
import app.navigation.DebugMenu
import com.lannotec.lannotec.settings.debugmenu.DebugMenuScreen
import app.navigation.ShareSettings
import com.lannotec.lannotec.settings.share.ShareSettingsRoute
import app.navigation.LandingRoute
import app.navigation.LegalRoute
import app.navigation.MainSettingsRoute
import app.navigation.MainRoute
import app.navigation.ScanRoute
import app.navigation.SelectCollections
import app.navigation.ScannerVerificationLevel
import com.lannotec.lannotec.settings.scan.VerificationLevelRoute
import app.navigation.ScanDebugMenuRoute
import app.debug.ScanDebugMenuScreens
import com.lannotec.lannotec.collection.select.SelectCollectionsScreen
import app.navigation.ProductDetailsRoute
import com.lannotec.lannotec.collection.productdetails.ProductDetailsScreens
import app.scan.ScanComponent
import app.scanner.ScanListComponent
import com.lannotec.lannotec.scan.ScanScreenRoot
import app.navigation.Splash
import app.navigation.WebView
import com.lannotec.lannotec.webview.WebViewScreens
import app.splash.SplashScreens
import com.arkivanov.decompose.extensions.compose.stack.Children
import com.arkivanov.decompose.extensions.compose.stack.animation.StackAnimation
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import com.lannotec.lannotec.account.screen.landing.LandingScreens
import com.lannotec.lannotec.main.MainScreens
import com.lannotec.lannotec.settings.help.HelpCenterScreens
import com.lannotec.lannotec.settings.legal.LegalScreens
import com.lannotec.lannotec.settings.main.SettingsScreens

/** Shows the root's child stack with [animation], each child through [ScreenContent]. */
@Composable
fun BackContentHost(
    stack: Value<ChildStack<NavigationDestination, NavigationBase>>,
    modifier: Modifier,
    animation: StackAnimation<NavigationDestination, NavigationBase>,
) {
    // Children draws the stack's active child and runs animation when the stack changes. Each
    // child it draws reaches ScreenContent as its instance, the route object that holds the
    // child's component, so the screens never see the ChildStack itself.
    Children(stack, modifier, animation) { child -> ScreenContent(child.instance) }
}

/** The screen of each stack child (app/scan/ScreenContentLambda case 14). */
@Composable
private fun ScreenContent(route: NavigationBase) {
    // The when checks the route types in order, and the first matching branch wins. Several
    // branches cast route.component to the concrete type their screen takes. ScanRoute also casts
    // its list and save components. A component of any other type throws ClassCastException while
    // composing. CreateCollection goes through ComponentSpacer.Content, which does its own cast to
    // CreateCollectionComponent. The fully qualified names reach routes and screens that are not
    // imported above.
    when (route) {
        is Splash -> SplashScreens.SplashScreen()
        is LandingRoute -> LandingScreens.LandingScreen(route.component)
        is MainRoute -> MainScreens.MainScreen(route.component)
        is MainSettingsRoute -> SettingsScreens.SettingsScreen(route.component)
        is HelpCenterRoute -> HelpCenterScreens.HelpCenterScreen(route.component)
        is LegalRoute -> LegalScreens.LegalScreen(route.component)
        is WebView -> WebViewScreens.WebViewScreen(route.component)
        is CSVOutputSettings -> CSVOutputSettingsScreen(route.component as CsvOutputSettingsComponent)
        is TextOutputSettings -> TextOutputSettingsRoute(route.component)
        is DebugMenu -> DebugMenuScreen(route.component)
        is ShareSettings -> ShareSettingsRoute(route.component)
        is CollectionProducts -> CollectionProductsScreens.CollectionProductsScreen(route.component)
        is AddProductsRoute -> AddProductsScreens.AddProductsScreen(route.component)
        is CreateCollection -> ComponentSpacer.Content(route.component)
        is CreateDeck -> CreateDeckScreens.CreateDeckScreen(route.component)
        is EditCollectionRoute -> EditCollectionScreens.EditCollectionScreen(route.component)
        is app.navigation.DeckDetailRoute -> com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailScreens.DeckDetailScreen(route.component)
        is CameraPermission -> PermissionPrompt(route.component)
        is ScanRoute -> ScanScreenRoot(route.component as ScanComponent, route.scanListComponent as ScanListComponent, route.scannerVerificationLevelComponent, saveScannedProductsComponent = route.saveScanProductsComponent as app.scan.SaveScannedProductsComponent)
        is ProductDetailsRoute -> ProductDetailsScreens.ProductDetailsScreen(route.component)
        is TextImport -> TextImportScreen(route.component)
        is app.navigation.ImportToCollectionRoute -> app.gamecategory.showGameCategoryImport(route.component as app.gamecategory.CollectionImportComponent)
        is app.navigation.ImportCollectionRoute -> app.createimport.ImportScreen(route.component)
        is app.navigation.FileImportRoute -> app.collection.importer.FileImportScreen(route.component)
        is SelectCollections -> SelectCollectionsScreen(route.component as app.collection.select.CollectionComponent)
        is ScannerVerificationLevel -> VerificationLevelRoute(route.component as verification.ScannerVerificationLevelComponent)
        is ScanDebugMenuRoute -> ScanDebugMenuScreens.ScanDebugMenuScreen(route.component)
        // A child without a screen here fails rather than showing nothing.
        else -> throw IllegalStateException("No screen for $route")
    }
}
