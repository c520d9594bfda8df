/*
 * Handles values emitted by flows, where the integer chosen at construction picks the branch and
 * the captured object holds that branch's state. Branches cover stylus handwriting and input
 * restarts, cursor anchor updates, loading and sync flags, tracking of active interactions,
 * refresh and broadcast launches, channel forwarding, analytics tracking and page refresh. Several
 * branches first check that the collecting coroutine is still active, so they do nothing after
 * cancellation.
 */
package app.dispatch2

import android.os.Build
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import app.analytics.Analytics
import app.analytics.EventProperty
import app.analytics.EventType
import app.broadcast.BroadcastTask
import app.cards.CardItem
import app.channels.ChannelSendTarget
import app.channels.SendTarget
import app.coroutines.CoroutineSupport
import app.flow.ValueCollector
import app.flowinternal.NullSurrogate
import app.interaction.FocusGained
import app.interaction.FocusLost
import app.interaction.HoverEnter
import app.interaction.HoverExit
import app.interaction.Interaction
import app.interaction.PressCancel
import app.interaction.PressEnd
import app.interaction.PressStart
import app.library.CollectionScreenModel
import app.listeners.ItemNotifier
import app.listeners.ListenerRegistry
import app.paging.LoadingState
import app.paging.PageFetcher
import app.runtime.CompletionHandle
import app.snapshot.StateList
import app.sync.SyncResult
import app.sync.SyncTracker
import app.tasks.TaskRunner
import app.viewmodel.ListViewModel
import app.viewmodel.RefreshTask
import kotlin.coroutines.coroutineContext

class SuspendLambdaDispatcher(val selector: Int, val captured: Any?) : ValueCollector {
    override suspend fun emit(p1: Any?) {
        when (selector) {
            0 -> {
                p1 as Unit
                val host = captured as InputSessionHost
                // Stylus handwriting is only started on API level 34 or higher, and earlier
                // versions ignore the signal.
                if (Build.VERSION.SDK_INT >= 34) {
                    host.handwritingManager().startStylusHandwriting(host.view as View)
                }
            }
            1 -> {
                p1 as Unit
                (captured as InputSessionHost).restartInput()
            }
            2 -> {
                // Passes each cursor anchor update to the input manager for the host's view.
                val info = p1 as CursorAnchorInfo
                val host = (captured as CursorAnchorForwarder).host
                host.inputManager().updateCursorAnchorInfo(host.view as View, info)
            }
            3 -> {
                // Any emitted string clears the loading flag, and its content is not read.
                p1 as String
                (captured as InputPanelState).loading.value = false
            }
            4 -> {
                // Keeps only the most recent sync result, each emission replacing the one before.
                val result = p1 as SyncResult
                (captured as SyncTracker).latest.set(result)
            }
            5 -> {
                val interaction = p1 as Interaction
                // Keeps the list of interactions still in progress: starts are added, and each end
                // removes the start it refers to through origin, and other interaction kinds leave
                // the list unchanged.
                val active = captured as StateList<Interaction>
                when (interaction) {
                    is HoverEnter -> active.add(interaction)
                    is HoverExit -> active.remove(interaction.origin)
                    is FocusGained -> active.add(interaction)
                    is FocusLost -> active.remove(interaction.origin)
                    is PressStart -> active.add(interaction)
                    is PressEnd -> active.remove(interaction.origin)
                    is PressCancel -> active.remove(interaction.origin)
                }
            }
            6 -> {
                // Starts a refresh task in the view model's scope for each emitted Boolean,
                // whatever its value, as long as the collector is still active.
                if (CoroutineSupport.isActive(coroutineContext)) {
                    p1 as Boolean
                    val viewModel = captured as ListViewModel
                    val task = RefreshTask(viewModel, null)
                    CoroutineSupport.launch(viewModel.scope, CompletionHandle(viewModel, task), TaskRunner(viewModel, task, null), 2)
                }
            }
            7 -> {
                // Narrows any Number to Float before passing it on, so a Double 0.75 becomes
                // 0.75f.
                val floatValue = (p1 as Number).toFloat()
                (captured as androidx.compose.ui.platform.D0_2).a.i(floatValue)
            }
            8 -> {
                if (CoroutineSupport.isActive(coroutineContext)) {
                    // Sends the emitted card item to all registered listeners through a scoped
                    // broadcast task.
                    val item = p1 as CardItem
                    val listeners = (captured as ListenerRegistry).listeners
                    val notifier = ItemNotifier(item, null)
                    CoroutineSupport.scoped(BroadcastTask(listeners, notifier, null))
                }
            }
            9 -> {
                val target = captured as SendTarget
                // null cannot travel through the channel, so it is replaced by a marker
                val element = p1 ?: NullSurrogate.NULL
                (target as ChannelSendTarget).channel.send(element)
            }
            10 -> {
                // Records an analytics action for the collections toggle and then marks the screen
                // model as toggled.
                if (CoroutineSupport.isActive(coroutineContext)) {
                    p1 as Boolean
                    val client = Analytics.Instance
                    val properties = listOf(EventProperty("Collections Toggle"))
                    client.track(EventType.ACTION, properties)
                    (captured as CollectionScreenModel).toggled = true
                }
            }
            else -> {
                p1 as Unit
                // Starts a forced refresh only when no load is running, so repeated signals during
                // a load do not overlap.
                val fetcher = captured as PageFetcher
                if (fetcher.state.current() !is LoadingState) {
                    PageFetcher.refresh(fetcher, true)
                }
            }
        }
    }
}
