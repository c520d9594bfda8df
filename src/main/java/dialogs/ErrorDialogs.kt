package dialogs

import android.content.Context
import android.content.res.Resources
import app.compose.ErrorType
import app.compose.TcgAlertConfig
import app.navigation.DelegatingComponentContext
import app.navigation.ModalPresenter
import app.navigation.NavigationIntent
import app.navigation.RefreshEvent
import app.navigation.ScreenNavigator
import app.navigation.SecondaryMarker
import com.arkivanov.decompose.Cancellation
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.value.Value
import com.arkivanov.essenty.backhandler.BackCallback
import com.arkivanov.essenty.lifecycle.doOnDestroy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import kotlin.reflect.KClass

/**
 * Base class of the screen components. It holds the screen's states, one per state class: a
 * component registers each with its initial value and the flow that produces it, and the screen
 * reads it back by class. It also gives the component a coroutine scope tied to its lifecycle,
 * messages (alerts) and back navigation.
 */
abstract class ErrorDialogs(componentContext: ComponentContext) : DelegatingComponentContext(componentContext) {

    /** Lives as long as the component: cancelled when its lifecycle is destroyed. */
    val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private val states = HashMap<KClass<*>, ComponentState<*>>()

    /** The application context, from Koin. */
    val context: Context get() = GlobalContext.get().get()

    val resources: Resources get() = context.resources

    init {
        lifecycle.doOnDestroy(::release)
    }

    /**
     * Registers the state of [kClass]. It holds [prev] until [mapper]'s flow emits, then each
     * emitted value, for as long as the component lives.
     */
    fun <T : Any> register(kClass: KClass<T>, prev: T, mapper: () -> Flow<T>) {
        val state = ComponentState(prev)
        states[kClass] = state
        scope.launch { mapper().collect { state.value = it } }
    }

    fun <T : Any> registerState(kClass: KClass<T>, initial: T, producer: () -> Flow<T>) = register(kClass, initial, producer)

    fun <T : Any> registerChild(kClass: KClass<T>, initial: T, producer: () -> Flow<T>) = register(kClass, initial, producer)

    fun <T : Any> bind(kClass: KClass<T>, initial: T, producer: () -> Flow<T>) = register(kClass, initial, producer)

    fun <T : Any> createUseCase(kClass: KClass<T>, initial: T, producer: () -> Flow<T>) = register(kClass, initial, producer)

    /** The registered state of [kClass]; the screen reads it as a StateFlow or as a Value. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Any> state(kClass: KClass<T>): ComponentState<T> = states.getValue(kClass) as ComponentState<T>

    fun <T : Any> stateOf(kClass: KClass<T>): ComponentState<T> = state(kClass)

    fun <T : Any> observe(kClass: KClass<T>): ComponentState<T> = state(kClass)

    fun <T : Any> observeState(kClass: KClass<T>): ComponentState<T> = state(kClass)

    fun <T : Any> stateFlow(kClass: KClass<T>): ComponentState<T> = state(kClass)

    fun <T : Any> modelState(kClass: KClass<T>): ComponentState<T> = state(kClass)

    fun <T : Any> getState(kClass: KClass<T>): ComponentState<T> = state(kClass)

    fun <T : Any> stateFor(kClass: KClass<T>): ComponentState<T> = state(kClass)

    fun <T : Any> settingsCard(kClass: KClass<T>): ComponentState<T> = state(kClass)

    /** Runs [block] in the component's scope. */
    fun launch(block: suspend () -> Unit): Job = scope.launch { block() }

    fun setup(block: suspend () -> Unit): Job = launch(block)

    fun launchAction(block: suspend () -> Unit): Job = launch(block)

    fun launchScoped(block: suspend () -> Unit): Job = launch(block)

    /**
     * Shows an alert. It goes to the alert service (Koin's SecondaryMarker, a ModalPresenter),
     * whose configs the root shows in its alert slot.
     */
    fun showMessage(type: ErrorType, title: String, message: String? = null) {
        scope.launch {
            (GlobalContext.get().get<SecondaryMarker>() as ModalPresenter).showSheet(TcgAlertConfig(type, title, message))
        }
    }

    /** Pops this screen off the root's stack. */
    fun goBack() {
        scope.launch { navigate(RefreshEvent.INSTANCE) }
    }

    open fun onBack() = goBack()

    fun dismiss() = goBack()

    /** Handles system back with [handler] while the returned callback is enabled. */
    fun registerBackHandler(isEnabled: Boolean = true, handler: () -> Unit): BackCallback {
        val callback = object : BackCallback(isEnabled) {
            override fun onBack() = handler()
        }
        backHandler.register(callback)
        return callback
    }

    /** Stops the component's coroutines; runs when its lifecycle is destroyed. */
    fun release() {
        scope.cancel()
    }

    companion object {
        @JvmStatic
        fun showMessage(component: ErrorDialogs, type: ErrorType, title: String, message: String? = null) =
            component.showMessage(type, title, message)

        @JvmStatic
        fun show(component: ErrorDialogs, type: ErrorType, title: String, message: String? = null) =
            component.showMessage(type, title, message)

        @JvmStatic
        fun showError(component: ErrorDialogs, type: ErrorType, title: String, message: String? = null) =
            component.showMessage(type, title, message)

        @JvmStatic
        fun error(component: ErrorDialogs, type: ErrorType, title: String, message: String? = null) =
            component.showMessage(type, title, message)
    }
}

/**
 * Sends [intent] to the app's navigator (Koin's ScreenNavigator, a NavigationRouter2), whose
 * intents the root applies to its stack and overlay.
 */
internal suspend fun navigate(intent: NavigationIntent) {
    val router = GlobalContext.get().get<ScreenNavigator>()
    router.navigate(intent)
}

/**
 * One registered screen state. It is both a StateFlow and a Decompose Value of the same value, so
 * a screen can collect it or subscribe to it.
 */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class ComponentState<T : Any>(initial: T) : Value<T>(), StateFlow<T> {
    private val flow = MutableStateFlow(initial)

    override var value: T
        get() = flow.value
        internal set(value) {
            flow.value = value
        }

    override val replayCache: List<T> get() = flow.replayCache

    override suspend fun collect(collector: FlowCollector<T>): Nothing = flow.collect(collector)

    override fun subscribe(observer: (T) -> Unit): Cancellation {
        val job = CoroutineScope(Dispatchers.Main.immediate).launch { flow.collect { observer(it) } }
        return object : Cancellation {
            override fun cancel() = job.cancel()
        }
    }
}
