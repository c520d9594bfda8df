/*
 * Adapts one stored delegate object to whichever of many callback, animation, camera-frame,
 * crypto-provider, layout and result interfaces a caller needs, with the int kind recording the
 * role the instance was built for. Each constructor fixes kind and either builds the delegate or
 * takes it as given. After that, each interface method casts delegate to the type it expects and
 * forwards to it, so calling a method that does not match the delegate throws ClassCastException.
 * Only attachCompleter reads kind after construction. The spring constructors nest: kind 26 wraps
 * either a kind 25 instance or a single spring in a FloatVectorSpec, and the VectorSpec methods
 * forward to that.
 */
package app.wrapper

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.Surface
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.e_2
import com.google.android.gms.internal.measurement.H1_2
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.serialization.descriptors.SerialDescriptor
import java.security.GeneralSecurityException
import java.security.Provider
import java.security.Security
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException
import adapters.ForwardingListener
import animation.AnimVector
import animation.FloatSpec
import animation.FloatSpring
import animation.IndexedAnimations
import animation.VectorSpec
import buffers.CapacityBuffer
import callback.IndexedCallback
import camera.FrameListener
import camera.FrameSource
import camera.Tags
import capture.FrameMetadata
import component.ComponentState
import concurrent.CompleterResolver
import concurrent.ResultCompleter
import crashlytics.CrashController
import crashlytics.CrashHandlerTask
import crypto.EngineStrategy
import crypto.ProviderEngine
import di.DependencyProvider
import diagnostics.StateErrors
import events.EventReceiver
import future.ChainedFuture
import future.CombinedFuture
import future.ResultCallback
import host.CallbackRegistry
import imaging.ImageFrame
import imaging.SettableFrame
import inject.InstanceProvider
import layout.BoundsCallback
import layout.ItemLayoutParams
import measurement.AnalyticsConnectionImpl
import meta.InfoHolder
import profile.InstallDiagnostics
import schema.CacheKey
import settings.AppSettings
import spring.SingleSpringAnimations
import store.ManagedValues
import store.StoreOwner
import tasks.AsyncResult
import tasks.ResultContinuation
import tasks.TaskCompleteListener
import ui.Node
import util.Checks
import util.TaskFactory
import vector.FloatVectorSpec

class DelegatingWrapper : InstanceProvider, FrameSource, ResultCallback, CompleterResolver, TaskCompleteListener, EngineStrategy, InstallDiagnostics, BoundsCallback, EventReceiver, ResultContinuation, VectorSpec, IndexedAnimations, StoreOwner {
    /**
     * Set once by a constructor and never reassigned; every forwarding method casts it to its own
     * expected type.
     */
    @JvmField
    val delegate : Any?

    // Selects which of the implemented roles this instance serves
    @JvmField
    val kind : Int

    constructor(kind : Int) {
        this.kind = kind
        // Any kind without a case here gets an empty HashSet.
        when (kind) {
            9 -> delegate = ConcurrentHashMap<Any, Any>(16)
            // The third argument true makes iteration follow access order, so the least recently
            // accessed entry comes first.
            24 -> delegate = LinkedHashMap<Any, Any>(0, 0.75F, true)
            11 -> {
                delegate = CapacityBuffer(5)
            }
            27 -> {
                val store = ManagedValues()
                delegate = store
                with(store) {
                    // A released store is left alone. Otherwise, entering a second time is
                    // reported through StateErrors, and then the store enters composition and is
                    // flagged as being in it.
                    if (!released) {
                        if (inComposition) StateErrors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                        enterComposition()
                        inComposition = true
                    }
                }
            }
            else -> {
                delegate = HashSet<Any?>()
            }
        }
    }

    constructor(builder: CrashHandlerTask, crashPromptProvider: String) {
        this.kind = 23
        delegate = builder
    }

    /**
     * With a stateMachine, this builds a kind 25 wrapper holding one spring per dimension. Without
     * one, it uses a single spring whose third argument is 0.01.
     */
    constructor(dampingRatio: Float, stiffness: Float, stateMachine: AnimVector?) {
        this.kind = 26
        val animatable : VectorSpec
        if (stateMachine != null) {
            animatable = DelegatingWrapper(stateMachine, dampingRatio, stiffness)
        } else {
            val single = SingleSpringAnimations()
            animatable = single
            single.spec = FloatSpring(dampingRatio, stiffness, 0.01F)
        }

        delegate = FloatVectorSpec(animatable)
    }

    constructor(stateMachine : AnimVector, dampingRatio: Float, stiffness: Float) {
        this.kind = 25
        val dimension = stateMachine.size()
        val array = arrayOfNulls<FloatSpring>(dimension)
        for (i in 0 until dimension) {
            // Every spring shares damping and stiffness and takes its third argument from the
            // matching element of stateMachine; a 3-element vector yields springs at indices 0, 1
            // and 2.
            array[i] = FloatSpring(dampingRatio, stiffness, stateMachine.get(i))
        }

        delegate = array
    }

