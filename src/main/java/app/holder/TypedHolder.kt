/*
 * Wraps one object in a holder whose integer type code picks its role, and serves many unrelated
 * callbacks and helpers over that object. These include network and task callbacks, camera
 * capture-session failure cleanup, emoji text input, canvas inset, rotate, scale and translate, a
 * compare-and-set data-state cell, pointer-change tracking, custom-tab launching, settings parsing
 * and vector path parsing. Each constructor fixes the type code and the data object, and each
 * method casts data to the class its role needs. Calling a method meant for another role therefore
 * fails with a ClassCastException instead of doing partial work. The only state is the type code
 * and data, and parsePath replaces data when its float buffer outgrows the array.
 */
package app.holder

import analytics.EventListener
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.text.TextUtils
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.ComponentActivity
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.camera2.internal.compat.quirk.SmallDisplaySizeQuirk
import androidx.compose.ui.platform.u_2
import animation.AnimationStates
import animation.DecayAnimation
import cameracompat.CameraDeviceWrapper
import camerasession.CaptureSessionState
import camerasession.SessionStates
import camerasession.SyncCaptureSession
import camerasession.ValuePair
import camerasurface.HeldSurface
import cancellation.Cancellable
import checks.Checks
import collection.LongSparseMap
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.internal.measurement.X_2
import com.google.android.gms.internal.measurement.i0_2
import com.google.android.gms.internal.measurement.l0_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import continuation.ResumableContinuation
import customtabs.ActivityOptionsFactory
import customtabs.LocaleHeaders
import customtabs.ShareIdentity
import datastate.DataState
import datastate.DataTransformer
import datastate.FinalState
import datastate.LoadedState
import datastate.ReadFailureState
import datastate.TransformInput
import datastate.UninitializedState
import definitions.DefinitionStore
import devicequirks.DeviceQuirkRegistry
import disposables.Subscription
import drawing.DrawState
import emoji.EmojiEditHelper
import emojicore.EmojiRegistry
import emojiwidget.EmojiKeyListener
import emojiwidget.EmojiTextWatcher
import entries.DefinitionEntry
import focus.ShowKeyboardRunnable
import futures.ResultCallback
import geometry.GeometryChecks
import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import lambdas.LambdaBase
import layoutprefetch.PrefetchHandle
import lazylayout.LazyScrollState
import lazylayout.MeasuredLayoutInfo
import logging.CameraLogger
import mainthread.MainThreadTarget
import network.ResponseCallback
import network.ResponseHandler
import observable.ObservableSource
import observers.ChangeObserver
import org.json.JSONException
import org.json.JSONObject
import pointer.PointerChange
import pointer.PointerEventData
import pointer.PointerHistory
import preconditions.InternalChecks
import prefetchcallback.PrefetchCallback
import quirkset.QuirkSet
import reportcontext.ReportContext
import reporting.ErrorReporter
import scrolling.ScrollContext
import scrolling.ViewRequest
import settingsmodel.SettingsData
import settingsmodel.SettingsTransform
import settingsv3.SettingsV3Transform
import settingsv3.TimeSource
import shared.SharedHolder
import snapping.ApproachAnimation
import snapping.ApproachContinuation
import snapping.ApproachResult
import snapping.DecayApproach
import snapshots.Snapshots
import stateflow.StateCell
import stateflow.StateCells
import tabcolors.TabColorDefaults
import tasks.PendingTask
import tasks.TaskCompleteListener
import tasks.TaskHandle
import transforms.TransformRequest
import valueutil.Values
import vector.ObjectVector
import vectorpath.ArcToNode
import vectorpath.CloseNode
import vectorpath.CurveToNode
import vectorpath.FloatScanner
import vectorpath.HorizontalToNode
import vectorpath.LineToNode
import vectorpath.MoveToNode
import vectorpath.QuadToNode
import vectorpath.ReflectiveCurveToNode
import vectorpath.ReflectiveQuadToNode
import vectorpath.RelativeArcToNode
import vectorpath.RelativeCurveToNode
import vectorpath.RelativeHorizontalToNode
import vectorpath.RelativeLineToNode
import vectorpath.RelativeMoveToNode
import vectorpath.RelativeQuadToNode
import vectorpath.RelativeReflectiveCurveToNode
import vectorpath.RelativeReflectiveQuadToNode
import vectorpath.RelativeVerticalToNode
import vectorpath.VerticalToNode
import widget.EmojiEditText

/**
 * Multipurpose holder: [type] selects the role and [data] holds the wrapped object for that role.
 */
