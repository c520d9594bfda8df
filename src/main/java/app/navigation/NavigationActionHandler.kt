/*
 * Builds the flow collectors that RootComponent uses, picked by kind. Kind 0 replaces the stack
 * with a destination, kind 1 routes deep links, kind 2 runs DestinationRouteHandler for alert
 * configs on the main dispatcher, kind 3 reacts to NoRequest, and any other kind dispatches
 * navigation intents. Kinds 0 and 1 share deepLinkHandled and pendingDeepLink, so a deep link that
 * arrives before the first destination is held back and delivered right after that destination is
 * applied.
 */
package app.navigation

import app.compose.AlertConfig
import app.deeplink.DeepLink2
import com.lannotec.lannotec.main.MainTab as ScreenConfig
import app.migration2.NoRequest
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import org.koin.core.context.GlobalContext

internal fun NavigationActionHandler(owner: RootComponent, kind: Int): FlowCollector<Any?> {
    // Each collector drops values once its coroutine is no longer active. Each also casts the
    // value to the type its kind expects, so pairing a kind with the wrong flow fails with
    // ClassCastException.
    if (kind == 0) {
        return FlowCollector<Any?> { navigationDestination ->
            if (coroutineContext.isActive) {
                owner.stackHolder.navigate(ReplaceAllAction(destination = navigationDestination as NavigationDestination))
                // compareAndSet lets only the first destination flush the pending deep link, and
                // getAndSet(null) clears it so that link is handled at most once.
                if (owner.deepLinkHandled.compareAndSet(false, true)) {
                    val pendingDeepLink = owner.pendingDeepLink.getAndSet(null)
                    if (pendingDeepLink != null) {
                        owner.settings.handleEvent(pendingDeepLink)
                    }
                }
            }
        }
    }
    else if (kind == 1) {
        return FlowCollector<Any?> { deepLink ->
            if (coroutineContext.isActive) {
                val deepLink = deepLink as DeepLink2
                // Until the first destination is applied, the link is only buffered, and a later
                // link overwrites an earlier unhandled one, so only the latest is kept.
                if (!owner.deepLinkHandled.get()) {
                    owner.pendingDeepLink.set(deepLink)
                } else {
                    owner.settings.handleEvent(deepLink)
                }
            }
        }
    }
    else if (kind == 2) {
        return FlowCollector<Any?> { alertConfig ->
            if (coroutineContext.isActive) {
                val alertConfig = alertConfig as AlertConfig
                // The main dispatcher comes from Koin's global container, and the value
                // DestinationRouteHandler returns is run as the block on that dispatcher.
                @Suppress("UNCHECKED_CAST")
                withContext(GlobalContext.get().get<MainCoroutineDispatcher>(), DestinationRouteHandler(alertConfig, owner, null) as suspend CoroutineScope.() -> Unit)
            }
        }
    }
    else if (kind == 3) {
        return FlowCollector<Any?> { request ->
            if (coroutineContext.isActive) {
                // Any other request value is ignored.
                if (request == NoRequest) {
                    owner.requestHandler.onNoRequest()
                }
            }
        }
    }
    else {
        return FlowCollector<Any?> { navigationIntent ->
            if (coroutineContext.isActive) {
                val navigationIntent = navigationIntent as NavigationIntent
                if (navigationIntent is SetTab) {
                    val setTabTab = navigationIntent.tab
                    val activeInstance = owner.childStack.value.active.instance
                    if (activeInstance is MainRoute) {
                        activeInstance.component.selectTab(
                            setTabTab,
                        )
                    } else {
                        owner.stackHolder.navigate(ReplaceAllAction(destination = Main(setTabTab)))
                    }
                } else if (navigationIntent is SetWebUrl) {
                    owner.loadMainTabUrl(tab = ScreenConfig.SHOP, url = navigationIntent.url)
                } else {
                    // Every other intent, such as PushAll or PopWhile, goes straight to the stack
                    // holder.
                    owner.stackHolder.navigate(navigationIntent)
                }
            }
        }
    }
}