    /**
     * Used when the delegate is built elsewhere, such as kind 4 with a ChainedFuture, which
     * attachCompleter expects.
     */
    constructor(kind: Int, delegate: Any?) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(websocketHandler : CallbackRegistry, handshakeRequest : ComponentState) {
        kind = 14
        delegate = handshakeRequest

        // The registry gets an IndexedCallback holding this instance, so it keeps a reference to
        // it from construction onward.
        websocketHandler.register(IndexedCallback(1, this@DelegatingWrapper))
    }

    override fun get(): Any {
        // Gets a Context from the provider and returns its package name. A null name becomes a
        // NullPointerException instead of a null return.
        return with(delegate as DependencyProvider) {
            with(this.get()) {
                (this as Context).packageName
            }?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
    }

    override fun get(index: Int): FloatSpec = (delegate as Array<FloatSpring>)[index]

    /**
     * Only kind 4 treats delegate as a ChainedFuture; every other kind expects a CombinedFuture.
     * Both branches reject a second completer through checkState and then return a descriptive
     * string.
     */
    override fun attachCompleter(input : ResultCompleter): Any = when (kind) {
        4 -> {
            val chain = delegate as ChainedFuture
            Checks.checkState("The result can only set once!", chain.completer == null)
            with(chain) { completer = input }

            "FutureChain[$chain]"
        }
        else -> {
            val future = delegate as CombinedFuture
            Checks.checkState("The result can only set once!", future.completer == null)
            future.completer = input
            "ListFuture[$this]"
        }
    }

    override fun getHeight() : Int = (delegate as H1_2).b()

    override fun isInfinite(): Boolean {
        return false
    }

    override fun close() = (delegate as H1_2).close()

    override fun getWidth(): Int = (delegate as H1_2).d()

    override fun getDurationNanos(dv1: AnimVector?, dv2: AnimVector?, out: AnimVector?): Long {
        return (delegate as FloatVectorSpec).getDurationNanos(dv1,dv2,out)
    }

    override fun getValueFromNanos(i: Long, dv1: AnimVector?, dv2: AnimVector?, out: AnimVector?): AnimVector {
        return (delegate as FloatVectorSpec).getValueFromNanos(i, dv1, dv2, out)
    }

    /**
     * The delegate's frame goes through wrapFrame, so a null frame stays null.
     */
    override fun acquireNextFrame(): ImageFrame? = wrapFrame((delegate as H1_2).g())

    override fun getSurface(): Surface = (delegate as H1_2).getSurface()

    override fun getFormat(): Int = (delegate as H1_2).h()

    override fun getChildStart(child: View): Int {
        with(child.layoutParams as ItemLayoutParams) {
            // Returns the top edge outside decoration and margin: top 100, decor inset 8 and
            // margin 4 give 88.
            return child.top - (child.layoutParams as ItemLayoutParams).decorInsets.top - topMargin
        }
    }

    override fun clearListener() = (delegate as H1_2).j()

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes with no case here, such as 9, leave message empty but are still logged and recorded.
     */
    override fun onResultReceived(diagnosticCode : Int, arg : Any?) {
        var message = ""
        when(diagnosticCode) {
            1 -> message = "RESULT_INSTALL_SUCCESS"

            2 -> message = "RESULT_ALREADY_INSTALLED"

            3 -> message = "RESULT_UNSUPPORTED_ART_VERSION"

            4 -> message = "RESULT_NOT_WRITABLE"

            5 -> message = "RESULT_DESIRED_FORMAT_UNSUPPORTED"

            6 -> message = "RESULT_BASELINE_PROFILE_NOT_FOUND"

            7 -> message = "RESULT_IO_EXCEPTION"

            8 -> message = "RESULT_PARSE_EXCEPTION"

            10 -> message = "RESULT_INSTALL_SKIP_FILE_SUCCESS"

            11 -> message = "RESULT_DELETE_SKIP_FILE_SUCCESS"
        }

        // Error results carry the causing throwable
        when (diagnosticCode) {
            // Codes 6 to 8 are logged at error level with arg cast to Throwable, so arg must be a
            // Throwable or null for them.
            6, 7, 8 -> Log.e("ProfileInstaller", message, arg as Throwable?)
            else -> Log.d("ProfileInstaller", message)
        }
        (delegate as ProfileInstallReceiver).setResultCode(diagnosticCode)
    }

    override fun getParentStart(): Int = (delegate as e_2).B()

    override fun then(settingsData: Any?): AsyncResult {
        val settings = settingsData as AppSettings?
        with((delegate as CrashHandlerTask).controller) {
            // With no settings no report can be sent, so the result completes with null instead of
            // failing.
            if (settings == null) {
                LogInstrumentation.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null)
                return TaskFactory.forResult(null)
            }

            // The combined result waits for both tasks: processing pending crash data and sending
            // reports on the background worker's executor.
            return TaskFactory.whenAll(
                Arrays.asList(*arrayOf(
                    CrashController.processPending(this),
                    reportManager.sendReports(null, backgroundWorker.executor)
                ))
            )
        }
    }

