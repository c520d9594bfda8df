/*
 * One class implements many single-method callback interfaces, and the integer kind set at
 * construction picks the branch in methods that have more than one. The captured values first and
 * second are the operands that branch needs. Each branch casts first and second to the types it
 * expects, so a kind paired with the wrong operands fails with ClassCastException only when the
 * callback is invoked. Several methods ignore kind and always apply the same casts. Instances keep
 * no mutable state of their own; anything they change lives in the captured objects, such as the
 * waiter list, the AtomicReference, the frame timer or the renderer.
 */
package app.dispatch

import app.analytics.DropReason
import app.braze.BrazeConfigHolder
import app.braze.EntryRemover
import app.braze.ServiceStarter
import app.camera.CameraSettings
import app.camera.CameraXInitializer
import app.camera.FrameConfig
import app.camera.FrameConfigListener
import app.camera.InitRunnable
import app.camera.SurfaceRequestHolder
import app.capture.CaptureOwner
import app.components.ComponentRegistration
import app.components.DeviceInfoSource
import app.core.ClosedSurfaceException
import app.core.DerivedProductItemMode
import app.core.ForwardedMessage
import app.core.ImportViewModel
import app.core.Message
import app.core.ProductItemMode
import app.core.Receiver
import app.deeplink2.MultiTypeHolder
import app.dualprocessor.CameraManagerHolder
import app.events.Event
import app.events.EventDispatcher
import app.frames.FrameChecker
import app.futures.CaptureResult
import app.futures.CaptureResults
import app.futures.ResultMapper
import app.gl.GlChecks
import app.gl.InputFormat
import app.glinit.RendererInitTask
import app.guard.GuardedAction
import app.logging.LazyLogger
import app.outcome.CaptureOutcome
import app.permissions.PermissionResult
import app.permissions.PermissionsController2
import app.preview.CaptureResultWaiter
import app.preview.TextureViewImpl
import app.processor.CameraHolder
import app.provision.ProvisionCallback
import app.results.PermissionCallback
import app.session.CaptureSession
import app.session.SyncCaptureSessionBase
import app.storage.EventStore
import app.storage.LibraryVersionResolver
import app.support.TextFieldState
import app.tasks.CameraLogMessage
import app.tasks.TaskRunner
import app.timing.FrameTime
import app.timing.FrameTimer
import app.util.Logger
import app.util.ThreadPools
import app.util.getDeepLinkParams
import app.wrapper.DelegatingWrapper
import app.wrapper.LibraryVersion
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import android.view.View
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.google.firebase.FirebaseCommonRegistrar
import com.google.firebase.messaging.g
import com.google.firebase.messaging.y_2
import com.lannotec.lannotec.MainActivity
import view.compat.ImportScreenState
import view.compat.InAppWrapper
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference

/**
 * Shared callback implementation; [kind] selects which behaviour runs
 * with the captured [first] and [second] values.
 */
