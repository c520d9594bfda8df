/*
 * Bundles unrelated behaviours into one class: the integer kind selects a branch, and target is
 * cast to whatever type each method needs. The class covers several jobs: cascading-menu hover
 * timing, per-thread context maps, latch countdowns, deep links from URLs and attribution
 * callbacks, JSON encoding to a string, measurement logging with attribution-URI storage, and
 * camera dynamic-range conversion. Each method casts target on every call, so calling a method
 * whose expected type differs from the stored target throws ClassCastException. The attribution
 * callbacks expect target to be another MultiTypeHolder that wraps a DeepLinkHandler, giving a
 * two-level chain. Targets come either from the caller, from createTarget keyed by kind, or from
 * the companion factories, which use kinds 18 and 3.
 */
package app.deeplink2

import analytics.AppOpenAttributionEvent
import analytics.ConversionDataEvent
import analytics.DeepLinkUrlEvent
import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MenuItem
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.camera.camera2.internal.compat.quirk.ExtraCroppingQuirk
import androidx.camera.camera2.internal.compat.quirk.ExtraSupportedSurfaceCombinationsQuirk
import characteristics.CameraCharacteristicsWrapper
import checks.StateCheck
import clock.ClockProvider
import com.appsflyer.AppsFlyerConversionListener
import com.google.android.gms.internal.measurement.c2_2
import components.ComponentBase
import coroutines.CoroutineRunner
import app.util.DeepLinkParser
import deeplinks.ConversionCheckTask
import deeplinks.ConversionHandleTask
import deeplinks.DeepLinkHandler
import deeplinks.OpenAttributionLinkTask
import deeplinks.OpenUrlLinkTask
import deferred.PendingTask
import dynamicrange.BaseDynamicRanges
import dynamicrange.ProfilesRangesImpl
import dynamicrange.RangeProfilesSource
import futures.ResultCallback
import gestures.GestureHandler
import holders.ValueHolder
import hostmenu.HostMenuProvider
import java.io.IOException
import java.io.StringWriter
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicInteger
import jsonencoding.JsonEncoderConfig
import jsonencoding.JsonEncoderContext
import kotlin.coroutines.EmptyCoroutineContext
import logadapter.ContextMapAdapter
import logcontext.ContextMapThreadLocal
import logging.AppLog
import logmessages.LogMessageSupplier
import measurement.ClientEventLogger
import measurement.ConfigFlags
import measurement.ConsentCodec
import measurement.ConsentState
import measurement.EventLogger
import measurement.LogChannel
import measurement.LongPreference
import measurement.MeasurementComponent
import measurement.MeasurementHost
import measurement.MeasurementPrefs
import measurement.MeasurementService
import measurement.WorkerScheduler
import menuhost.MenuContributor
import menuview.ItemHoverListener
import menuview.OverflowPresenter
import nodes.VectorEntry
import providers.InstanceProvider
import quirks.CameraDeviceQuirks
import runtime.TaskRunnable
import session.SessionHandle
import tasks.TaskCancelListener
import tasks.TaskFailureListener
import tasks.TaskSuccessListener
import timer.TimeProvider
import transport.ContextFactory
import vector.GrowableArray

/**
 * Shared implementation whose behaviour is selected by [kind]; [target] holds the object it works on.
 */