    override fun getEndVelocity(dv1: AnimVector?, dv2: AnimVector?, out: AnimVector?): AnimVector {
        return (delegate as FloatVectorSpec).getEndVelocity(dv1,dv2,out)
    }

    /**
     * A timeout fails the completer. Any other failure completes it with an empty list, so callers
     * see no results rather than an error.
     */
    override fun onFailure(t: Throwable) {
        if (t is TimeoutException) {
            (delegate as ResultCompleter).setException(t)
        }
        else (delegate as ResultCompleter).set(Collections.EMPTY_LIST)
    }

    /**
     * ArrayList copies the received list, so the completer's value is a separate list object.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(transformed: Any?) {
        (delegate as ResultCompleter).set(ArrayList(transformed as List<*>))
    }

    override fun getVelocityFromNanos(v: Long, i: AnimVector?, i1: AnimVector?, i2: AnimVector?): AnimVector {
        return (delegate as FloatVectorSpec).getVelocityFromNanos(v, i, i1, i2)
    }

    override fun getParentEnd(): Int {
        with(delegate as e_2) {
            return this.n - y()
        }
    }

    @Throws(GeneralSecurityException::class)
    override fun getInstance(confSection: String): Any {
        // Providers are tried in this order, and names not registered with Security are skipped.
        val providerNames = arrayOf("GmsCore_OpenSSL", "AndroidOpenSSL", "Conscrypt")

        var providers = mutableListOf<Provider?>()
        for (provider in providerNames) {
            val preferredProvider = Security.getProvider(provider)
            if (preferredProvider != null)
                providers.add(preferredProvider)
        }

        val iterator = providers.iterator()
        var parsed: Exception? = null
        // Returns from the first provider whose engine lookup succeeds; later providers are not
        // tried.
        while (iterator.hasNext()) {
            val tag = iterator.next()
            try {
                return (delegate as ProviderEngine).getInstance(confSection, tag)
            } catch (e: Exception) {
                // Keep the first failure as the cause
                if (parsed == null)
                    parsed = e
            }
        }
        // Reached when every provider failed or none was installed. When none was installed, the
        // cause is null.
        throw GeneralSecurityException("No good Provider found.", parsed)
    }


    /**
     * Before reaching the delegate, the listener is wrapped in a ForwardingListener that holds
     * this instance, with 2 as its first argument.
     */
    override fun setListener(listener: FrameListener, executor : Executor) : Unit = (delegate as H1_2).t(ForwardingListener(2, this, listener), executor)

    override fun getChildAt(index: Int): View = (delegate as e_2).t(index)

    /**
     * Each completed task counts the latch down once, so a latch created with count N releases
     * waiters after N completions.
     */
    override fun onComplete(task: AsyncResult) = (delegate as CountDownLatch).countDown()

    override fun getMaxFrames(): Int = (delegate as H1_2).x()

    override fun getChildEnd(child: View): Int {
        with(child.layoutParams as ItemLayoutParams) {
            // Returns the bottom edge outside decoration and margin: bottom 200, decor inset 8 and
            // margin 4 give 212.
            return child.bottom + (child.layoutParams as ItemLayoutParams).decorInsets.bottom + bottomMargin
        }
    }

    /**
     * Forwards the bundle as an analytics event under the fixed origin and name strings shown.
     */
    override fun onEvent(bundle: Bundle) = (delegate as AnalyticsConnectionImpl).logEvent("clx","_ae", bundle)

    companion object {
        // Volatile so that a write on one thread is visible to reads on others; nothing in this
        // class assigns it.
        @Volatile
        @JvmField
        var instance : DelegatingWrapper? = null

        // The wrapper gets a Size from the frame's width and height, plus metadata carrying the
        // frame's timestamp with default tags.
        @JvmStatic
        fun wrapFrame(frame: ImageFrame?): SettableFrame? = if (frame == null) null else
            SettableFrame(frame, Size(frame.width, frame.height), InfoHolder(FrameMetadata(null, Tags.DEFAULT, frame.info.timestamp)))
    }


    override fun acquireLatestFrame(): ImageFrame? = wrapFrame((delegate as H1_2).A())

    fun requireNode() {
        // Only checks the delegate's type: it throws ClassCastException unless delegate is a Node.
        delegate as Node
    }

    /**
     * Looks up the value cached for [descriptor] under [key], or null if there is none.
     */
    fun findSerializer(descriptor: SerialDescriptor, key: CacheKey): Any? {
        // The first level is keyed by descriptor; a descriptor with no inner map gives null
        // without looking at key.
        val registeredSerializers = (delegate as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?

        return registeredSerializers?.get(key)
    }



    fun removeChildAt(index: Int) {
        with(delegate as RecyclerView) {
            val child = getChildAt(index)
            // A missing child skips the per-view cleanup, but the slot at index is still removed.
            if (child != null) {
                m(child)
                child.clearAnimation()
            }
            removeViewAt(index)
        }
    }
}