class TypedHolder : ApproachAnimation, ObservableSource, ResponseCallback, ResultCallback, DataTransformer,
    TaskCompleteListener {
    /**
     * Role code, fixed at construction; onFailure branches on it, with 20 selecting
     * capture-session handling and every other value selecting the synchronous-session cleanup.
     */
    @JvmField
    val type: Int

    /**
     * Mutable so parsePath can swap in a larger FloatArray; every other method only reads it and
     * casts it to the class its role expects.
     */
    @JvmField
    var data: Any?

    constructor(type: Int, data: Any?) {
        this.type = type
        this.data = data
    }

    /**
     * A plain Context is stored under type code 19.
     */
    constructor(context: Context) : this(19, context)

    /**
     * The function is stored as a LambdaBase under type 25, and transform later invokes it with
     * its input.
     */
    constructor(produceNewData: Function1<*, *>) : this(25, produceNewData as LambdaBase)

    /**
     * Type 8 wraps the edit text in an EmojiEditHelper, whose impl is what getKeyListener and
     * setEnabled read.
     */
    constructor(editText: EmojiEditText) : this(8, EmojiEditHelper(editText))

    /**
     * requireNonNull throws a NullPointerException for a null device before any wrapper is built.
     */
    constructor(device: CameraDevice?) : this(23, CameraDeviceWrapper(Objects.requireNonNull(device), null))

    /**
     * The flag is not stored; data starts as null for the given type.
     */
    constructor(type: Int, flag: Boolean) : this(type, null)

    /**
     * The target itself becomes data under type code 22.
     */
    constructor(target: MainThreadTarget?) : this(22, target) {
        Handler(Looper.getMainLooper())
    }

    /**
     * Picks a default data object per type code; for example, type 15 nests a type-16 holder whose
     * PendingTask complete() reaches through two levels, and any code not listed gets an
     * ObjectVector with 16 ViewRequest slots, as used by cancelAndRemoveAll and
     * resumeAndRemoveAll.
     */
    constructor(type: Int) : this(type, data = when (type) {
        5 -> SharedHolder(0.toByte(), 4)
        12 -> DefinitionStore()
        15 -> TypedHolder(16)
        16 -> PendingTask()
        18 -> SharedHolder(0.toByte(), 8)
        24 -> StateCells.create(UninitializedState.INSTANCE)
        26 -> LongSparseMap(null)
        28 -> DeviceQuirkRegistry.quirks.get(SmallDisplaySizeQuirk::class.java) as SmallDisplaySizeQuirk?
        else -> ObjectVector(0, arrayOfNulls<ViewRequest>(16))
    })

    /**
     * Type 29; the cast to a nullable quirk lets a null lookup pass through unchanged.
     */
    constructor(quirks: QuirkSet) : this(
        29,
        quirks.get(CaptureSessionOnClosedNotCalledQuirk::class.java) as CaptureSessionOnClosedNotCalledQuirk?
    )

    /**
     * Requires a SharedHolder as data; the returned Subscription comes straight from addObserver.
     */
    override fun subscribe(observer: ChangeObserver): Subscription = (data as SharedHolder).addObserver(observer)

    /**
     * Forwards all five arguments unchanged to the wrapped handler.
     */
    override fun onResponse(url: String?, status: Int, error: Throwable?, body: ByteArray?, headers: Map<*, *>?) {
        (data as ResponseHandler).handleResponse(url, status, error, body, headers)
    }

    override fun approach(
        scope: ScrollContext,
        offset: Float,
        velocity: Float,
        onAnimationStep: Function1<*, *>,
        continuation: ApproachContinuation
    ): Any? {
        // Starts a decay from an animation state with value 0 and the given velocity, using the
        // held DecayAnimation as the decay spec.
        val rawResult = DecayApproach.animateDecay(
            scope,
            offset,
            AnimationStates.create(0.0f, velocity, 28),
            data as DecayAnimation,
            onAnimationStep,
            continuation
        )
        // The suspension marker means the decay is still running and the continuation will be
        // resumed later, so it is returned as is for the caller to suspend.
        if (rawResult === COROUTINE_SUSPENDED) {
            return rawResult
        }
        return rawResult as ApproachResult
    }

    /**
     * The unchecked cast defers any parameter-type mismatch to a ClassCastException inside invoke.
     */
    @Suppress("UNCHECKED_CAST")
    override fun transform(input: TransformInput): Any? =
        ((data as LambdaBase) as Function1<TransformInput, Any?>).invoke(input)

    /**
     * Only works with the type-15 layout, an outer holder whose data is a holder of a PendingTask,
     * and completes that task with a null result.
     */
    fun complete() {
        ((data as TypedHolder).data as PendingTask).setResult(null)
    }

    /**
     * Copying every continuation first means the cancelling loop no longer indexes the vector, so
     * cancel handlers that change the vector cannot shift the indices.
     */
    fun cancelAndRemoveAll(cause: CancellationException?) {
        val requests = data as ObjectVector
        val count = requests.size
        val continuations = arrayOfNulls<Cancellable>(count)
        for (index in 0 until count) {
            continuations[index] = (requests.content[index] as ViewRequest).continuation
        }
        for (index in 0 until count) {
            continuations[index]!!.cancel(cause)
        }
        // An empty vector returns; any request still present after all cancels raises an
        // IllegalStateException, so each cancel is expected to remove its own request.
        if (requests.size == 0) {
            return
        }
        InternalChecks.throwIllegalState("uncancelled requests present")
    }

    /**
     * Reads the cell without changing it; updateState is the writer.
     */
    fun currentState(): DataState = (data as StateCell).value as DataState

    /**
     * A NumberKeyListener is returned unchanged so numeric input keeps its own filtering;
     * otherwise the listener is wrapped at most once, and null stays null.
     */
    fun getKeyListener(listener: KeyListener?): KeyListener? {
        if (listener !is NumberKeyListener) {
            // Fails on a missing helper before any wrapping happens.
            (data as EmojiEditHelper).impl as ValuePair
            // Already wrapped, so returning it avoids stacking a second emoji wrapper.
            if (listener is EmojiKeyListener) {
                return listener
            }
            if (listener == null) {
                return null
            }
            if (listener is NumberKeyListener) {
                return listener
            }
            return EmojiKeyListener(listener)
        }
        return listener
    }

    fun hideSoftInput() {
        // A null view returns silently, so hiding the keyboard before a view is attached does
        // nothing.
        val view = data as View? ?: return
        // The string is the input method service name, so the manager comes from the view's own
        // context; flag 0 requests no special hide behaviour.
        val imm = view.context.getSystemService("input_method") as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Shrinks the drawing size by the four insets and shifts the origin by left and top; for a
     * 100x50 size with left 10, top 4, right 5 and bottom 6, the new size is 85x40 and the
     * transform translates by (10, 4).
     */
    fun inset(left: Float, top: Float, right: Float, bottom: Float) {
        val drawState = data as DrawState
        val transform = drawState.canvasTransform()
        // The size is packed as two float bit patterns: width in the high half, height in the low half.
        val width = Float.fromBits((drawState.size() shr 32).toInt()) - (right + left)
        val height = Float.fromBits((drawState.size() and 0xFFFFFFFFL).toInt()) - (bottom + top)
        // Repacks the new width and height with the same layout as the original size: width bits
        // high, height bits low.
        val rect = ((width.toRawBits().toLong() and 0xFFFFFFFFL) shl 32) or
            (height.toRawBits().toLong() and 0xFFFFFFFFL)
        // A negative side throws before setSize, and so does NaN because it fails both
        // comparisons; for example, a width of 10 with insets 8 and 5 gives -3 and throws.
        if (!(width >= 0.0f && height >= 0.0f)) {
            GeometryChecks.throwIllegalArgument("Width and height must be greater than or equal to zero")
        }
        drawState.setSize(rect)
        transform.translate(left, top)
    }

    /**
     * Prepares the held intent in place and launches it with the URI as its data; because the same
     * intent object is mutated, extras from earlier launches stay on it.
     */
    fun launchUrl(activity: ComponentActivity?, uri: Uri?) {
        val launcher = data as SharedHolder
        val scExtras = launcher.intent as Intent
        // Adds the session extra with a null binder only when none exists, so a session already
        // set on the intent is kept.
        if (!scExtras.hasExtra("android.support.customtabs.extra.SESSION")) {
            val extras = Bundle()
            extras.putBinder("android.support.customtabs.extra.SESSION", null)
            scExtras.putExtras(extras)
        }
        scExtras.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", launcher.instantAppsEnabled)
        // Fails on missing colour defaults; their bundle is always empty.
        launcher.colorDefaults as TabColorDefaults
        scExtras.putExtras(Bundle())
        // Share state is written as 0 on every launch, replacing any earlier value.
        scExtras.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        val sdkVersion = Build.VERSION.SDK_INT
        // The Accept-Language header is added only when the locale string is non-empty and no such
        // header exists; an existing headers bundle is reused so its other headers survive.
        val languageString = LocaleHeaders.acceptLanguage()
        if (TextUtils.isEmpty(languageString).not()) {
            val bundle: Bundle = when {
                scExtras.hasExtra("com.android.browser.headers") -> scExtras.getBundleExtra("com.android.browser.headers")!!
                else -> Bundle()
            }
            val hasLanguage = bundle.containsKey("Accept-Language")
            if (hasLanguage.not()) {
                bundle.putString("Accept-Language", languageString)
                scExtras.putExtra("com.android.browser.headers", bundle)
            }
        }
        // From API level 34, activity options are created lazily if missing and share-identity is
        // turned off on them.
        if (sdkVersion >= 34) {
            if (launcher.activityOptions as ActivityOptions? == null) {
                launcher.activityOptions = ActivityOptionsFactory.create()
            }
            ShareIdentity.setEnabled(launcher.activityOptions as ActivityOptions, false)
        }
        // Below API 34 with no options set, the options bundle is null and the activity starts
        // without options.
        val options = (launcher.activityOptions as ActivityOptions?)?.toBundle()
        scExtras.setData(uri)
        // A null activity throws a NullPointerException here, after the intent has already been
        // changed.
        activity!!.startActivity(scExtras, options)
    }

    /**
     * Pairs the transformer with its completion callback in one request and queues it on the held
     * SharedHolder.
     */
    fun enqueueTransform(transformer: Function1<*, *>, onComplete: Function2<*, *, *>) {
        (data as SharedHolder).enqueue(TransformRequest(transformer, onComplete))
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): SettingsData {
        // getInt throws a JSONException when the version key is missing or not an integer.
        val version = json.getInt("settings_version")
        val transform: SettingsTransform
        // Only version 3 gets the version-3 transform; any other version logs an error and falls
        // back to a default transform, so parsing still returns settings.
        if (version != 3) {
            LogInstrumentation.e(
                "FirebaseCrashlytics",
                "Could not determine SettingsJsonTransform for settings version $version. Using default settings values.",
                null
            )
            transform = DefinitionEntry(13)
        } else {
            transform = SettingsV3Transform(14)
        }
        // data must be the TimeSource used by the transform.
        return transform.buildFromJson(data as TimeSource, json)
    }

    /**
     * Pairs each incoming pointer with its previous state and updates the stored history keyed by
     * pointer id; the result maps each id to its change.
     */
    fun produce(event: ValuePair, positionCalculator: u_2): H1_2 {
        val previousPointers = data as LongSparseMap
        val pointerData = event.first as List<*>
        val changes = LongSparseMap(pointerData.size)
        val size = pointerData.size
        for (index in 0 until size) {
            val eventData = pointerData[index] as PointerEventData
            val id = eventData.id
            // A pointer with no history gets its own current uptime and position as its previous
            // values and previousDown false, so a first-seen pressed pointer reads as a fresh
            // press.
            val previous = previousPointers.get(id) as PointerHistory?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousUptime = eventData.uptime
                previousPosition = eventData.position
                previousDown = false
            } else {
                previousUptime = previous.uptime
                previousDown = previous.down
                // History keeps the screen position, converted here by positionCalculator, so the
                // previous position is expressed in the same terms as the current event.
                previousPosition = positionCalculator.G(previous.positionOnScreen)
            }
            val changeId = eventData.id
            // LongSparseMap.put takes the value first and the key second, as in the history
            // updates below.
            changes.put(
                PointerChange(
                    changeId,
                    eventData.uptime,
                    eventData.position,
                    eventData.down,
                    eventData.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    eventData.type,
                    eventData.issuesEnterExit,
                    eventData.historical,
                    eventData.scrollDelta
                ),
                changeId
            )
            // Only pressed pointers stay in history; a release removes the id, so the next event
            // for that id starts with no history.
            val down = eventData.down
            if (down) {
                previousPointers.put(PointerHistory(eventData.uptime, eventData.positionOnScreen, down), id)
            } else {
                previousPointers.remove(id)
            }
        }
        return H1_2(changes, event)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e: Throwable) {
        // Type 20 handles a failed session open; every other type treats data as a synchronous
        // capture session whose surfaces must be released.
        when (type) {
            20 -> {
                val session = data as CaptureSessionState
                // Stopping the opener and reading the state under the session lock keeps the state
                // from changing between the check and finishClose.
                synchronized(session.sessionLock) {
                    session.opener.stop()
                    val state = SessionStates.ordinalOf(session.state)
                    // Only when the state ordinal is 4, 5 or 6 and the failure is not a
                    // cancellation is the failure logged and the session closed; other states are
                    // left to their own paths.
                    if ((state == 4 || state == 5 || state == 6) && e !is CancellationException) {
                        CameraLogger.warn(
                            "CaptureSession",
                            "Opening session with fail " + SessionStates.nameOf(session.state),
                            e
                        )
                        session.finishClose()
                    }
                }
            }

            else -> {
                // Surfaces are released under the session lock and the list is nulled, so a later
                // cleanup finds nothing left to release twice.
                val output = data as SyncCaptureSession
                synchronized(output.lock) {
                    val map = output.heldSurfaces
                    if (map != null) {
                        for (outputConfig in map as List<HeldSurface>) {
                            outputConfig.release()
                        }
                        output.heldSurfaces = null
                    }
                }
                output.stateTracker.markClosed()
                val captureSessionWrappers = output.repository
                // Sessions listed before this one in the creating list are closed the same way,
                // while those after it are left alone; if this session is not in the list, every
                // listed session is closed.
                for (other in captureSessionWrappers.creatingSessions() as ArrayList<SyncCaptureSession>) {
                    if (other === output) {
                        break
                    }
                    synchronized(other.lock) {
                        val map2 = other.heldSurfaces
                        if (map2 != null) {
                            for (surface in map2 as List<HeldSurface>) {
                                surface.release()
                            }
                            other.heldSurfaces = null
                        }
                    }
                    other.stateTracker.markClosed()
                }
                // Finally removes the failed session from the creating set under the repository
                // lock.
                synchronized(captureSessionWrappers.lock) {
                    (captureSessionWrappers.creatingSet as LinkedHashSet<Any?>).remove(output)
                }
            }
        }
    }

    /**
     * Results are ignored; any result that is neither null nor a Void throws a ClassCastException.
     */
    override fun onSuccess(result: Any?) {
        // Every variant expects an empty (Void) result and ignores it.
        result as Void?
    }

    fun register(definition: DefinitionEntry) {
        // The return value of register is discarded.
        Values.discard((data as DefinitionStore).register(definition))
    }

    fun registerEventListener(listener: EventListener?) {
        val measurement = data as l0_2
        val listeners = measurement.c
        val wrapper: i0_2
        // Checking for a duplicate and adding the pair under the list's lock stops two threads
        // from both registering the same listener; duplicates are matched by equality with each
        // pair's first element.
        synchronized(listeners) {
            for (index in 0 until listeners.size) {
                if (listener!! == (listeners[index] as Pair<*, *>).first) {
                    LogInstrumentation.w("FA", "OnEventListener already registered.")
                    return
                }
            }
            wrapper = i0_2(listener)
            listeners.add(Pair(listener, wrapper))
        }
        // Direct registration is tried first when f is set; the listed exception types only log
        // and fall through to the call below, and any other exception is rethrown.
        if (measurement.f != null) {
            try {
                measurement.f.registerOnMeasurementEventListener(wrapper)
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException,
                    is IllegalStateException, is NetworkOnMainThreadException, is NullPointerException,
                    is SecurityException, is UnsupportedOperationException -> LogInstrumentation.w(
                        "FA",
                        "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                    )

                    else -> throw e
                }
            }
        }
        // Reached when f is null or direct registration failed with one of the caught exceptions;
        // the same wrapper that was stored in the list is passed on.
        measurement.a(X_2(measurement, wrapper, 4))
    }

    /**
     * Resumes each waiting request with Unit in order, then empties the vector; unlike
     * cancelAndRemoveAll it reads the vector directly while resuming.
     */
    fun resumeAndRemoveAll() {
        val requests = data as ObjectVector
        for (index in 0 until requests.size) {
            (requests.content[index] as ViewRequest).continuation.resumeWith(Result.success(Unit))
        }
        requests.clear()
    }

    /**
     * Rotates about the pivot by moving the origin to it, rotating, then moving back; for a pivot
     * of (50, 20) the sequence is translate(50, 20), rotate, then translate(-50, -20).
     */
    fun rotate(degrees: Float, pivot: Long) {
        val matrix = (data as DrawState).canvasTransform()
        // The pivot is packed as two float bit patterns: x in the high half, y in the low half.
        val pivotX = (pivot shr 32).toInt()
        val pivotY = (pivot and 0xFFFFFFFFL).toInt()
        matrix.translate(Float.fromBits(pivotX), Float.fromBits(pivotY))
        matrix.rotate(degrees)
        matrix.translate(-Float.fromBits(pivotX), -Float.fromBits(pivotY))
    }

    /**
     * Same pivot unpacking as rotate: x in the high 32 bits, y in the low 32 bits, each read as a
     * float.
     */
    fun scale(scaleX: Float, scaleY: Float, pivot: Long) {
        val matrix = (data as DrawState).canvasTransform()
        val pivotX = (pivot shr 32).toInt()
        val pivotY = (pivot and 0xFFFFFFFFL).toInt()
        // Translating to the pivot and back keeps the pivot point fixed while the scale applies
        // around it.
        matrix.translate(Float.fromBits(pivotX), Float.fromBits(pivotY))
        matrix.scale(scaleX, scaleY)
        matrix.translate(-Float.fromBits(pivotX), -Float.fromBits(pivotY))
    }

    /**
     * Does nothing when the state already matches the request, so repeated calls with the same
     * value have no effect.
     */
    fun setEnabled(enabled: Boolean) {
        val installed = ((data as EmojiEditHelper).impl as ValuePair).second as EmojiTextWatcher
        if (installed.enabled != enabled) {
            if (installed.initCallback != null) {
                val registry = EmojiRegistry.getInstance()!!
                val extractor = installed.initCallback
                Checks.requireNonNull(extractor, "initCallback cannot be null")
                val lock = registry.initLock
                // The init callback is removed under the registry's write lock so it cannot run
                // while the enabled flag is being flipped.
                lock.writeLock().lock()
                try {
                    registry.initCallbacks.remove(extractor)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            installed.enabled = enabled
            // Enabling reprocesses the current text at once with the registry's load state instead
            // of waiting for the next edit.
            if (enabled) {
                EmojiTextWatcher.processText(installed.editText, EmojiRegistry.getInstance().loadState())
            }
        }
    }

    /**
     * A successful task resumes with its result; any other outcome reports the exception when one
     * exists and resumes with null, so the waiting coroutine never receives an exception from this
     * path.
     */
    override fun onComplete(task: TaskHandle) {
        val continuation = data as ResumableContinuation
        if (task.succeeded()) {
            continuation.resumeWith(Result.success(task.result()))
            return
        }
        val exception = task.exception()
        if (exception != null) {
            ErrorReporter.report(exception, ReportContext.DEFAULT, 2)
        }
        continuation.resumeWith(Result.success(null))
    }

    fun showSoftInput() {
        // A null view returns silently.
        val view = data as View? ?: return
        // A text editor, or any view in edit mode, takes focus itself; otherwise the window's
        // current focus is used, and failing that the content root view.
        val focusedChild = if (view.isInEditMode || view.onCheckIsTextEditor()) {
            view.requestFocus()
            view
        } else {
            view.rootView.findFocus()
        }
        val actualFocusedChild = focusedChild ?: view.rootView.findViewById<View>(android.R.id.content)
        // The keyboard is requested only when the chosen view has window focus, and it is posted
        // so it runs after the view's pending work.
        if (actualFocusedChild != null && actualFocusedChild.hasWindowFocus()) {
            actualFocusedChild.post(ShowKeyboardRunnable(actualFocusedChild, 0))
        }
    }

    /**
     * Moves the canvas origin by (left, top) and changes nothing else.
     */
    fun translate(left: Float, top: Float) {
        (data as DrawState).canvasTransform().translate(left, top)
    }

    /**
     * Retries until compareAndSet succeeds, so a concurrent update between the read and the write
     * forces a fresh decision on the newer value.
     */
    fun updateState(newState: DataState) {
        val cell = data as StateCell
        do {
            val currentValue = cell.value
            val currentState = currentValue as DataState
            // A read failure or uninitialized state is always replaced, a loaded state only by a
            // strictly newer version (version 3 gives way to 5 but not to 3), and a final state is
            // never replaced.
            val nextState = when (currentState) {
                is ReadFailureState -> newState
                UninitializedState.INSTANCE -> newState
                is LoadedState -> if (newState.version > currentState.version) {
                    newState
                } else {
                    currentState
                }

                is FinalState -> currentState
                else -> throw NoWhenBranchMatchedException()
            }
        } while (!cell.compareAndSet(currentValue, nextState))
    }

    /**
     * Path parsing assumes the parser holder's data is a FloatArray, and any larger buffer it
     * grows is kept for later calls.
     */
    companion object {
        /**
         * Parses path data into path nodes, using the holder's [data] as a growable float buffer.
         */
        @JvmStatic
        fun parsePath(parser: TypedHolder, value: String): ArrayList<Any> {
            val result: ArrayList<Any> = ArrayList()
            var end = value.length
            var start = 0
            // Every character with code 32 or below counts as whitespace here, control characters
            // included, and is trimmed from both ends.
            while (start < end && value[start].code <= 32) {
                ++start
            }
            while (end > start && value[end - 1].code <= 32) {
                --end
            }
            var currentIndex = start
            var consumedFloats = 0
            while (currentIndex < end) {
                var lookAhead = currentIndex + 1
                var c = '\u0000'
                // Skip ahead to the next command letter; 'e' belongs to numbers.
                while (true) {
                    lookAhead = currentIndex + 1
                    c = value[currentIndex]
                    val lower = c.code or 0x20
                    // OR-ing 0x20 folds upper case into lower case, and the product is at most
                    // zero only for codes from 'a' to 'z', so this stops on any ASCII letter
                    // except 'e' or 'E'.
                    if ((lower - 122) * (lower - 97) <= 0 && lower != 101) {
                        break
                    }
                    // Reaching the end without a command letter sets the null sentinel, which
                    // makes the loop below skip the rest.
                    if (lookAhead >= end) {
                        c = '\u0000'
                        break
                    }
                    currentIndex = lookAhead
                }
                if (c == '\u0000') {
                    currentIndex = lookAhead
                    continue
                }
                val lower = c.code or 0x20
                // A close command takes no numbers, so scanning is skipped; for every other
                // command, numbers are read until one fails to parse or the input ends.
                if (lower != 122) {
                    while (lookAhead < end && value[lookAhead].code <= 32) {
                        ++lookAhead
                    }
                    // Arc flags are single characters and may be written without separators.
                    val isArc = lower == 97
                    consumedFloats = 0
                    var number: Float
                    do {
                        // Arc flags at argument indexes 3 and 4 are read from a single character
                        // each, so "0 1150 50" yields 0, 1, 1, 50 and 50.
                        val packed: Long = if (isArc && 3 <= consumedFloats && consumedFloats < 5) {
                            FloatScanner.nextFloat(value, lookAhead, Math.min(lookAhead + 1, end))
                        } else {
                            FloatScanner.nextFloat(value, lookAhead, end)
                        }
                        // High half: next index; low half: float bits (NaN when nothing was read).
                        lookAhead = (packed ushr 32).toInt()
                        number = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
                        if (!number.isNaN()) {
                            // The buffer doubles as soon as it is full, which keeps at least one
                            // free slot for the next write; with 8 slots, the 8th value moves
                            // everything into a 16-slot array.
                            val buffer = parser.data as FloatArray
                            val newCount = consumedFloats + 1
                            buffer[consumedFloats] = number
                            if (newCount >= buffer.size) {
                                val newData = FloatArray(newCount * 2)
                                parser.data = newData
                                buffer.copyInto(newData, 0, 0, buffer.size)
                            }
                            consumedFloats = newCount
                        }
                        // Whitespace and commas both separate numbers and are skipped before the
                        // next read.
                        while (lookAhead < end && (value[lookAhead].code <= 32 || value[lookAhead] == ',')) {
                            ++lookAhead
                        }
                    } while (lookAhead < end && !number.isNaN())
                }
                // Read again because growth above may have replaced the buffer.
                val args = parser.data as FloatArray
                when (c) {
                    'A' -> {
                        // Values are taken in groups of seven and leftovers that do not fill a
                        // group are dropped; 9 values give one arc, and a nonzero flag value means
                        // true.
                        for (j in 0..consumedFloats - 7 step 7) {
                            result.add(
                                ArcToNode(
                                    args[j],
                                    args[j + 1],
                                    args[j + 2],
                                    java.lang.Float.compare(args[j + 3], 0.0f) != 0,
                                    java.lang.Float.compare(args[j + 4], 0.0f) != 0,
                                    args[j + 5],
                                    args[j + 6]
                                )
                            )
                        }
                    }

                    'C' -> {
                        for (j in 0..consumedFloats - 6 step 6) {
                            result.add(CurveToNode(args[j], args[j + 1], args[j + 2], args[j + 3], args[j + 4], args[j + 5]))
                        }
                    }

                    'H' -> {
                        // Each value becomes its own horizontal node, so "H 5 10" adds two nodes.
                        for (j in 0..consumedFloats - 1) {
                            result.add(HorizontalToNode(args[j]))
                        }
                    }

                    'L' -> {
                        for (j in 0..consumedFloats - 2 step 2) {
                            result.add(LineToNode(args[j], args[j + 1]))
                        }
                    }

                    'M' -> {
                        // The first pair becomes a move and every later pair an implicit line;
                        // fewer than two values add nothing.
                        val last = consumedFloats - 2
                        if (last >= 0) {
                            result.add(MoveToNode(args[0], args[1]))
                            for (j in 2..last step 2) {
                                result.add(LineToNode(args[j], args[j + 1]))
                            }
                        }
                    }

                    'Q' -> {
                        for (j in 0..consumedFloats - 4 step 4) {
                            result.add(QuadToNode(args[j], args[j + 1], args[j + 2], args[j + 3]))
                        }
                    }

                    'S' -> {
                        for (j in 0..consumedFloats - 4 step 4) {
                            result.add(ReflectiveCurveToNode(args[j], args[j + 1], args[j + 2], args[j + 3]))
                        }
                    }

                    'T' -> {
                        for (j in 0..consumedFloats - 2 step 2) {
                            result.add(ReflectiveQuadToNode(args[j], args[j + 1]))
                        }
                    }

                    'V' -> {
                        for (j in 0..consumedFloats - 1) {
                            result.add(VerticalToNode(args[j]))
                        }
                    }

                    'Z', 'z' -> result.add(CloseNode.INSTANCE)

                    'a' -> {
                        for (j in 0..consumedFloats - 7 step 7) {
                            result.add(
                                RelativeArcToNode(
                                    args[j],
                                    args[j + 1],
                                    args[j + 2],
                                    java.lang.Float.compare(args[j + 3], 0.0f) != 0,
                                    java.lang.Float.compare(args[j + 4], 0.0f) != 0,
                                    args[j + 5],
                                    args[j + 6]
                                )
                            )
                        }
                    }

                    'c' -> {
                        for (j in 0..consumedFloats - 6 step 6) {
                            result.add(
                                RelativeCurveToNode(args[j], args[j + 1], args[j + 2], args[j + 3], args[j + 4], args[j + 5])
                            )
                        }
                    }

                    'h' -> {
                        for (j in 0..consumedFloats - 1) {
                            result.add(RelativeHorizontalToNode(args[j]))
                        }
                    }

                    'l' -> {
                        for (j in 0..consumedFloats - 2 step 2) {
                            result.add(RelativeLineToNode(args[j], args[j + 1]))
                        }
                    }

                    'm' -> {
                        // Same rule as M but relative: the first pair moves and the remaining
                        // pairs draw relative lines.
                        val last = consumedFloats - 2
                        if (last >= 0) {
                            result.add(RelativeMoveToNode(args[0], args[1]))
                            for (j in 2..last step 2) {
                                result.add(RelativeLineToNode(args[j], args[j + 1]))
                            }
                        }
                    }

                    'q' -> {
                        for (j in 0..consumedFloats - 4 step 4) {
                            result.add(RelativeQuadToNode(args[j], args[j + 1], args[j + 2], args[j + 3]))
                        }
                    }

                    's' -> {
                        for (j in 0..consumedFloats - 4 step 4) {
                            result.add(RelativeReflectiveCurveToNode(args[j], args[j + 1], args[j + 2], args[j + 3]))
                        }
                    }

                    't' -> {
                        for (j in 0..consumedFloats - 2 step 2) {
                            result.add(RelativeReflectiveQuadToNode(args[j], args[j + 1]))
                        }
                    }

                    'v' -> {
                        for (j in 0..consumedFloats - 1) {
                            result.add(RelativeVerticalToNode(args[j]))
                        }
                    }

                    else -> throw IllegalArgumentException("Unknown command for: $c")
                }
                // Continues from where number scanning stopped, which for a close command is just
                // past the letter.
                currentIndex = lookAhead
            }
            return result
        }

        /**
         * Reads the current layout info and schedules a prefetch for the given transition using
         * that layout's child constraints.
         */
        @JvmStatic
        fun resolveTransition(holder: TypedHolder, rawTransition: Int): PrefetchHandle {
            val scrollState = holder.data as LazyScrollState
            // Read the layout info without registering a snapshot read.
            val snapshot = Snapshots.current()
            val readObserver = snapshot?.readObserver()
            val previous = Snapshots.makeCurrentNonObservable(snapshot)
            val layoutInfo = try {
                scrollState.layoutInfoState.value as MeasuredLayoutInfo
            } finally {
                Snapshots.restoreNonObservable(snapshot, previous, readObserver)
            }
            return scrollState.prefetchState.schedulePrefetch(
                rawTransition,
                layoutInfo.childConstraints,
                scrollState.prefetchScope,
                PrefetchCallback(rawTransition, layoutInfo)
            )
        }
    }
}
