package app.home.tabs

import account.user.AuthenticatedUser
import app.collections2.BaseComponent
import app.collections4.CollectionsViewModelBase
import app.dispatch4.IoDispatcher
import app.experiment.ExperimentKey
import app.experiment.FeatureFlag
import app.experiment.model.ExperimentValue
import app.flags.FeatureFlagProvider
import app.flags.FeatureFlagStore
import app.migration.AccountState
import app.network.api.AppUrls
import app.scan.BaseViewModel
import app.scan.ScanBaseViewModel
import app.scanmode.HomeScanMode
import app.scanner.ScanListBase
import app.user.PageSection
import app.user.storage.UserStorage
import app.webview.ConfigHandler
import app.webview.WebViewComponent
import app.webview.WebViewUrl
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.children.ChildNavState
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.PagesNavigation
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.pages.navigate
import com.arkivanov.decompose.router.pages.select
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.subscribe
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.essenty.lifecycle.doOnStart
import com.lannotec.lannotec.main.MainTab
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import logging.Logger
import org.koin.core.parameter.parametersOf
import org.koin.mp.KoinPlatform
import scan2.ScanBase
import java.util.concurrent.atomic.AtomicReference

/**
 * The component facilitating tab navigation.
 */
class MainTabsComponent(
    componentContext: ComponentContext,
    targetTab: MainTab,
    ioDispatcher: IoDispatcher,
    userStorage: UserStorage,
    val dispatcher: MainCoroutineDispatcher,
    private val links: AppUrls,
    experimentSource: FeatureFlagStore,
    featureFlagSource: FeatureFlagProvider,
) : TabsAdapterBase(componentContext) {

    private val childPagesSource = PagesNavigation<MainTab>()

    /**
     * Jumps back to the home tab before leaving the tabs: enabled only while another tab is shown,
     * so back on Home leaves the tabs.
     */
    private val backCallback = BackCallback(isEnabled = false) { selectTab(MainTab.SHOP) }

    /**
     * A tab asked for while it is not visible (SELL before sign-in); it is applied once, on start or
     * when the visible tabs come to hold it.
     */
    private val pendingTab = AtomicReference<MainTab?>(null)

    /**
     * Pages hold the visible tabs in MainTab order; they start with the tabs a signed-out user sees
     * and follow the flags once they emit.
     */
    val pages: Value<ChildPages<MainTab, PageSource>> =
        childPages(
            source = childPagesSource,
            serializer = null,
            initialPages = {
                // What VisibleTabsFilter gives with no flag set: the signed-out tabs.
                val tabs = MainTab.entries.filter { it != MainTab.SELL && it != MainTab.COLLECTION_V2 }
                Pages(items = tabs, selectedIndex = tabs.indexOf(targetTab).takeIf { it >= 0 } ?: tabs.indexOf(MainTab.SHOP))
            },
            pageStatus = { index, pages ->
                if (index == pages.selectedIndex) {
                    // Only the visible page has a component: a tab's component is made when the
                    // tab is selected and destroyed when another is.
                    ChildNavState.Status.RESUMED
                } else {
                    ChildNavState.Status.DESTROYED
                }
            },
            childFactory = ::createPage,
        )

    /** The pages as ScreenEffectHandler reads them. */
    val pagesState: Value<ChildPages<MainTab, PageSource>> get() = pages

    /**
     * The visible tabs: signed-in users get SELL instead of CONTENT, the CONTROL_MAIN_TABS
     * experiment may hide CONTENT, and the deck builder flag picks COLLECTION_V2 over COLLECTION
     * (VisibleTabsFilter).
     */
    @Suppress("UNCHECKED_CAST")
    val tabsState =
        combine(
            userStorage.userState.map { it is AuthenticatedUser }.distinctUntilChanged(),
            // A value that is missing or could not be decoded counts as Control.
            experimentSource.observe(ExperimentKey.CONTROL_MAIN_TABS, ExperimentValue::class)
                .map { it as ExperimentValue? ?: ExperimentValue.Control },
            featureFlagSource.observeFlag(FeatureFlag.DECK_BUILDER),
            VisibleTabsFilter(4, null) as suspend (Boolean, ExperimentValue, Boolean) -> List<MainTab>,
        ).flowOn(ioDispatcher)

    init {
        // Opens the tab requested on creation when it is not visible yet
        if (pages.value.items.none { it.configuration == targetTab }) {
            pendingTab.set(targetTab)
        }

        // Applies a tab requested while the component was stopped
        componentContext.lifecycle.doOnStart {
            pendingTab.get()?.let(::selectTab)
        }

        componentContext.lifecycle.doOnDestroy {
            // Drops any pending tab so it cannot outlive the component.
            pendingTab.set(null)
        }

        backHandler.register(backCallback)
        // Keeps the back callback in step with the page actually shown.
        pages.subscribe(componentContext.lifecycle) { pages ->
            backCallback.isEnabled = pages.items[pages.selectedIndex].configuration != MainTab.SHOP
        }

        launch {
            tabsState.collect { tabs ->
                withContext(dispatcher) {
                    childPagesSource.navigate { current ->
                        // The shown tab stays selected; if it is hidden now, Home is shown.
                        val shown = current.items.getOrNull(current.selectedIndex)
                        val index = tabs.indexOf(shown).takeIf { it >= 0 } ?: tabs.indexOf(MainTab.SHOP)
                        Pages(items = tabs, selectedIndex = index)
                    }
                    // A tab held back until it became visible (after sign-in) is applied once.
                    val pending = pendingTab.get()
                    if (pending != null && pending in tabs) {
                        pendingTab.set(null)
                        selectTab(pending)
                    }
                }
            }
        }
    }

    /**
     * Each tab's component is resolved from Koin with the page's context (the web tabs with their
     * URL, the scan tab's parts with the scan component and the home scan mode).
     */
    private fun createPage(tab: MainTab, context: ComponentContext): PageSource {
        val koin = KoinPlatform.getKoin()
        return when (tab) {
            MainTab.SHOP -> ShopDestination(koin.get<ConfigHandler> { parametersOf(context, WebViewUrl(links.siteUrl)) })
            MainTab.SCAN -> {
                val scanComponent = koin.get<ScanBaseViewModel> { parametersOf(context, HomeScanMode) }
                ScanDestination(
                    component = scanComponent,
                    scanListComponent = koin.get<ScanListBase> { parametersOf(scanComponent, HomeScanMode) },
                    saveScannedProductsComponent = koin.get<BaseViewModel> { parametersOf(scanComponent, HomeScanMode) },
                    scannerVerificationLevelComponent = koin.get<ScanBase> { parametersOf(context) },
                )
            }
            MainTab.COLLECTION -> CollectionDestination(koin.get<BaseComponent> { parametersOf(context) })
            MainTab.COLLECTION_V2 -> CollectionV2Destination(koin.get<CollectionsViewModelBase> { parametersOf(context) })
            MainTab.SELL -> SellDestination(koin.get<PageSection> { parametersOf(context) })
            MainTab.CONTENT -> ContentDestination(koin.get<ConfigHandler> { parametersOf(context, WebViewUrl(links.contentUrl)) })
            MainTab.ACCOUNT -> AccountDestination(koin.get<AccountState> { parametersOf(context) })
        }
    }

    override fun bindTab(tab: MainTab, url: String) {
        launch {
            selectTab(tab)
            // A page that is not shown has no instance, and the URL is then not opened.
            val component = pages.value.items.firstOrNull { it.configuration == tab }?.instance?.createSource()
            if (component is WebViewComponent) {
                component.loadUrl(url)
            } else {
                Logger.error("Tried to load URL into tab $tab but its component is not a WebViewComponent")
            }
        }
    }

    /**
     * Handles swapping child tabs from the top level tab row; a tab that is not visible yet is
     * kept pending until it is.
     */
    override fun selectTab(tab: MainTab) {
        val index = pages.value.items.indexOfFirst { it.configuration == tab }
        if (index >= 0) {
            pendingTab.set(null)
            childPagesSource.select(index = index)
        } else {
            pendingTab.set(tab)
        }
    }

    /** The tab row's callback. */
    fun selectPage(tab: MainTab) = selectTab(tab)
}
