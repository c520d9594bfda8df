package app.home.tabs

import account.user.AuthenticationSource
import account.user.UserSource
import analytics.events2.AnalyticsTracker
import app.dispatch4.IoDispatcher
import app.dispatch4.MainDispatcher
import app.experiment.ExperimentKey
import app.experiment.ExperimentVariant
import app.experiment.FeatureKey
import app.experiment.model.ExperimentConfig
import app.flags.FeatureFlagProvider
import app.flags.FeatureFlagStore
import app.flow.shareInBackgroundDefault
import app.network.api.AppLinks
import app.permissions3.PermissionsSource
import collection.exporter.CardSetsSource
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.children.ChildNavState
import com.arkivanov.decompose.router.pages.ChildPages
import com.arkivanov.decompose.router.pages.Pages
import com.arkivanov.decompose.router.pages.PagesNavigation
import com.arkivanov.decompose.router.pages.childPages
import com.arkivanov.decompose.router.pages.select
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.observe
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.arkivanov.essenty.lifecycle.doOnStart
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onEach
import java.util.concurrent.atomic.AtomicReference

/**
 * The component facilitating tab navigation.
 */
class MainTabsComponent(
    componentContext: ComponentContext,
    targetTab: ScreenConfig,
    ioDispatcher: IoDispatcher,
    userSource: UserSource,
    private val mainDispatcher: MainDispatcher,
    private val links: AppLinks,
    private val authenticationSource: AuthenticationSource,
    private val cardSetsSource: CardSetsSource,
    private val permissionsSource: PermissionsSource,
    private val analytics: AnalyticsTracker,
    experimentSource: FeatureFlagStore,
    featureFlagSource: FeatureFlagProvider,
) : TabsAdapterBase(componentContext) {

    /**
     * Set by onEach on the combined flag flow, so reading it before the first emission throws.
     */
    lateinit var navBar: AnalyticsNavBar

    private val childPagesSource = PagesNavigation<ScreenConfig>()

    // Saves the target and pending tabs to ensure state is maintained
    private val selectedTab = AtomicReference(targetTab)
    /**
     * Read with getAndSet(null), so a pending tab is applied once, by whichever of start or
     * sign-in comes first.
     */
    private val pendingTab = AtomicReference<ScreenConfig?>(null)

    /**
     * Pages hold every ScreenConfig entry in declaration order, so a page index equals its
     * config's ordinal, which select(index = tab.ordinal) relies on.
     */
    val childPages: Value<ChildPages<ScreenConfig, Component>> =
        childPages(
            source = childPagesSource,
            serializer = null,
            initialPages = {
                Pages(items = ScreenConfig.entries, selectedIndex = 0)
            },
            pageStatus = { index, pages ->
                if (index == pages.selectedIndex) {
                    // Only the visible page is resumed; the others stay created, keeping their
                    // state without running as active.
                    ChildNavState.Status.RESUMED
                } else {
                    ChildNavState.Status.CREATED
                }
            },
            childFactory = { config, childContext ->
                Component(
                    config = config,
                    componentContext = childContext,
                    mainDispatcher = mainDispatcher,
                    links = links,
                    authenticationSource = authenticationSource,
                    cardSetsSource = cardSetsSource,
                    permissionsSource = permissionsSource,
                    analytics = analytics,
                )
            },
        )

    /**
     * More is shown when signed in or when the experiment variant is Treatment; shared so both
     * collectors below use one upstream.
     */
    private val combinedExperimentAndFeatureFlags =
        combine(
            userSource.authState,
            experimentSource.observeExperiment(
                ExperimentKey.CONTROL_MAIN_TABS,
                ExperimentConfig::class,
            ),
            featureFlagSource.observeFlag(FeatureKey.DECK_BUILDER),
        ) { authState, experimentConfig, deckBuilderEnabled ->
            val isSignedIn = authState.isSignedIn
            AnalyticsNavBar(
                isSignedIn = isSignedIn,
                showMore = isSignedIn || experimentConfig.variant == ExperimentVariant.Treatment,
                deckBuilderEnabled = deckBuilderEnabled,
            )
        }.onEach { navBar = it }
            .shareInBackgroundDefault(ioDispatcher)

    private val tabEntries by lazy { ScreenConfig.entries.toList() }

    init {
        // Opens the tab requested on creation
        launch {
            // Pages start at index 0, so the requested tab is applied here, after creation.
            childPagesSource.select(index = selectedTab.get().ordinal)
        }

        // Applies a tab requested while the component was stopped
        componentContext.lifecycle.doOnStart {
            pendingTab.getAndSet(null)?.let(::selectTab)
        }

        componentContext.lifecycle.doOnDestroy {
            // Drops any pending tab so it cannot outlive the component.
            pendingTab.set(null)
        }

        // Keeps selectedTab equal to the page actually shown, which the back handler and flag
        // checks read.
        childPages.observe(componentContext.lifecycle) { pages ->
            selectedTab.set(pages.items[pages.selectedIndex].configuration)
        }

        // Jumps back to the home tab before leaving the tabs
        registerBackHandler {
            if (selectedTab.get() != ScreenConfig.TAB_MAIN_HOME) {
                selectTab(ScreenConfig.TAB_MAIN_HOME)
            }
        }

        launch {
            combinedExperimentAndFeatureFlags.collect {
                // If More becomes hidden while it is open, falls back to Home.
                if (!it.showMore && selectedTab.get() == ScreenConfig.TAB_MAIN_MORE) {
                    selectTab(ScreenConfig.TAB_MAIN_HOME)
                }
            }
        }

        launch {
            combinedExperimentAndFeatureFlags.collect {
                if (it.isSignedIn) {
                    // A tab held back until sign-in is applied once the user is signed in.
                    pendingTab.getAndSet(null)?.let(::selectTab)
                }
            }
        }
    }

    override fun bindTab(tab: ScreenConfig, url: String) {
        launch {
            childPagesSource.select(index = tab.ordinal)
            // A page whose child is not created has a null instance, and the URL is then not
            // opened.
            childPages.value.items[tab.ordinal].instance?.openUrl(url)
        }
    }

    /**
     * Handles swapping child tabs from the top level tab row
     */
    override fun selectTab(tab: ScreenConfig) {
        launch {
            childPagesSource.select(index = tab.ordinal)
        }
    }
}
