package com.lannotec.lannotec.main

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import app.core.SellerHubSections
import app.home.tabs.AccountDestination
import app.home.tabs.CollectionDestination
import app.home.tabs.CollectionV2Destination
import app.home.tabs.ContentDestination
import app.home.tabs.FocusChangeHandler
import app.home.tabs.MainTabsComponent
import app.home.tabs.PageSource
import app.home.tabs.ScanDestination
import app.home.tabs.SellDestination
import app.home.tabs.ShopDestination
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.lannotec.lannotec.account.screen.AccountScreen
import app.scan.ScanComponent
import app.scan.SaveScannedProductsComponent
import app.scanner.ScanListComponent
import com.lannotec.lannotec.scan.ScanScreenRoot
import com.lannotec.lannotec.webview.WebViewComponent
import collectionlist.CollectionListComponent
import com.lannotec.lannotec.collection.list.CollectionListScreen
import app.collections4.CollectionPickerScreenComponent
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerScreen

/**
 * One tab's page (ChildPagesContent written as plain Compose): a box that selects its tab when it
 * gains focus, holding the tab's screen.
 */
@Composable
fun MainPageContent(
    page: PageSource,
    component: MainTabsComponent,
    modifier: Modifier = Modifier,
) {
    val pages by component.pages.subscribeAsState()
    val tab = when (page) {
        is AccountDestination -> MainTab.ACCOUNT
        is CollectionDestination -> MainTab.COLLECTION
        is CollectionV2Destination -> MainTab.COLLECTION_V2
        is ContentDestination -> MainTab.CONTENT
        is ScanDestination -> MainTab.SCAN
        is SellDestination -> MainTab.SELL
        is ShopDestination -> MainTab.SHOP
        else -> error("Unknown page $page")
    }
    val index = pages.items.indexOfFirst { it.configuration == tab }
    Box(
        modifier = modifier
            .onFocusChanged(FocusChangeHandler(pages.selectedIndex, index, component::selectPage, tab))
            .focusable(),
    ) {
        when (page) {
            // The scan page shows the tab bar with the current pages, not a screen built from the
            // page.
            is ScanDestination -> TabBar(pages, page)
            // CollectionListScreen(page.component) and CollectionPickerScreen(page.component) join
            // here with the collection screens.
            is CollectionDestination -> CollectionListScreen(page.component as CollectionListComponent)
            is CollectionV2Destination -> CollectionPickerScreen(page.component as CollectionPickerScreenComponent)
            is SellDestination -> SellerHubSections.SellerHubRoute(page.component)
            is AccountDestination -> AccountScreen(page.component)
            is ShopDestination -> WebViewComponent(page.component)
            is ContentDestination -> WebViewComponent(page.component)
        }
    }
}

/**
 * The scan tab's screen, with the components of its page (the save component's actions join the
 * scan list sheet).
 */
@Composable
internal fun CardComponent(tabs: ScanDestination) {
    ScanScreenRoot(
        tabs.component as ScanComponent,
        tabs.scanListComponent as ScanListComponent,
        tabs.scannerVerificationLevelComponent,
        saveScannedProductsComponent = tabs.saveScannedProductsComponent as SaveScannedProductsComponent,
    )
}
