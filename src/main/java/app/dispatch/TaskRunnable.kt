/*
 * Each instance runs one deferred action on its target, chosen by the variant given at
 * construction; the target is cast to that branch's type, and a mismatch throws. Most branches are
 * a single call that cancels, completes, closes, refreshes or executes the target. Larger branches
 * do the following: they fold queued text-input commands into IME calls, refresh registry entries
 * under a lock, flush a marked key-value snapshot to a writer, compute content-capture disappear
 * events from node ids, and save a string deque to SharedPreferences. The state these branches
 * touch belongs to the target objects. Where several threads can reach it, the branch synchronizes
 * on a monitor that the target owns.
 */
package app.dispatch

import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import androidx.compose.ui.platform.A_2
import androidx.lifecycle.I_2
import androidx.lifecycle.n_2
import app.activity.ActivityTask
import app.activity.DeferredRunner
import app.capture.ContentCaptureEvent
import app.capture.ContentCaptureEventType
import app.capture.ContentCaptureTracker
import app.common.ObjectPair
import app.common.ObjectQuad
import app.common.ObjectTriple
import app.core.Completion
import app.core.ValueHolder
import app.futures.ResultCompleter
import app.futures.ResultFuture
import app.imports.ImportListener
import app.imports.ImportViewModel
import app.metadata.KeyValueMap
import app.metadata.MetadataWriter
import app.persist.KeysSnapshot
import app.refresh.RefreshTask
import app.registry.EntryKey
import app.registry.EntryRegistry
import app.registry.RegistryEntry
import app.render.RenderLoop
import app.storage.StoreBinding
import app.streams.StreamEntry
import app.streams.StreamHandle
import app.streams.StreamReader
import app.streams.StreamRegistry
import ui.input.PlatformTextInputSession
import app.textinput.TextInputCommand
import app.ui.Refresher
import app.view.KeyboardController
import app.worker.WorkQueue
import app.worker.WorkTask
import com.appsflyer.AFLogger
import com.braze.ui.BrazeFeedFragment
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView
import com.google.firebase.messaging.L_2
import com.newrelic.agent.android.harvest.HarvestTimer
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.agent.android.sessionReplay.compose.ComposeImageThingy
import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import android.content.SharedPreferences
import kotlin.jvm.functions.Function1

/**
 * Runnable that performs one of several deferred actions on [target], selected by [variant].
 */