class MultiTypeHolder(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
) : ItemHoverListener,
    TaskSuccessListener,
    TaskFailureListener,
    TaskCancelListener,
    AppsFlyerConversionListener,
    ContextMapAdapter,
    InstanceProvider,
    ResultCallback {
    /**
     * Builds the target from kind alone through createTarget; for example, kind 12 yields a
     * CountDownLatch(1), which onSuccess with kind 12 later counts down to release a waiter.
     */
    constructor(kind: Int) : this(kind, createTarget(kind))
    /**
     * Fixes kind at 8 and wraps a new GestureDetector built from the given context and listener,
     * passing a null handler.
     */
    constructor(context: Context, listener: GestureHandler) : this(8, GestureDetector(context, listener, null))

    private fun handleError(e: Throwable) {}

    /**
     * Hover scheduling first wipes everything pending on the popup's handler. It then finds this
     * menu among showingMenus by identity and posts a delayed TaskRunnable carrying the following
     * menu's info, or null when this menu is the last one.
     */
    override fun scheduleAfterDelay(
        menu: OptionsMenu,
        item: OptionsMenuItem,
    ) {
        val popup = target as CascadingPopup
        val handler = popup.handler
        // A null token makes Handler.removeCallbacksAndMessages drop every pending callback and
        // message on that handler, not only those for this menu.
        handler.removeCallbacksAndMessages(null)
        val infos = popup.showingMenus
        var idx = -1
        for (position in infos.indices) {
            if (menu === (infos[position] as CascadingInfo).menu) {
                idx = position
                break
            }
        }
        // A menu that is not currently showing gets nothing posted, but earlier pending work has
        // already been cleared.
        if (idx == -1) return
        // With three showing menus, a hit at index 1 passes infos[2]; a hit at index 2 passes
        // null.
        val next = if (idx + 1 < infos.size) infos[idx + 1] as CascadingInfo else null
        // Runs 200 ms from now; the menu is the token that cancelPending removes it by.
        handler.postAtTime(
            TaskRunnable(this, next, item, menu, 2, false),
            menu,
            SystemClock.uptimeMillis() + 200L,
        )
    }

    /**
     * Removes only runnables posted with this menu as their token, so work scheduled for other
     * menus stays queued.
     */
    override fun cancelPending(
        menu: OptionsMenu,
        item: MenuItem,
    ) {
        val popup = target as CascadingPopup
        popup.handler.removeCallbacksAndMessages(menu)
    }

    /**
     * Empties the current thread's map in place before detaching it, so any holder of a reference
     * to that map also sees it emptied.
     */
    override fun clear() {
        val local = target as ContextMapThreadLocal
        val map = local.get() as MutableMap<*, *>?
        if (map != null) {
            map.clear()
            local.remove()
        }
    }

    override fun countDown2() {
        (target as CountDownLatch).countDown()
    }

    /**
     * A fresh ContextFactory is built on every call from the Context stored in the ValueHolder;
     * nothing is cached.
     */
    override fun get(): ContextFactory =
        ((target as ValueHolder).value as Context).run { ContextFactory(this, ClockProvider(2), TimeProvider(2)) }

    override fun setThreadParams(contextMap: Map<*, *>?) {
        // Stores a copy so later changes to the caller's map cannot alter the thread's stored
        // context; a null map stores null.
        val copy = if (contextMap != null) HashMap(contextMap) else null
        (target as ContextMapThreadLocal).set(copy)
    }

    override fun getThreadParams(): Map<*, *>? {
        // Hands back a copy so callers cannot mutate the map held by the thread-local.
        val map = (target as ContextMapThreadLocal).get() as Map<*, *>?
        return if (map != null) HashMap(map) else null
    }

    /**
     * Counting down on error as well means a thread waiting on the latch is released whether the
     * task fails or succeeds.
     */
    override fun countDownOnError(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Kind 1 forwards to the ActionMenuView's callback t when one is set; every other kind treats
     * target as a Toolbar and lets each menu provider prepare the menu.
     */
    fun dispatchToParent(menu: OptionsMenu) {
        when (kind) {
            1 -> {
                val callback = (target as ActionMenuView).t
                callback?.dispatchToParent(menu)
            }

            else -> {
                val toolbar = target as Toolbar
                val presenter: OverflowPresenter? = toolbar.a.s
                if (presenter != null) {
                    val overflowPopup = presenter.overflowPopup
                    // Nothing is forwarded while the overflow popup is showing.
                    if (overflowPopup != null && overflowPopup.isShowing()) return
                }
                // Each contributor is cast to HostMenuProvider, so a contributor of any other type
                // throws here.
                for (provider: MenuContributor in toolbar.G.providers) {
                    (provider as HostMenuProvider).owner.prepareMenu(menu)
                }
            }
        }
    }

    /**
     * Records a tracking event with the URL and all params, then parses a deep link. The coroutine
     * launches only when parsing yields a non-null link, and it runs OpenUrlLinkTask on the
     * handler's scope.
     */
    fun handleUrlEvent(
        url: String,
        params: LinkedHashMap<String, Any?>,
    ) = (target as DeepLinkHandler).run {
        tracker.track(
            DeepLinkUrlEvent,
            c2_2.a(
                buildMap<String, Any?> {
                    put("url_or_value", url)
                    // putAll runs after put, so a params entry keyed "url_or_value" replaces the
                    // URL in the tracked data.
                    putAll(params)
                },
                settings,
            ),
        )
        (
            if (url.isBlank() || !url.startsWith("http", ignoreCase = true)) {
                // Handle custom URL scheme or other non-HTTP URLs
                if (url.isBlank()) {
                    params["deep_link_value"]?.let {
                        DeepLinkParser.parse(Uri.parse(it.toString()))
                    }
                } else {
                    DeepLinkParser.parse(Uri.parse(url))
                }
            } else {
                DeepLinkParser.parse(Uri.parse(url))
            }
        )?.let {
            CoroutineRunner.launch(scope, null, OpenUrlLinkTask(this, it, null), 3)
        }
    }

    /**
     * Encodes value through a JsonEncoderContext built from the config's encoders and skipNulls
     * flag. An IOException is swallowed, and the result is whatever reached the StringWriter
     * before it.
     */
    fun toJson(value: Any?): String =
        StringWriter().apply {
            try {
                (target as JsonEncoderConfig).run {
                    JsonEncoderContext(
                        this@apply,
                        typeEncoders,
                        valueEncoders,
                        defaultEncoder,
                        skipNulls,
                    )
                }.run {
                    add(value)
                    // The context is closed before the underlying jsonWriter is flushed, so any
                    // buffered output reaches the StringWriter before toString reads it.
                    close()
                    jsonWriter.flush()
                }
            } catch (e: IOException) {
            }
        }.toString()

    /**
     * Logs an app event.
     */
    fun logClientEvent(
        origin: String?,
        name: String?,
        params: Bundle?,
    ) {
        // The client-side logger (kind 5) rejects any non-empty origin by throwing. Otherwise it
        // logs an "_err" event under origin "auto" with the current wall-clock time, ignoring
        // name.
        when (kind) {
            5 -> {
                val client = target as ClientEventLogger
                if (!TextUtils.isEmpty(origin)) {
                    throw IllegalStateException("Unexpected call on client side")
                }
                client.logEvent("auto", "_err", params, true, true, System.currentTimeMillis())
            }

            else -> {
                val service = target as MeasurementService
                // On the service side an empty origin drops the event and only logs an error
                // naming it, if a host exists. A non-empty origin is handed to the scheduler as a
                // kind-11 TaskRunnable.
                if (TextUtils.isEmpty(origin)) {
                    val host = service.host
                    if (host != null) {
                        val logger = host.logger
                        MeasurementHost.ensureReady(logger)
                        logger.error.logValue(name, "AppId not known when logging event")
                    }
                } else {
                    service.scheduler().post(TaskRunnable(this, origin, name, params, 11, false))
                }
            }
        }
    }

    fun recordAttributionUri(
        data: Bundle,
        host: String,
    ) {
        // Must run on the measurement worker thread, since checkOnWorkerThread is called on the
        // scheduler, and it does nothing when the host reports restricted.
        val measurement = target as MeasurementHost
        val scheduler: WorkerScheduler = measurement.scheduler
        val prefs: MeasurementPrefs = measurement.prefs
        MeasurementHost.ensureReady(scheduler)
        scheduler.checkOnWorkerThread()
        if (measurement.isRestricted()) return
        // The bundle is stored as a URI: the host as path, each entry as a query parameter.
        val uri: String? =
            if (!data.isEmpty) {
                // An empty host becomes "auto": host "" with bundle {a="1"} is stored as
                // "auto?a=1".
                val append = if (host.isEmpty()) "auto" else host
                val query =
                    Uri.Builder()
                        .path(append)
                data.keySet()
                    .forEach {
                        query.appendQueryParameter(it, data.getString(it))
                    }
                query.build().toString()
            } else {
                null
            }
        // An empty bundle yields null, so nothing is written and the previous URI and timestamp
        // stay in place.
        if (!TextUtils.isEmpty(uri)) {
            MeasurementHost.ensureStoreReady(prefs)
            prefs.attributionUri.set(uri)
            // The timestamp is written together with the URI; isExpired and hasStoredTimestamp
            // measure against it.
            val timestamp: LongPreference = prefs.attributionTimestamp
            timestamp.set(System.currentTimeMillis())
        }
    }

    /**
     * A null map is treated as empty. af_dp takes priority over deep_link_value, and blank values
     * are skipped, so a blank af_dp with a set deep_link_value parses the latter.
     */
    override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
        val conversionData = attributionData ?: emptyMap()
        AppLog.log(3, LogMessageSupplier(2, conversionData))
        val owner = target as MultiTypeHolder
        val handler = owner.target as DeepLinkHandler
        handler.tracker.track(AppOpenAttributionEvent, c2_2.a(conversionData, handler.settings))
        val appDeepLink = conversionData["af_dp"]?.toString()
        val deepLinkValue = conversionData["deep_link_value"]?.toString()
        val deepLink =
            when {
                !appDeepLink.isNullOrBlank() -> DeepLinkParser.parse(Uri.parse(appDeepLink))
                !deepLinkValue.isNullOrBlank() -> DeepLinkParser.parse(Uri.parse(deepLinkValue))
                else -> null
            }
        deepLink?.let {
            CoroutineRunner.launch(handler.scope, null, OpenAttributionLinkTask(handler, it, null), 3)
        }
    }

    /**
     * Reports at level 4 with a newly built exception carrying the same message.
     */
    override fun onAttributionFailure(message: String?) {
        AppLog.report("onAttributionFailure: $message", 4, Exception("onAttributionFailure: $message"))
    }

    override fun onConversionDataFail(message: String?) {
        AppLog.report("onConversionDataFail: $message", 4, Exception("onConversionDataFail: $message"))
    }

    override fun onConversionDataSuccess(value: Map<String, Any>?) {
        val conversionData = value ?: emptyMap()
        AppLog.log(3, LogMessageSupplier(1, conversionData))
        val owner = target as MultiTypeHolder
        val handler = owner.target as DeepLinkHandler
        // A true result from the blocking ConversionCheckTask skips tracking and handling
        // entirely.
        if (!(CoroutineRunner.runBlocking(EmptyCoroutineContext, ConversionCheckTask(handler, null)) as Boolean)) {
            // An is_first_launch key present with a null value makes firstLaunch null and returns
            // early; a value of "True" passes, because the comparison ignores case.
            val firstLaunch = conversionData["is_first_launch"]?.toString()
            // Only a first launch, or data without the flag, is tracked.
            if ((firstLaunch == null || !firstLaunch.equals("true", ignoreCase = true)) &&
                conversionData.containsKey("is_first_launch")
            ) {
                return
            }
            handler.tracker.track(ConversionDataEvent, c2_2.a(conversionData, handler.settings))
            // Handling runs blocking on the calling thread, only after the conversion event has
            // been tracked.
            CoroutineRunner.runBlockingWithDefaults(ConversionHandleTask(handler, null))
        }
    }

    override fun onFailure(error: Throwable) {
        // Only kind 25 reacts to failure, by closing its SessionHandle; every other kind ignores
        // it.
        when (kind) {
            25 -> (target as SessionHandle).close()
            else -> {}
        }
    }

    override fun onSuccess(result: Any?) {
        // Kind 12 releases its latch and kind 25 does nothing; every other kind runs target as a
        // PendingTask, including kinds whose createTarget value is not one.
        when (kind) {
            12 -> (target as CountDownLatch).countDown()
            25 -> {}
            else -> (target as PendingTask).run()
        }
    }

    fun toDynamicRangeProfiles(): DynamicRangeProfiles {
        // Below API 33 checkState fails before target is touched, so the unwrap call never runs
        // there.
        StateCheck.checkState(
            "DynamicRangesCompat can only be converted to DynamicRangeProfiles on API 33 or higher.",
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU,
        )
        return (target as RangeProfilesSource).unwrap()
    }

    /**
     * Routes a message to the logger channel chosen by the level and the two flags.
     */
    fun logEventWithParams(
        level: Int,
        message: String?,
        args: List<Any?>,
        service: Boolean,
        generic: Boolean,
    ) {
        // The level is shifted down by one before matching. Level 1 gives verbose, 2 the error
        // family, 4 debug, 5 the warning family, and 3 or any other value gives info. The service
        // and generic flags pick within a family: level 5 with both false gives clientWarning.
        val component: ComponentBase = target as MeasurementComponent

        fun logger(): EventLogger {
            val logger = (component.host as MeasurementHost).logger
            MeasurementHost.ensureReady(logger)
            return logger
        }

        val channel: LogChannel =
            when (level - 1) {
                0 -> logger().verbose
                1 ->
                    if (service) {
                        logger().serviceError
                    } else if (!generic) {
                        logger().clientError
                    } else {
                        logger().error
                    }

                3 -> logger().debug
                4 ->
                    if (service) {
                        logger().serviceWarning
                    } else if (!generic) {
                        logger().clientWarning
                    } else {
                        logger().warning
                    }

                else -> logger().info
            }
        // Three, two or one argument are passed through; zero or more than three log the message
        // alone and drop every argument. With one argument, logValue takes it before the message.
        when (args.size) {
            3 -> channel.logTriple(message, args[0], args[1], args[2])
            2 -> channel.logPair(message, args[0], args[1])
            1 -> channel.logValue(args[0], message)
            else -> channel.log(message)
        }
    }

    /**
     * Without a stored timestamp this always returns false. Otherwise it is expired only when
     * elapsed time strictly exceeds the configured attribution window: stored 1000, now 5000 and a
     * window of 3000 gives 4000 > 3000, true.
     */
    fun isExpired(): Boolean {
        if (hasStoredTimestamp()) {
            val measurement = target as MeasurementHost
            val currentTimeMillis = System.currentTimeMillis()
            val prefs = measurement.prefs
            MeasurementHost.ensureStoreReady(prefs)
            if (currentTimeMillis - prefs.attributionTimestamp.get() >
                measurement.config.getLong(null, ConfigFlags.attributionWindow)
            ) {
                return true
            }
        }
        return false
    }

    fun hasStoredTimestamp(): Boolean {
        val prefs = (target as MeasurementHost).prefs
        MeasurementHost.ensureStoreReady(prefs)
        // A stored timestamp of zero or less counts as none.
        return prefs.attributionTimestamp.get() > 0L
    }

    companion object {
        @JvmStatic
        fun fromCameraCharacteristics(
            cameraCharacteristics: CameraCharacteristicsWrapper,
        ): MultiTypeHolder {
            // On API 33 and above with available profiles this wraps them as kind 18. Below API
            // 33, or when the characteristic is null, it returns the shared
            // BaseDynamicRanges.compatInstance.
            val sdkInt = Build.VERSION.SDK_INT
            var result: MultiTypeHolder? = null
            if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
                val profiles: DynamicRangeProfiles? =
                    cameraCharacteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES)
                if (profiles != null) {
                    StateCheck.checkState(
                        "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                        sdkInt >= Build.VERSION_CODES.TIRAMISU,
                    )
                    result = MultiTypeHolder(18, ProfilesRangesImpl(profiles))
                }
            }
            return result ?: BaseDynamicRanges.compatInstance
        }

        @JvmStatic
        fun fromSingleCharacter(
            name: String?,
        ): MultiTypeHolder {
            // Only a string of exactly one character is decoded; null, "" or any longer string
            // such as "ab" gives UNINITIALIZED. The result is always wrapped as kind 3.
            val state =
                if (!TextUtils.isEmpty(name) && name!!.length <= 1) {
                    ConsentCodec.decode(name[0])
                } else {
                    ConsentState.UNINITIALIZED
                }
            return MultiTypeHolder(3, state)
        }

        private fun createTarget(kind: Int): Any? =
            when (kind) {
                23 -> CameraDeviceQuirks.quirks.get(ExtraCroppingQuirk::class.java)
                22 -> CameraDeviceQuirks.quirks.get(ExtraSupportedSurfaceCombinationsQuirk::class.java)
                21 -> {
                    ThreadLocal<Any?>()
                    ContextMapThreadLocal()
                }
                17 -> AtomicInteger(0)
                12 -> CountDownLatch(1)
                else -> GrowableArray(0, arrayOfNulls<VectorEntry>(16))
            }
    }
}
