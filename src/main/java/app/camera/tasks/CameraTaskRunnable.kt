/*
 * Packs many unrelated deferred jobs into one Runnable: the constructor keeps a task selector and
 * two untyped arguments, and run() casts them to the types the chosen branch expects and does that
 * branch's work. The branches evaluate script in a web view, prune callback and listener sets,
 * release surfaces, indexes and image writers, mark a use case inactive, refresh the list of
 * camera ids and tear down camera resources. Tasks 5, 10 and 14 report their outcome through a
 * CameraLogMessage passed as the second argument, so the caller waits on that object. A taskId
 * paired with the wrong argument types fails at the cast.
 */
package app.camera.tasks

import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import android.hardware.camera2.TotalCaptureResult
import android.media.ImageWriter
import android.util.ArrayMap
import android.util.Log
import android.view.Surface
import android.view.ViewGroup
import android.webkit.WebView
import app.core.FutureSupport
import callbacks.ListClickData
import camera.CameraObserver
import camera.CameraResources
import camera.CollectionEntryId
import camera.FeatureOwner
import camera.KeyedEntry
import camera.LanguageResponseCompanion
import camera.ServiceExecutor
import collections.CollectionUtils
import collections.CollectionUtils2
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.braze.ui.inappmessage.`DefaultInAppMessageViewWrapper$open$2`
import com.google.android.gms.internal.measurement.H1_2
import compat.CameraAccessFailure
import compat.CameraService
import concurrent.CameraLogMessage
import coroutine.Resumable
import dispatch.CategoryItem
import events.Emitter
import events.EmitterImpl
import events.EventSlot
import futures.FutureRelay
import impl.EmptyNode
import impl.ObserverList
import impl.PageIndex
import impl.Update
import impl.UpdateReceiver
import impl.UseCaseState
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicBoolean
import presence.CameraPresenceSource
import support.CameraHealthLogger
import support.CaptureResultListener
import support.CategoryFiltersResponseCompanion
import support.ImportViewModel
import support.ObjectPair
import web.WebViewBridge

