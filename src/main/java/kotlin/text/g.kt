/*
 * Packs many unrelated one-argument callbacks into one Function1 class: the case index given at
 * construction picks which branch of invoke runs, and the captured target is that branch's
 * receiver or data. Each branch casts the target and the argument to the types it expects, so a
 * caller must pair every index with matching target and argument types or a ClassCastException
 * follows. The branches cover list and pager scrolling, URL percent-encoding of single bytes,
 * drawing a drawable or image into a drawing scope, context-menu data traversal, and a
 * browser-switch launch followed by device metadata collection. Cases share no state beyond what
 * their targets hold.
 */
package kotlin.text

import android.content.ActivityNotFoundException
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.semantics.B_2
import animation.AnimationFunction
import checkout.MetadataCollector
import checks.Checks
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import config.SetupSettings
import contextmenu.ContextMenuDataNode
import contextmenu.ContextMenuNode
import coroutines.Launcher
import drawing.DrawingScope
import errors.UnexpectedBranchException
import collection.exporter.CardSetRepository
import collection.exporter.CardSetResponseMapper
import collection.exporter.LoadCardSetCoroutine
import exporter.ProcessCardSetCoroutine
import fraud.FraudSdk
import fraud.FraudSdkException
import intents.OptionsHolder
import lambda.ContentDrawingScope
import lambda.NodeLocals
import lazylist.IndexedSource
import lazylist.ListScrollState
import lazylist.ScrollLayoutInfo
import loaders.ScopedLambda
import matching.MatchGroups
import mathutil.Rounding
import menudata.MenuData
import pager.PagerScrollHolder
import paging.PageIndex
import popup.BrowserSwitchError
import popup.PopupBridgeHost
import popup.ReportStartCoroutine
import popup.SwitchFailure
import popup.SwitchStarted
import predicates.ValueCheck
import results.SwitchResult
import runtime.LifecycleItemNode
import runtime.RecomposeNode
import runtime.ScopeInvalidation
import scopes.ScopedEffectHost
import shared.CanvasAdapter
import shared.ImageHandle
import shared.SwitchRequest
import snapshots.IntStateCell
import tasks.PendingContinuation
import app.dordalio.CursorAnchor
import dordalio.CursorHandleState
import app.dordalio.CursorPlacement
import app.dordalio.CursorSemantics
import textinput.CursorKind
import textinput.ScrollLimits
import transfer.TransferTask
import urlcodec.UrlEncoding
import java.util.UUID
import kotlin.math.abs

/**
 * Function1 whose behaviour is selected by [caseIndex]; [target] is the value captured for that case.
 */
class g(@JvmField val caseIndex: Int, @JvmField val target: Any?) : Function1<Any?, Any?> {