@Suppress("UNCHECKED_CAST")
class TaskRunnable(
    val variant: Int,
    val target: Any?,
) : Runnable {
    override fun run() {
        when (variant) {
            // The PendingWork is wrapped in a DispatchTask of variant 3 and put on its scheduler's
            // queue, so the real work runs later rather than inside this run.
            0 -> {
                val config = target as PendingWork
                (config.scheduler as WorkQueue).enqueue(DispatchTask(3, config))
            }

            1 -> {
                // The only effect is the casts: the branch throws if the held value is null or is
                // not an ObjectTriple.
                val config = target as ValueHolder
                (config.value as ObjectTriple)::class
            }

            2 -> {
                (target as Completion).complete()
            }

            3 -> {
                val listener = target as ImportListener
                // finish(false) is called only in states 4 or 5; in any other state the view model
                // is left alone.
                if (listener.viewModel.state == 4 || listener.viewModel.state == 5) {
                    listener.viewModel.finish(false)
                }
            }

            4 -> {
                val onError = target as ObjectPair
                // The import is restarted only when the view model is in state 10; otherwise
                // nothing happens.
                if ((onError.second as ImportViewModel).state == 10) {
                    (onError.second as ImportViewModel).restart()
                }
            }

            5 -> {
                (target as ResultFuture).cancel(true)
            }

            6 -> {
                Refresher.refresh(target as Refresher)
            }

            7 -> {
                (target as ResultCompleter).complete(null)
            }

            8 -> {
                (target as ScheduledFuture<*>).cancel(true)
            }

            9 -> {
                (target as StreamHandle).close()
            }

            10 -> {
                val receiver = target as StreamReader
                // The stop flag is set before drain, so drain already sees it when it runs;
                // variant 12 does the same for RenderLoop.
                receiver.stopRequested = true
                receiver.drain()
            }

            11 -> {
                val config = target as ObjectTriple
                // A null registry means nothing to release; otherwise every stream entry is
                // released. Variant 13 does the same with the quad's fourth slot.
                val entries = config.third as StreamRegistry?
                if (entries != null) {
                    for (entry in entries.values) {
                        (entry as StreamEntry).release()
                    }
                }
            }

            12 -> {
                val receiver = target as RenderLoop
                receiver.stopRequested = true
                receiver.drain()
            }

            13 -> {
                val current = (target as ObjectQuad).fourth as StreamRegistry?
                if (current != null) {
                    for (entry in current.values) {
                        (entry as StreamEntry).release()
                    }
                }
            }

            14 -> {
                val session = target as PlatformTextInputSession
                val imeState = session.imeState
                session.frameCallback = null
                val commands = session.pendingCommands
                val hostView = session.view
                // If the host view lost focus to another view that is a text editor, the queued
                // commands are dropped and the IME is not touched.
                if (!hostView.isFocused) {
                    val focused = hostView.rootView.findFocus()
                    if (focused != null && focused.onCheckIsTextEditor()) {
                        commands.clear()
                        return
                    }
                }
                // Collapse the queued commands into the final start-input and keyboard-visibility requests.
                var startInput: Boolean? = null
                var showKeyboard: Boolean? = null
                val items = commands.items
                val count = commands.size
                for (index in 0 until count) {
                    val command = items[index] as TextInputCommand
                    // Later commands override earlier ones. Ordinal 0 sets both flags true, and 1
                    // sets both false. Ordinals 2 and 3 change only keyboard visibility, and only
                    // when no stop came earlier in the batch. Example: a stop then ShowKeyboard
                    // leaves both flags false.
                    when (command.ordinal) {
                        0 -> {
                            startInput = true
                            showKeyboard = true
                        }

                        1 -> {
                            startInput = false
                            showKeyboard = false
                        }

                        2, 3 -> {
                            if (startInput != false) {
                                showKeyboard = command == TextInputCommand.ShowKeyboard
                            }
                        }

                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The queue is cleared before any IME call, so a command is never replayed on a
                // later frame.
                commands.clear()
                // When input starts, restartInput runs before the keyboard is shown. When input
                // stops (see below), the keyboard is hidden first and restartInput runs after. A
                // null visibility flag leaves the keyboard as it is.
                if (startInput == true) {
                    ((imeState.second as Lazy<*>).value as InputMethodManager).restartInput(imeState.first as View)
                }
                val show = showKeyboard
                if (show != null) {
                    if (show) {
                        ((imeState.third as ObjectPair).second as KeyboardController).show()
                    } else {
                        ((imeState.third as ObjectPair).second as KeyboardController).hide()
                    }
                }
                if (startInput == false) {
                    ((imeState.second as Lazy<*>).value as InputMethodManager).restartInput(imeState.first as View)
                }
            }

            15 -> {
                val config = target as RefreshTask
                // prepare runs before the registry lock is taken.
                config.prepare()
                val refreshLock = config.registry as EntryRegistry
                val hintKits = config.pendingKeys as HashSet<*>?
                synchronized(refreshLock.lock) {
                    // A null key set means refresh every registered entry; a pending key that is
                    // no longer in the registry is skipped.
                    for (kitId in hintKits ?: refreshLock.entries.keys) {
                        val key = kitId as EntryKey
                        if (refreshLock.entries.containsKey(key)) {
                            refreshLock.refresh(refreshLock.entries[key] as RegistryEntry)
                        }
                    }
                }
            }

            16 -> {
                (target as WorkTask).execute()
            }

            17 -> {
                BrazeFeedFragment.j(target as BrazeFeedFragment)
            }

            18 -> {
                val refreshLock = target as KeysSnapshot
                (refreshLock.pendingWrite as AtomicReference<Any?>).set(null)
                val map =
                    synchronized(refreshLock) {
                        // Only a marked reference is flushed. The map is copied under the store's
                        // own monitor, and the mark is then cleared while the same reference is
                        // kept, so a later mark starts a new flush.
                        if ((refreshLock.markedMap as AtomicMarkableReference<Any?>).isMarked) {
                            val store = (refreshLock.markedMap as AtomicMarkableReference<Any?>).reference as KeyValueMap
                            val snapshot =
                                synchronized(store) {
                                    // Copying into a new HashMap means changes made to the store
                                    // after this point do not reach the snapshot being written.
                                    Collections.unmodifiableMap(HashMap(store.data))
                                }
                            val markedRef = refreshLock.markedMap as AtomicMarkableReference<Any?>
                            markedRef.set(markedRef.reference as KeyValueMap, false)
                            snapshot
                        } else {
                            null
                        }
                    }
                // The write happens outside both locks; a null map means nothing was marked and
                // nothing is written.
                if (map != null) {
                    val scope = refreshLock.binding as StoreBinding
                    (scope.store as MetadataWriter).write(scope.key as String?, map, refreshLock.isInternal)
                }
            }

            19 -> {
                val config = target as A_2
                Trace.beginSection("measureAndLayout")
                // Each try/finally ensures every beginSection is matched by an endSection even if
                // the call throws; J is cleared only when both steps return normally.
                try {
                    config.d.t(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    config.n()
                } finally {
                    Trace.endSection()
                }
                config.J = false
            }

            20 -> {
                val fragment = target as I_2
                val registry = fragment.f
                // ON_PAUSE is sent when b is 0, and that also sets c. ON_STOP is sent only when a
                // is 0 and c is already set, and it then sets d.
                if (fragment.b == 0) {
                    fragment.c = true
                    registry.f(n_2.ON_PAUSE)
                }
                if (fragment.a == 0 && fragment.c) {
                    registry.f(n_2.ON_STOP)
                    fragment.d = true
                }
            }

            21 -> {
                val cache = target as ContentCaptureTracker
                // An inactive tracker does nothing, including no trace sections.
                if (cache.isActive()) {
                    val view = cache.view
                    Trace.beginSection("ContentCapture:changeChecker")
                    try {
                        view.t(true)
                        val oldChildNodes = cache.previousIds
                        val elements = oldChildNodes.elements
                        val metadata = oldChildNodes.metadata
                        // Each Long in metadata packs eight one-byte slot markers that line up
                        // with elements[i * 8 + j]. Groups 0 through size are scanned, so a
                        // metadata array of length 3 scans groups 0 and 1.
                        val size = metadata.size - 2
                        if (size >= 0) {
                            var i = 0
                            while (true) {
                                var m = metadata[i]
                                // Skip groups whose slots are all empty or deleted.
                                if (((m.inv() shl 7) and m and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // This gives 8 slots for every group before the last and 7 for
                                    // the last. Example: with size 1, i = 0 gives (-1).inv() = 0,
                                    // so 8 slots; i = 1 gives 0.inv() = -1, whose top bit makes 7.
                                    // The break on nL != 8 then ends the loop.
                                    val nL = 8 - ((i - size).inv() ushr 31)
                                    for (j in 0 until nL) {
                                        // A marker byte below 128 (high bit clear) is a live slot;
                                        // shifting m right by 8 after each slot brings the next
                                        // marker into the low byte.
                                        if ((m and 255L) < 128L) {
                                            val nodeId = elements[(i shl 3) + j]
                                            // An id seen on the previous pass but missing now
                                            // yields a VIEW_DISAPPEAR event with the tracker's
                                            // timestamp, and one signal is posted per event.
                                            if (!cache.currentNodes().contains(nodeId)) {
                                                cache.pendingEvents.add(
                                                    ContentCaptureEvent(
                                                        nodeId,
                                                        cache.timestamp,
                                                        ContentCaptureEventType.VIEW_DISAPPEAR,
                                                        null,
                                                    ),
                                                )
                                                cache.eventSignal.post(Unit)
                                            }
                                        }
                                        m = m shr 8
                                    }
                                    if (nL != 8) {
                                        break
                                    }
                                }
                                if (i == size) {
                                    break
                                }
                                i++
                            }
                        }
                        Trace.beginSection("ContentCapture:sendAppearEvents")
                        try {
                            // Appear events are worked out after the disappear pass, by comparing
                            // the current root against the previous root.
                            val newNode = view.semanticsOwner.a()
                            cache.sendAppearEvents(newNode, cache.previousRoot)
                        } finally {
                            Trace.endSection()
                        }
                        // The previous ids and nodes are replaced with the current ones, so the
                        // next check compares against this pass. These steps and the flag reset
                        // are skipped if an earlier step throws.
                        cache.updatePreviousIds(cache.currentNodes())
                        cache.updatePreviousNodes()
                        cache.checkingForChanges = false
                    } finally {
                        Trace.endSection()
                    }
                }
            }

            22 -> {
                val activity = target as DeferredRunner
                val pending = activity.pending
                // pending is cleared only after it runs without throwing, so it runs at most once
                // per assignment; if run throws, it stays set.
                if (pending != null) {
                    pending.run()
                    activity.pending = null
                }
            }

            23 -> {
                ActivityTask.execute(target as ActivityTask)
            }

            24 -> {
                AFLogger.a(target as Function1<*, *>)
            }

            25 -> {
                val queue = target as ObjectQuad
                // The deque is locked while it is joined and saved. The separator follows every
                // entry, including the last: ["a", "b"] with "," is saved as "a,b,". commit()
                // writes synchronously.
                synchronized(queue.fourth as ArrayDeque<String?>) {
                    (queue.first as SharedPreferences).edit()
                        .putString(
                            queue.third as String?,
                            buildString {
                                for (entry in queue.fourth as ArrayDeque<String?>) {
                                    append(entry)
                                    append(queue.second as String?)
                                }
                            },
                        ).commit()
                }
            }

            26 -> {
                val task = target as L_2
                // The intent's action is logged before task.b.d(null) is called.
                LogInstrumentation.w("FirebaseMessaging", "Service took too long to process intent: ${task.a.action} finishing.")
                task.b.d(null)
            }

            27 -> {
                HarvestTimer.a(target as HarvestTimer)
            }

            28 -> {
                ComposeImageThingy.a(target as ComposeImageThingy)
            }

            else -> {
                // Every variant outside 0 to 28 lands here and expects a WebView as its target.
                InAppMessageHtmlBaseView.c(target as WebView)
            }
        }
    }
}
