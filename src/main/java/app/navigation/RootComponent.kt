package app.navigation

import account.user.AuthenticationSource
import app.compose.TcgAlertComponent
import app.compose.TcgAlertConfig
import app.compose.TcgModalComponent
import app.compose.TcgModalConfig
import app.deeplink.DeepLink2
import app.paging.AppLaunchStore
import app.stream.SharedEventBuffer
import app.user.storage.UserStorage
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.slot.ChildSlot
import com.arkivanov.decompose.router.slot.SlotNavigation
import com.arkivanov.decompose.router.slot.childSlot
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.lifecycle.doOnDestroy
import com.lannotec.lannotec.main.MainTab
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

/**
 * The root component MainActivity hosts: the screen stack (Splash first, replaced by Landing or
 * Main), the overlay, modal and alert slots, and the jobs that feed them (start destination,
 * deep links, alerts and modals, navigation requests).
 */
@Suppress("UNCHECKED_CAST")
class RootComponent(
    componentContext: ComponentContext,
    authenticationSource: AuthenticationSource,
    appSessionTracker: AppLaunchStore,
) : DelegatingComponentContext(componentContext), KoinComponent {

    /** Lives as long as the component; cancelled when it is destroyed. */
    val scope = CoroutineScope(get<MainCoroutineDispatcher>() + SupervisorJob())

    /** Set by the first start destination; deep links wait in [pendingDeepLink] until then. */
    val deepLinkHandled = AtomicBoolean(false)
    val pendingDeepLink = AtomicReference<DeepLink2?>(null)

    private val stackNavigator = StackNavigation<NavigationDestination>()
    private val overlayNavigator = SlotNavigation<DestinationCompanionHolder>()
    val alertNavigator = SlotNavigation<TcgAlertConfig>()
    val modalNavigator = SlotNavigation<TcgModalConfig>()

    /** Applies navigation intents to the stack and the overlay. */
    val stackHolder = NavigationRouter(stackNavigator, overlayNavigator)

    /** Opens deep links. */
    val settings: NavigationEventHandler by lazy { get() }

    /** Handles the requests ObserveDestinationCoroutine reports. */
    val requestHandler: RequestHandler by lazy { get() }

    /** Navigation intents sent from anywhere in the app. */
    val navigationHelper: NavigationRouter2 = get()

    /** Alerts and modals to show. */
    val updateManager: ModalSheetPresenter = get<ModalPresenter>() as ModalSheetPresenter

    /** Deep links to open. */
    val productRepository: SharedEventBuffer = get()

    /** The stored user, read for the start destination. */
    val userStorage: UserStorage = get()

    val childStack: Value<ChildStack<NavigationDestination, NavigationBase>> = childStack(
        source = stackNavigator,
        serializer = NavigationDestinationSerializer.Companion.serializer() as KSerializer<NavigationDestination>,
        initialConfiguration = SplashDestination.INSTANCE,
        handleBackButton = true,
        childFactory = ::stackChild,
    )

    val overlaySlot: Value<ChildSlot<DestinationCompanionHolder, NavigationItem>> = childSlot(
        source = overlayNavigator,
        serializer = DestinationCompanionHolder.Companion.serializer() as KSerializer<DestinationCompanionHolder>,
        key = "OverlaySlot",
        childFactory = ::overlayChild,
    )

    val alertSlot: Value<ChildSlot<TcgAlertConfig, TcgAlertComponent>> = childSlot(
        source = alertNavigator,
        serializer = null,
        key = "AlertSlot",
        childFactory = SlotConfigFactory(this, 0) as (TcgAlertConfig, ComponentContext) -> TcgAlertComponent,
    )

    val modalSlot: Value<ChildSlot<TcgModalConfig, TcgModalComponent>> = childSlot(
        source = modalNavigator,
        serializer = null,
        key = "ModalSlot",
        childFactory = SlotConfigFactory(this, 1) as (TcgModalConfig, ComponentContext) -> TcgModalComponent,
    )

    init {
        lifecycle.doOnDestroy { scope.cancel() }
        scope.launch { LoadStackCoroutine(appSessionTracker, authenticationSource, this@RootComponent)() }
        scope.launch { ResetStackCoroutine(this@RootComponent)() }
        scope.launch { ClearStackCoroutine(this@RootComponent)() }
        scope.launch { ClearCollectionCoroutine(this@RootComponent)() }
    }

    /** Back pops the stack. */
    fun onBackClicked() {
        scope.launch { ResetDestinationCoroutine(this@RootComponent)() }
    }

    /** Opens [url] in the [tab] page of a new Main. */
    suspend fun loadMainTabUrl(tab: MainTab, url: String) {
        stackHolder.navigate(ReplaceAllAction(Main(tab)))
        val main = childStack.value.active.instance
        check(main is MainRoute) { "Active child is not Main after ReplaceAll" }
        main.component.bindTab(tab, url)
    }
}