    /**
     * Takes a third argument and discards it, delegating to the primary constructor with only the
     * case index and target.
     */
    constructor(caseIndex: Int, target: Any?, unused: Any?) : this(caseIndex, target)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o1: Any?): Any? {
        // Any caseIndex other than 0 to 19 falls through to the final else branch, which treats
        // target as an ImageHandle.
        return when (caseIndex) {
            0 -> (target as MatchGroups).groupAt(o1 as Int)
            // Case 1 is a constant function: it checks only that the argument is an Int and then
            // returns the captured target unchanged.
            1 -> {
                o1 as Int
                target
            }
            2 -> (target as IndexedSource).valueAt(o1 as Int)
            3 -> {
                val state = target as ListScrollState
                // Case 3 turns a drag delta into a scroll. The sign is flipped on entry and
                // flipped back on return, so the caller gets back the part of its delta that was
                // actually applied, in its own sign convention.
                var distance = -(o1 as Float)
                // A negative distance with no room to scroll forward, or a positive one with no
                // room backward, is dropped, so nothing is applied and 0 is returned.
                if (distance < 0.0f && !state.canScrollForward() || distance > 0.0f && !state.canScrollBackward()) {
                    distance = 0.0f
                } else {
                    // On entry the pending amount must be within ±0.5; a larger leftover from an
                    // earlier call is reported through Checks.fail, and the drag still goes on.
                    if (!(abs(state.pendingScroll) <= 0.5f)) {
                        Checks.fail("entered drag with non-zero pending scroll")
                    }
                    // Fractions build up in pendingScroll until they pass 0.5. For example, three
                    // drags of 0.2 apply nothing until the third brings the total to 0.6, which
                    // triggers a layout shift by Rounding.round of that total.
                    state.pendingScroll += distance
                    if (abs(state.pendingScroll) > 0.5f) {
                        val pending = state.pendingScroll
                        val delta = Rounding.round(pending)
                        // First tries to shift the last measured layout without measuring again; a
                        // null result from copyWithScrollDelta is handled below as needing a full
                        // remeasure.
                        var scrolled: ScrollLayoutInfo? =
                            (state.layoutInfoState.value as ScrollLayoutInfo).copyWithScrollDelta(delta, !state.hasLookahead)
                        if (scrolled != null) {
                            val approach = state.approachLayoutInfo
                            // If an approach layout exists, it must shift as well. When it cannot,
                            // the main result is also discarded, so the two layouts go through the
                            // remeasure path together rather than drifting apart.
                            if (approach != null) {
                                val approachScrolled = approach.copyWithScrollDelta(delta, true)
                                if (approachScrolled != null) {
                                    state.approachLayoutInfo = approachScrolled
                                } else {
                                    scrolled = null
                                }
                            }
                        }
                        if (scrolled != null) {
                            // Applies the shifted layout and invalidates placement. Prefetch is
                            // told the amount applied, which is pending minus whatever
                            // pendingScroll still holds afterwards.
                            state.applyMeasureResult(scrolled, state.hasLookahead, true)
                            ScopeInvalidation.invalidate(state.placementInvalidator)
                            state.notifyPrefetch(pending - state.pendingScroll, scrolled)
                        } else {
                            // When the shift was not possible, forces a remeasure if a
                            // remeasurement handle is present, then reports to prefetch against
                            // the current layout info.
                            state.remeasurement?.forceRemeasure()
                            state.notifyPrefetch(pending - state.pendingScroll, state.layoutInfo())
                        }
                    }
                    // A remainder still above 0.5 was not applied, so it is taken off the returned
                    // distance and cleared. This keeps the entry check true for the next drag.
                    if (!(abs(state.pendingScroll) <= 0.5f)) {
                        distance -= state.pendingScroll
                        state.pendingScroll = 0.0f
                    }
                }
                -distance
            }
            4 -> {
                // Case 4 starts a page load for the given card-set index. It passes the
                // repository's fetcher and scope, plus load and process coroutine objects bound to
                // that same index and repository.
                val repository = target as CardSetRepository
                val index = o1 as Int
                val sourceFetcher = repository.sourceFetcher
                val scope = repository.scope
                PageIndex.load(
                    sourceFetcher,
                    ScopedLambda(scope, index, 1),
                    LoadCardSetCoroutine(repository, index, null),
                    CardSetResponseMapper.toCardSetMapper,
                    ProcessCardSetCoroutine(repository, index, null),
                    null,
                    48
                )
            }
            5 -> {
                // Case 5 appends one byte of a URL-encoded string to the captured builder. A space
                // (byte 32) becomes %20, bytes found in neither UrlEncoding.plainBytes nor
                // UrlEncoding.safeSymbols are percent-encoded, and every other byte is appended as
                // the character with that code.
                val sb = target as StringBuilder
                val boxed = o1 as Byte
                val byteValue: Byte = boxed
                if (byteValue.toInt() == 32) {
                    sb.append("%20")
                } else if (!UrlEncoding.plainBytes.contains(boxed) && !UrlEncoding.safeSymbols.contains(boxed)) {
                    sb.append(UrlEncoding.percentEncode(byteValue))
                } else {
                    sb.append(byteValue.toInt().toChar())
                }
                Unit
            }
            6 -> {
                // Cases 6, 7 and 19 each return a new AnimationFunction wrapping the captured
                // target; they differ only in the case number they pass.
                val node = target as RecomposeNode?
                AnimationFunction(11, node)
            }
            7 -> {
                val node = target as LifecycleItemNode?
                AnimationFunction(13, node)
            }
            8 -> {
                // Case 8 treats a missing predicate as accepting everything, so a null target
                // makes the function return true for any argument.
                val predicate = target as ValueCheck?
                if (predicate != null) predicate.accepts(o1) else true
            }
            9 -> {
                // Case 9 turns a scroll distance into a page change. It divides by the page size,
                // applies Rounding.round, adds the result to the current page, coerces it, and
                // stores it as the requested page. A zero page size gives Rounding.round(0)
                // instead of dividing by zero. For example, 250 with a page size of 100 is 2.5
                // before rounding.
                val holder = target as PagerScrollHolder
                val floatValue = o1 as Float
                val pagerState = holder.pagerState
                val pageDelta = Rounding.round(if (pagerState.pageSize() != 0) floatValue / pagerState.pageSize() else 0.0f)
                val page = pagerState.coercePage((pagerState.scrollPosition.currentPage as IntStateCell).read() + pageDelta)
                pagerState.requestedPage.write(page)
                Unit
            }
            10 -> {
                // Case 10 sends an analytics event, then starts a browser switch for the given URL
                // from the bridge's activity. If a navigation listener is set, it then collects
                // device metadata tied to a token read from that URL. Nothing after the event
                // happens when the activity reference has been cleared.
                val bridge = target as PopupBridgeHost
                val url = o1 as String?
                bridge.analytics.sendEvent("popup-bridge:started")
                val activity = bridge.activityRef.get() as ComponentActivity?
                if (activity != null) {
                    val options = OptionsHolder(25, false)
                    options.url = if (url != null) Uri.parse(url) else null
                    options.returnScheme = bridge.returnUrlScheme
                    val browserSwitch = bridge.browserSwitch
                    // The run block always yields either SwitchStarted or SwitchFailure; a failed
                    // capability check returns early from the block with its error, without
                    // launching.
                    val result: SwitchResult = run {
                        try {
                            browserSwitch.assertCanPerform(activity, options)
                        } catch (e: BrowserSwitchError) {
                            return@run SwitchFailure(e)
                        }
                        val browserSwitchUrl = options.url as Uri?
                        val returnScheme = options.returnScheme as String?
                        if (activity.isFinishing) {
                            SwitchFailure(BrowserSwitchError("Unable to start browser switch while host Activity is finishing."))
                        } else {
                            try {
                                // The request built here only supplies the pending state carried
                                // by SwitchStarted; the launch itself uses just the activity and
                                // URL.
                                val request = SwitchRequest(1, browserSwitchUrl, null, returnScheme, null)
                                browserSwitch.intentLauncher.launch(activity, browserSwitchUrl)
                                SwitchStarted(request.toPendingState())
                            } catch (e: ActivityNotFoundException) {
                                SwitchFailure(BrowserSwitchError("Unable to start browser switch without a web browser.", e))
                            } catch (e: BrowserSwitchError) {
                                SwitchFailure(BrowserSwitchError("Unable to start browser switch without a web browser.", e))
                            }
                        }
                    }
                    // Only a started switch is reported, asynchronously on the bridge's coroutine
                    // scope; a failure reports nothing further here, and any other result type
                    // throws. Metadata collection below runs whether the switch started or failed.
                    if (result is SwitchStarted) {
                        Launcher.launch(bridge.coroutineScope, null, ReportStartCoroutine(bridge, result, null), 3)
                    } else if (result !is SwitchFailure) {
                        throw UnexpectedBranchException(0)
                    }
                    val listener = bridge.navigationListener
                    if (listener != null) {
                        val collector = listener as MetadataCollector
                        if (url != null) {
                            val uri = Uri.parse(url)
                            // The token is read from the token query parameter, falling back to
                            // ba_token, and becomes an empty string when both are missing or
                            // rejected by v_2.E.
                            var token = uri.getQueryParameter("token")
                            val baToken = uri.getQueryParameter("ba_token")
                            if (token == null || v_2.E(token)) {
                                token = if (baToken != null && !v_2.E(baToken)) baToken else ""
                            }
                            val host = collector.host as ComponentActivity
                            val sharedPreferences = host.getSharedPreferences("PayPalOTC", 0)
                            // The installation identifier is created once from a random UUID and
                            // kept in shared preferences, so later calls reuse the same value.
                            var installationGuid = sharedPreferences.getString("InstallationGUID", null)
                            if (installationGuid == null) {
                                installationGuid = UUID.randomUUID().toString()
                                sharedPreferences.edit().putString("InstallationGUID", installationGuid).apply()
                            }
                            // Truncates the client token to at most 32 characters; an empty token
                            // stays empty.
                            val clientToken = token.substring(0, Math.min(token.length, 32))
                            try {
                                val sdk = FraudSdk.getInstance()
                                // The identifier must be 30 to 36 letters, digits or dashes. A
                                // freshly generated UUID string is 36 hex digits and dashes and so
                                // always passes; the check can fail only on a value already stored
                                // in preferences.
                                if (installationGuid == null || installationGuid.isEmpty()
                                    || !installationGuid.matches(Regex("^[a-zA-Z0-9-]*$"))
                                    || installationGuid.length > 36 || installationGuid.length < 30
                                ) {
                                    throw FraudSdkException("Application\u2019s Globally Unique Identifier (AppGUID) does not match the criteria, This is a string that identifies the merchant application that sets up Magnes on the mobile device. If the merchant app does not pass an AppGuid, Magnes creates one to identify the app. An AppGuid is an application identifier per-installation; that is, if a new instance of the app is installed on the mobile device, or the app is reinstalled, it will have a new AppGuid.\n ***AppGuid Criteria*** \n   Max length: 36 characters \n   Min Length: 30 characters \n   Regex: Letters, numbers and dashes only \n")
                                }
                                // Setup is done on the SDK instance before collectAndSubmit on
                                // every call, using the validated identifier and the host activity
                                // as context.
                                val settings = SetupSettings(1)
                                settings.sourceId = 12
                                settings.appGuid = installationGuid
                                settings.context = host
                                settings.environmentId = 1
                                sdk.setUp(settings)
                                sdk.collectAndSubmit(host, clientToken)
                            } catch (e: FraudSdkException) {
                                LogInstrumentation.e(
                                    "Exception",
                                    "Error fetching client metadata ID. Contact Braintree Support for assistance.",
                                    e
                                )
                            }
                        }
                    }
                }
                Unit
            }
            11 -> {
                // Case 11 passes B_2.b the handle info key and a CursorPlacement built from the
                // handle's current position, with the Cursor kind and the Middle anchor.
                val handle = target as CursorHandleState
                (o1 as B_2).b(
                    CursorSemantics.handleInfoKey,
                    CursorPlacement(CursorKind.Cursor, handle.position(), CursorAnchor.Middle, true)
                )
                Unit
            }
            12 -> {
                // Case 12 clamps a scroll delta so the offset stays between 0 and maxOffset,
                // applies it, and returns the delta actually used. For example, with offset 40 and
                // maxOffset 100, a delta of 80 is cut to 60 and a delta of -50 to -40.
                val limits = target as ScrollLimits
                var scrollDelta = o1 as Float
                val offset = limits.offset
                val attempted = offset.read() + scrollDelta
                val maxOffset = limits.maxOffset
                if (attempted > maxOffset.read()) {
                    scrollDelta = maxOffset.read() - offset.read()
                } else if (attempted < 0.0f) {
                    scrollDelta = -offset.read()
                }
                offset.write(offset.read() + scrollDelta)
                scrollDelta
            }
            13 -> {
                // Case 13 ignores its argument and completes the pending continuation with null.
                val continuation = target as PendingContinuation
                continuation.complete(null)
                Unit
            }
            14 -> {
                // Case 14 draws a platform Drawable to fill the scope. The packed size Long holds
                // the width as float bits in its high 32 bits and the height in its low 32 bits;
                // both are unpacked and truncated to ints for the bounds.
                val drawable = target as Drawable
                val scope = o1 as DrawingScope
                val canvas = scope.drawContext().canvas()
                drawable.setBounds(
                    0,
                    0,
                    Float.fromBits((scope.size() shr 32).toInt()).toInt(),
                    Float.fromBits((scope.size() and 0xffffffffL).toInt()).toInt()
                )
                drawable.draw(CanvasAdapter.nativeCanvas(canvas))
                Unit
            }
            15 -> {
                // Case 15 forwards the menu data to the node's callback, together with the node's
                // current value of the composition local AndroidCompositionLocals_androidKt.b.
                val menuNode = target as ContextMenuNode
                val menuData = o1 as MenuData
                menuNode.onMenuData.invoke(menuData, NodeLocals.currentValue(menuNode, AndroidCompositionLocals_androidKt.b))
                Unit
            }
            16 -> {
                // Case 16 swaps the roles: the argument is the function, and the captured MenuData
                // is passed to it.
                val menuData = target as MenuData
                (o1 as Function1<Any?, Any?>).invoke(menuData)
                Unit
            }
            17 -> {
                // Case 17 acts as a visitor. Each visited node must be a ContextMenuDataNode; its
                // data is handed to the captured g, and the branch returns true whenever it does
                // not throw.
                val visitor = target as g
                if (o1 !is ContextMenuDataNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                visitor.invoke(o1.data)
                true
            }
            18 -> {
                // Case 18 ignores its argument and only marks the transfer task as failed.
                val task = target as TransferTask
                task.hasFailed = true
                Unit
            }
            19 -> {
                val host = target as ScopedEffectHost?
                AnimationFunction(18, host)
            }
            else -> {
                // The fallback case draws the captured image at offset 0L, sized to the canvas
                // scope.
                val image = target as ImageHandle
                val scope = o1 as ContentDrawingScope
                DrawingScope.drawImage(scope, image, 0L, scope.canvasScope.size(), 0L, null, 250)
                Unit
            }
        }
    }
}