class BaseComponent(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : GuardedAction, Receiver, DeviceInfoSource, PermissionCallback, TaskRunner, FrameConfigListener,
    EventDispatcher, ServiceStarter, EntryRemover, InAppWrapper, FrameChecker, ResultMapper,
    DeepLinkListener {

    /**
     * Fixes kind to 5, so runTask posts a renderer init task for a CameraHolder.
     */
    constructor(processor: CameraHolder, settings: CameraSettings) : this(5, processor, settings)

    /**
     * Fixes kind to 9. The owner argument is not stored; only viewModel and waiters are captured
     * for runTask.
     */
    constructor(
        owner: CaptureOwner,
        viewModel: ImportViewModel,
        waiters: ArrayList<Any?>
    ) : this(9, viewModel, waiters)

    /**
     * Fixes kind to 7, the CameraManagerHolder variant of the renderer init branch in runTask.
     */
    constructor(processor: CameraManagerHolder, settings: CameraSettings) : this(7, processor, settings)

    /**
     * Kind 0 deletes event rows by id, and every other kind records drops per key; both branches
     * return null.
     */
    override fun execute(): Any? {
        when (kind) {
            0 -> {
                val promoCodeItem: PromoCodeItem = first as PromoCodeItem
                val ids: Iterable<*> = second as Iterable<*>
                val storage: EventStore = promoCodeItem.store as EventStore
                // The DELETE is compiled and run only when at least one id is present, so an empty
                // iterable touches nothing.
                if (ids.iterator().hasNext()) {
                    val query: String = "DELETE FROM events WHERE _id in " +
                            EventStore.buildIdList(ids)
                    storage.database().compileStatement(query).execute()
                }
                return null
            }

            else -> {
                val promoCodeItem: PromoCodeItem = first as PromoCodeItem
                // Each map entry is a key mapped to a count. Keys must be String and values Int or
                // the casts throw; for example {"x" to 3} records a drop of 3 for "x".
                for (entry in (second as HashMap<*, *>).entries) {
                    val eventIndex = promoCodeItem.eventIndex
                    val count: Long = (entry.value as Int).toLong()
                    val key: String = entry.key as String
                    (eventIndex as EventStore).recordDrop(count, DropReason.INVALID_PAYLOD, key)
                }
                return null
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun runTask(completer: CameraLogMessage): Any? {
        return when (kind) {
            5 -> {
                val processor: CameraHolder = first as CameraHolder
                val settings: CameraSettings = second as CameraSettings
                // Init is posted to the processor, not run inline, so the label comes back before
                // the renderer is set up.
                processor.post(RendererInitTask(processor, settings, completer), DispatchCallback(8))
                "Init GlRenderer"
            }

            7 -> {
                val processor: CameraManagerHolder = first as CameraManagerHolder
                val settings: CameraSettings = second as CameraSettings
                processor.post(RendererInitTask(processor, settings, completer), DispatchCallback(8))
                "Init GlRenderer"
            }

            9 -> {
                val viewModel: ImportViewModel = first as ImportViewModel
                val waiters: ArrayList<Any?> = second as ArrayList<Any?>
                // The waiter is added to the shared list before observation starts, so it is
                // already in waiters if the pool delivers a result right away.
                val pendingSaveState: CaptureResultWaiter = CaptureResultWaiter(completer, viewModel)
                waiters.add(pendingSaveState)
                viewModel.observe(ThreadPools.get(), pendingSaveState)
                "waitForCaptureResult"
            }

            10 -> {
                val view: TextureViewImpl = first as TextureViewImpl
                val surface: Surface = second as Surface
                Logger.debug("TextureViewImpl", "Surface set on Preview.")
                // The surface is provided on the pool executor, and the outcome reaches completer
                // through ProvisionCallback(3, completer).
                view.request.provide(surface, ThreadPools.get(), ProvisionCallback(3, completer))
                "provideSurface[request=${view.request} surface=$surface]"
            }

            20 -> {
                val initializer: CameraXInitializer = first as CameraXInitializer
                val context: Context = second as Context
                val executor = initializer.executor
                // The timestamp is read on the calling thread before the executor runs, so
                // InitRunnable receives the time the init was scheduled.
                val elapsedRealtime: Long = SystemClock.elapsedRealtime()
                executor.execute(InitRunnable(initializer, context, executor, 1, completer, elapsedRealtime))
                "CameraX initInternal"
            }

            else -> {
                // This branch does no work itself. It stores completer in the shared
                // AtomicReference for whoever reads that reference later, and the hashCode in the
                // label tells requests apart.
                val surfaceRequest: SurfaceRequestHolder = first as SurfaceRequestHolder
                (second as AtomicReference<Any?>).set(completer)
                "SurfaceRequest-surface-recreation(${surfaceRequest.hashCode()})"
            }
        }
    }

    /**
     * The incoming b0 is never forwarded. Kind 2 passes the captured wrapper to the receiver, and
     * every other kind passes the captured message.
     */
    override fun forwardTo(b0: Message) {
        when (kind) {
            2 -> {
                val wrapper: DelegatingWrapper = first as DelegatingWrapper
                val receiver: Receiver = second as Receiver
                receiver.forwardTo(wrapper)
            }

            else -> {
                val message: ForwardedMessage = first as ForwardedMessage
                val receiver: Receiver = second as Receiver
                receiver.forwardTo(message)
            }
        }
    }

    /**
     * Kind 3 builds through the registration's factory inside a named trace section; every other
     * kind builds a LibraryVersion from the context found in q.
     */
    override fun buildDeviceInfo(q: TextFieldState): Any? {
        when (kind) {
            3 -> {
                val name: String = first as String
                val registration: ComponentRegistration = second as ComponentRegistration
                try {
                    Trace.beginSection(name)
                    // The finally block ends the trace section even if the factory throws, so
                    // sections stay balanced.
                    return registration.factory.buildDeviceInfo(q)
                } finally {
                    Trace.endSection()
                }
            }

            else -> {
                val id: String = first as String
                val resolver: LibraryVersionResolver = second as LibraryVersionResolver
                val context: Context = q.get(Context::class.java) as Context
                // Selected by the resolver's own kind: 19 gives targetSdkVersion, 20 gives
                // minSdkVersion, 21 gives a form-factor label, and anything else gives the
                // installer package. A null applicationInfo yields "".
                val value: String = when (resolver.kind) {
                    19 -> {
                        val applicationInfo: ApplicationInfo? = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
                    }

                    20 -> {
                        val applicationInfo: ApplicationInfo? = context.applicationInfo
                        if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
                    }

                    21 -> {
                        // Features are checked in this order and the first match wins, so a device
                        // reporting both television and watch is labelled "tv"; with no match the
                        // value is "".
                        if (context.packageManager.hasSystemFeature("android.hardware.type.television")) {
                            "tv"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.watch")) {
                            "watch"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.automotive")) {
                            "auto"
                        } else if (context.packageManager.hasSystemFeature("android.hardware.type.embedded")) {
                            "embedded"
                        } else {
                            ""
                        }
                    }

                    else -> {
                        val installerPackageName: String? =
                            context.packageManager.getInstallerPackageName(context.packageName)
                        // When the package manager reports no installer, the value is the empty
                        // string.
                        if (installerPackageName != null) {
                            FirebaseCommonRegistrar.a(installerPackageName)
                        } else {
                            ""
                        }
                    }
                }
                // Pairs the caller-supplied id with the computed value, which may be "".
                return LibraryVersion(id, value)
            }
        }
    }

    override fun wrapInAppView(g0: ImportScreenState, view: View): ImportScreenState {
        // Passes the captured wrapper and view, the incoming view and state to the static helper
        // and returns its result unchanged.
        return DefaultInAppMessageViewWrapper.m(
            first as DefaultInAppMessageViewWrapper,
            second as View,
            view,
            g0
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun onPermissionsResult(result: Any?) {
        val target: PermissionsController2 = first as PermissionsController2
        val responseState = target.responseState
        val caller: MainActivity = second as MainActivity
        val permissions: Map<String, Boolean> = result as Map<String, Boolean>
        // An empty result map is published as CANCELLED, and nothing else is checked.
        if (permissions.isEmpty()) {
            responseState.publish(PermissionResult.CANCELLED)
            return
        }
        // The first denied entry in map iteration order decides the outcome; GRANTED is published
        // only if every entry is true. With {CAMERA to true, MIC to false}, rationale is checked
        // for MIC.
        for ((permission, granted) in permissions) {
            if (!granted) {
                // Rationale is checked against the key whose grant was false. True means DENIED,
                // false means DENIED_ALWAYS.
                if (PermissionsController2.shouldShowRationaleOn(caller, permission)) {
                    responseState.publish(PermissionResult.DENIED)
                    return
                }
                responseState.publish(PermissionResult.DENIED_ALWAYS)
                return
            }
        }
        responseState.publish(PermissionResult.GRANTED)
    }

    /**
     * Once finished is true, it is returned without recomputing. Otherwise elapsed time is
     * recomputed from the timer's base, written back into frameTime, and finished becomes true
     * when computeWaitTime returns false for elapsed plus delay.
     */
    override fun checkExpired(): Boolean {
        val frameTimer: FrameTimer = first as FrameTimer
        val frameTime: FrameTime = second as FrameTime
        if (!frameTimer.finished) {
            frameTimer.prepare()
            val elapsed: Long = FrameTime.computeElapsed(frameTimer.baseTime, frameTime.elapsed)
            frameTime.elapsed = elapsed
            frameTimer.finished = !frameTimer.computeWaitTime(frameTimer.deadline, elapsed + frameTime.delay)
        }
        return frameTimer.finished
    }

    override fun removeEntry(h: BrazeConfigHolder): Any? {
        val deduplicator: y_2 = first as y_2
        val key: String = second as String
        // Removal happens while holding the captured object's monitor, and h is returned unchanged
        // as the result.
        synchronized(deduplicator) {
            deduplicator.b.remove(key)
            return h
        }
    }

    override fun onFrameConfig(config: FrameConfig) {
        val processor: CameraHolder = first as CameraHolder
        val request: SurfaceRequestHolder = second as SurfaceRequestHolder
        // YUV is used only when the source supports it and the config asks for it; if either is
        // false, the format is DEFAULT.
        val format: InputFormat = if (request.source.supportsYuv() && config.yuvRequested) {
            InputFormat.YUV
        } else {
            InputFormat.DEFAULT
        }
        val renderer = processor.renderer
        // Both checks run before the renderer is touched: it must already be initialized, and the
        // call must come on its GL thread.
        GlChecks.checkInitState(renderer.initialized, true)
        GlChecks.checkThread(renderer.glThread)
        // The config is reapplied only when the format actually changes, so repeated identical
        // frame configs leave the renderer alone.
        if (renderer.inputFormat != format) {
            renderer.inputFormat = format
            renderer.applyConfig(renderer.config)
        }
    }

    override fun dispatchEvent(b_: Event) {
        // Fans one event out to first and then second. If first throws, second never receives the
        // event.
        val b: EventDispatcher = first as EventDispatcher
        val c: EventDispatcher = second as EventDispatcher
        b.dispatchEvent(b_)
        c.dispatchEvent(b_)
    }

    override fun apply(o: Any?): CaptureOutcome {
        // Kind 15 shuts the session down; every other kind turns the list of resolved surfaces
        // into a capture outcome.
        when (kind) {
            15 -> {
                val session: CaptureSession = first as CaptureSession
                val surface: ProductItemMode = second as DerivedProductItemMode
                // The session is marked closing before the surface is released and the async close
                // starts, and the future from closeAsync is returned.
                session.markClosing()
                surface.release()
                return session.closeAsync()
            }

            else -> {
                val session: SyncCaptureSessionBase = first as SyncCaptureSessionBase
                val getOrder: ArrayList<*> = second as ArrayList<*>
                val surfaces: List<*> = o as List<*>
                Logger.debug(TAG, "[$session] getSurface done with results: $surfaces")
                val result: CaptureOutcome
                // An empty list fails with IllegalArgumentException. A list containing null fails
                // with ClosedSurfaceException, naming the getOrder entry at the first null's
                // index, so [s0, null, s2] reports getOrder[1]. Only a full list succeeds.
                if (surfaces.isEmpty()) {
                    val error = IllegalArgumentException(
                        "Unable to open capture session without surfaces"
                    )
                    result = CaptureResult(1, error)
                } else if (surfaces.contains(null)) {
                    val closed = ClosedSurfaceException(
                        "Surface closed",
                        getOrder[surfaces.indexOf(null)] as ProductItemMode
                    )
                    result = CaptureResult(1, closed)
                } else {
                    result = CaptureResults.success(surfaces)
                }
                return result
            }
        }
    }

    override fun onDeepLinking(result: DeepLinkResult) {
        // Only second is used here; first is not read by this callback.
        val multiTypeHolder: MultiTypeHolder = second as MultiTypeHolder
        try {
            // Any status other than FOUND is logged, and the method returns without an event.
            if (result.status != DeepLinkResult.Status.FOUND) {
                LazyLogger.errorLazy(null, { "AppsFlyer deeplink not found: ${result.status}" }, 3)
                return
            }
            val deepLink = result.deepLink
            val afDeeplinkParam1: String? = deepLink?.getStringValue(VALUE_AF_DEEPLINK)
            // deep_link_value is read from the string values first and falls back to the
            // deepLinkValue property when that lookup is null.
            val afDeeplinkParam2: String? =
                deepLink?.getStringValue(VALUE_DEEP_LINK) ?: deepLink?.deepLinkValue
            // A non-blank af_dp wins over deep_link_value; if both are null or blank, no URL event
            // is sent.
            val deepLinkUrl: String? = afDeeplinkParam1?.takeIf { !it.isBlank() }
                ?: afDeeplinkParam2?.takeIf { !it.isBlank() }
            LazyLogger.infoLazy(3, {
                "AppsFlyer deeplink af_dp: $afDeeplinkParam1, deep_link_value: $afDeeplinkParam2"
            })
            if (deepLinkUrl != null) {
                val deepLinkParams = deepLink?.getDeepLinkParams()
                // The link's params are copied into a new map, so adding the two extra keys does
                // not change the map getDeepLinkParams returned.
                val urlParams = LinkedHashMap<String, Any?>(deepLinkParams ?: emptyMap())
                urlParams[PARAM_3] = deepLink?.isDeferred == true
                // Records which parameter supplied the URL, using the same non-blank test on af_dp
                // as the selection above.
                urlParams[PARAM_4] =
                    if (afDeeplinkParam1 != null && !afDeeplinkParam1.isBlank()) PARAM_5 else PARAM_6
                multiTypeHolder.handleUrlEvent(deepLinkUrl, urlParams)
            }
        } catch (throwable: Throwable) {
            LazyLogger.errorLazy(throwable, {
                "AppsFlyer deeplink callback failed to parse url."
            }, 2)
        }
    }

    override fun startService(h: BrazeConfigHolder) {
        (first as g).a(second as Intent)
    }

    companion object {
        /**
         * Log tag for the surface-validation branch of apply, plus the deep-link keys read and
         * added in onDeepLinking.
         */
        private const val TAG: String = "SyncCaptureSessionBase"
        private const val VALUE_DEEP_LINK: String = "deep_link_value"
        private const val VALUE_AF_DEEPLINK: String = "af_dp"
        private const val PARAM_3: String = "is_deferred"
        private const val PARAM_4: String = "deeplink_source"
        private const val PARAM_5: String = "udl:af_dp"
        private const val PARAM_6: String = "udl:deep_link_value"
    }
}