// Runs one of several small tasks, chosen by taskId, on its two arguments.
class CameraTaskRunnable(val taskId: Int, val arg1: Any?, val arg2: Any?) : Runnable {
    override fun run() {
        // Any taskId outside 0..16, negatives included, falls to the else branch, which expects a
        // KeyedEntry and a LanguageResponseCompanion.
        when (taskId) {
            0 -> `DefaultInAppMessageViewWrapper$open$2`.b(arg1 as DefaultInAppMessageViewWrapper, arg2 as ViewGroup)
            1 -> (arg1 as Resumable<Unit>).resumeOn(arg2 as CategoryItem, Unit)
            2 -> {
                // If the bridge's reference yields null, the ?. call skips evaluation without any
                // error.
                val bridge = arg1 as WebViewBridge
                val url = arg2 as String
                (bridge.webViewRef.get() as WebView?)?.evaluateJavascript(url, null)
            }
            // Same as task 2 but with the WebView passed directly, so a null first argument throws
            // at the cast instead of being skipped.
            3 -> (arg1 as WebView).evaluateJavascript(arg2 as String, null)
            4 -> {
                val session = arg1 as CategoryFiltersResponseCompanion
                val targetEntry = arg2 as EmptyNode
                // Removes the entry from both the callback set and the executor map so the two
                // stay in step; an entry absent from either is simply ignored there.
                val state = session.registry
                (state.callbacks as HashSet<Any>).remove(targetEntry)
                (state.callbackExecutors as ArrayMap<Any, Any>).remove(targetEntry)
            }
            5 -> {
                val session = arg1 as CategoryFiltersResponseCompanion
                val completer = arg2 as CameraLogMessage
                // Wraps a ListClickData holding the session and its current sequence number in a
                // future via FutureSupport.create, then hands that future and the completer to
                // FutureRelay.propagate.
                FutureRelay.propagate(FutureSupport.create(ListClickData(2, session.sequenceNumber(), session)), completer)
            }
            6 -> {
                val logger = arg1 as CameraHealthLogger
                val result = arg2 as TotalCaptureResult
                val listeners = logger.listeners as HashSet<CaptureResultListener>
                // Every listener is called once with the result; those returning true are
                // collected first and removed afterwards, because removing from the HashSet while
                // filter iterates it would throw ConcurrentModificationException. Example: A
                // returns true and B returns false, so only B stays registered.
                val toRemove = listeners.filter { it.onCaptureResult(result) }.toSet()
                if (toRemove.isNotEmpty()) listeners.removeAll(toRemove)
            }
            7 -> {
                val surface = arg1 as Surface
                val texture = arg2 as SurfaceTexture
                surface.release()
                texture.release()
            }
            8 -> {
                val viewModel = arg1 as ImportViewModel
                val key = arg2 as String
                // An unknown key changes no state, but the log line and updateState() still run. A
                // known key is set inactive and dropped from the table only when it is also
                // detached; an attached state stays with active = false.
                viewModel.log("Use case $key INACTIVE", null)
                (viewModel.useCaseTable.states as LinkedHashMap<String, UseCaseState>).let { map ->
                    if (map.containsKey(key)) {
                        val state = map[key]!!
                        state.active = false
                        if (!state.attached) map.remove(key)
                    }
                }
                viewModel.updateState()
            }
            9 -> (arg1 as UpdateReceiver).receive(arg2 as Update)
            10 -> {
                val source = arg1 as CameraPresenceSource
                val completer = arg2 as CameraLogMessage
                try {
                    val service = (source.cameraService as CameraService).impl
                    // The CameraManager access error is wrapped in CameraAccessFailure so that the
                    // single outer catch handles it along with any such failure thrown inside the
                    // service lookup.
                    val cameraIdList = try {
                        (service.first as CameraManager).cameraIdList
                    } catch (e: CameraAccessException) {
                        throw CameraAccessFailure(e)
                    }
                    // One FeatureOwner per camera id, each holding a one-element list with that
                    // id; with no cameras the list is empty and is still reported as a success.
                    val items = ArrayList<FeatureOwner>(cameraIdList.size)
                    for (cameraId in cameraIdList) {
                        items.add(
                            FeatureOwner(
                                CollectionUtils2.listOf(cameraId),
                                null,
                            ),
                        )
                    }

                    Log.d(
                        "Camera2PresenceSrc",
                        "[FetchData] Refreshed camera list: ${
                            CollectionUtils.joinToString(
                                items,
                                null,
                                null,
                                null,
                                null,
                                63,
                            )
                        }",
                    )
                    // The source is updated before the completer is set, so that update has run
                    // before any waiter on the completer is released.
                    source.update(items, null)
                    completer.set(items)
                } catch (e: CameraAccessFailure) {
                    Log.e(
                        "Camera2PresenceSrc",
                        "[FetchData] Failed to get camera list for refresh.",
                        e,
                    )
                    // The same wrapped error goes to the source, with null items, and to the
                    // completer as its exception, so both paths see the failure.
                    val cameraError = CollectionEntryId(e)
                    source.update(null, cameraError)
                    completer.setException(cameraError)
                }
            }
            // Closes the index, then clears the flag held in the pair's second slot and closes the
            // ImageWriter in its first slot if present; the flag is cleared even when there is no
            // writer.
            11 -> (arg1 as PageIndex).let { index -> index.close(); (arg2 as ObjectPair).let { pair -> (pair.second as AtomicBoolean).set(false); (pair.first as ImageWriter?)?.close() } }
            // Delivers Unit through the concrete EmitterImpl, so any other Emitter implementation
            // fails the cast.
            12 -> (arg1 as Emitter).let { emitter -> (emitter as EmitterImpl).deliver(arg2 as EventSlot, Unit) }
            // Tasks 13 and 16 both just register their first argument on the ObserverList given as
            // the second.
            13 -> (arg1 as H1_2).let { source -> (arg2 as ObserverList).add(source) }
            14 -> {
                val resources = arg1 as CameraResources
                val completer = arg2 as CameraLogMessage
                val component = resources.component
                // All four collections in the component's state are emptied and its count zeroed
                // before the requests are reset, so the state holds nothing from earlier use.
                val state = component.state
                (state.entries as ArrayList<*>).clear()
                (state.entryMap as HashMap<*, *>).clear()
                (state.order as ArrayList<*>).clear()
                (state.seen as HashSet<*>).clear()
                state.count = 0
                component.requests.reset()
                // Executor shutdown and thread quit happen only when a handler thread exists; the
                // isShutdown check and shutdown share the executor's lock, so concurrent teardowns
                // call shutdown at most once between them.
                if (resources.handlerThread != null) {
                    val executor = resources.executor
                    if (executor is ServiceExecutor) {
                        synchronized(executor.lock) {
                            if (!executor.service.isShutdown) {
                                executor.service.shutdown()
                            }
                        }
                    }
                    resources.handlerThread?.quit()
                }
                // Completes with null only after all teardown above has run.
                completer.set(null)
            }
            // Closes both indexes; the second may be null and is then skipped.
            15 -> (arg1 as PageIndex).let { index -> index.close(); (arg2 as PageIndex?)?.close() }
            16 -> (arg1 as CameraObserver).let { observer -> (arg2 as ObserverList).add(observer) }
            else -> (arg1 as KeyedEntry).accept(arg2 as LanguageResponseCompanion)
        }
    }
}
