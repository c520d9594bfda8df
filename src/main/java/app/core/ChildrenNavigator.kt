/*
 * Builds a child-navigation controller for a component and returns its observable state. It
 * restores or creates the navigation state and its children. Navigation events and back presses
 * flow through an EventRelay into an EventProcessor and reach a ChildrenController. The children
 * list and the retained instance are stored on the z_2 object, and the save callback reads them
 * when state is saved. Active children and the source subscription are torn down when the parent
 * lifecycle is destroyed, or at once if it already is.
 */
package app.core

import children.ActiveChild
import children.ChildItem
import children.ChildStatus
import children.EventProcessor
import children.InactiveChild
import children.NavEvent
import children.NavSource
import children.NavState
import children.RetainedInstance
import children.SavedNavState
import com.google.firebase.messaging.z_2
import component.ComponentContext
import controller.ChildrenController
import factory.ChildItemFactory
import java.util.ArrayList
import java.util.HashMap
import keeper.childBackHandler
import lifecycle.delegate.Lifecycle
import lifecycle.LifecycleState
import listener.EventCompleteListener
import app.util.observable.ObservableState
import runtime.EventRelay
import saved.SavedState

public fun ComponentContext.createChildNavigator(
    source: NavSource,
    key: String,
    initialState: () -> NavState,
    saveState: (NavState) -> SavedState?,
    restoreState: (SavedState) -> NavState?,
    navTransformer: (NavState, Any) -> NavState,
    stateMapper: (NavState, List<Any>) -> Any,
    onEventComplete: EventCompleteListener,
    backTransformer: (NavState) -> (() -> NavState)?,
    childFactory: (Any, ComponentContext) -> Any,
): ObservableState {
    val onStateChanged: (NavState, NavState?) -> Unit = { _, _ -> }
    // backDispatcher receives backCallback only at the end, after the controller event has been
    // queued.
    val backDispatcher = backHandler.childBackHandler()
    val eventRelay = EventRelay(0, 4)
    // Every event from the source is forwarded into the relay; this subscription is cancelled when
    // the parent lifecycle is destroyed.
    val sourceSubscription = source.subscribe { event -> eventRelay.accept(event) }
    // A back press becomes a relay back event; the callback's enabled flag is later set by
    // onStateUpdated.
    val backCallback = createBackCallback { eventRelay.onBack() }
    val eventProcessor = EventProcessor()
    // The processor handles every event the relay emits, including the NavEvent carrying the
    // controller that is queued below.
    eventRelay.subscribe(eventProcessor::process)
    // Saved state under this key is consumed once; a null result means a fresh start.
    val savedState = stateKeeper().consume(key, SavedNavState.serializer()) as SavedNavState?
    val restoredNavState = savedState?.navState?.let { restoreState(it) }
    val retainedInstanceSupplier: (() -> Any) -> Any = { factory -> instanceKeeper.getOrCreate(key, factory) }
    val itemFactory = ChildItemFactory()
    itemFactory.contextFactory = contextFactory
    itemFactory.lifecycle = lifecycle
    itemFactory.backHandler = backHandler.childBackHandler()
    itemFactory.childFactory = childFactory
    // The initial state is used when nothing was saved or restoreState returned null.
    val navState = restoredNavState ?: initialState()
    // Saved children are used only together with a restored navigation state, so both lists come
    // from the same save.
    val savedChildren = if (restoredNavState == null) null else savedState?.children

    val navigator = z_2()
    navigator.a = itemFactory
    navigator.b = navState
    navigator.c = ArrayList<ChildItem>()
    // getOrCreate returns the instance already kept under this key if there is one, so it can
    // outlive a recreation of this component.
    val retainedInstance = retainedInstanceSupplier { RetainedInstance() } as RetainedInstance
    navigator.d = retainedInstance
    // Without saved children, any retained items are stale, so they are cleared before the
    // children are built from the state.
    if (savedChildren == null) {
        retainedInstance.clear()
        navigator.o(navState.children())
    } else {
        // Children are restored from the saved state, reusing the retained instance keepers by configuration
        val retainedItems = retainedInstance.items
        val oldItems = HashMap<Any, ActiveChild>()
        for (item in retainedItems) {
            // If two items share a configuration, the later one takes the map slot.
            oldItems[item.configuration] = item
        }
        retainedItems.clear()
        // zip stops at the shorter list, so children beyond the shorter length on either side are
        // never added.
        for ((childNavState, childSavedState) in navState.children().zip(savedChildren)) {
            val items = navigator.c as ArrayList<ChildItem>
            val status = childNavState.status
            val configuration = childNavState.configuration
            val item: ChildItem = when (status) {
                // A destroyed child keeps only its configuration and saved state, with no
                // component, lifecycle or back handler.
                ChildStatus.DESTROYED -> InactiveChild(configuration, childSavedState)
                ChildStatus.CREATED -> {
                    // remove gives each retained instance keeper to at most one new child; a
                    // configuration with no retained item gets null.
                    val child = itemFactory.createChild(
                        configuration,
                        childSavedState,
                        oldItems.remove(configuration)?.instanceKeeper
                    )
                    retainedItems.add(child)
                    child.lifecycleRegistry.create()
                    child
                }
                ChildStatus.STARTED -> {
                    val child = itemFactory.createChild(
                        configuration,
                        childSavedState,
                        oldItems.remove(configuration)?.instanceKeeper
                    )
                    retainedItems.add(child)
                    // Started and resumed children get their back handler started; created ones do
                    // not.
                    child.backHandler.start()
                    child.lifecycleRegistry.start()
                    child
                }
                ChildStatus.RESUMED -> {
                    val child = itemFactory.createChild(
                        configuration,
                        childSavedState,
                        oldItems.remove(configuration)?.instanceKeeper
                    )
                    retainedItems.add(child)
                    child.backHandler.start()
                    child.lifecycleRegistry.resume()
                    child
                }
            }
            items.add(item)
        }
        // Instance keepers of children that were not restored are no longer needed
        for (item in oldItems.values) {
            item.instanceKeeper.destroy()
        }
    }

    // Destroys the active children, the top-most first
    fun destroyChildren() {
        for (item in (navigator.c as ArrayList<ChildItem>).asReversed()) {
            when (item) {
                is ActiveChild -> {
                    item.backHandler.stop()
                    item.lifecycleRegistry.destroy()
                }
                is InactiveChild -> Unit
            }
        }
    }

    // If the parent is already destroyed, no onDestroy callback would fire, so the children are
    // destroyed immediately.
    if (lifecycle.state == LifecycleState.DESTROYED) {
        destroyChildren()
    } else {
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onDestroy() {
                destroyChildren()
            }
        })
    }
    // The lambda reads the navigator's fields at save time, so it saves the current state and
    // children, not the ones from registration.
    stateKeeper().register(key, SavedNavState.serializer()) {
        SavedNavState(
            saveState(navigator.b as NavState),
            (navigator.c as ArrayList<ChildItem>).map { it.saveState() }
        )
    }
    // Back handling is enabled only when the controller reports that back is possible.
    val onStateUpdated = { newState: NavState, oldState: NavState?, isBackEnabled: Boolean ->
        backCallback.isEnabled = isBackEnabled
        onStateChanged(newState, oldState)
    }
    val controller = ChildrenController(navigator, stateMapper, navTransformer, onStateUpdated, onEventComplete, backTransformer)
    // The controller reaches the processor through the relay only after all children have been
    // built.
    eventRelay.accept(NavEvent(controller))
    backDispatcher.register(backCallback)
    // Same rule for the source: cancel now if the parent is already destroyed, otherwise on
    // destroy.
    if (lifecycle.state == LifecycleState.DESTROYED) {
        sourceSubscription.cancel()
    } else {
        lifecycle.subscribe(object : Lifecycle.Callbacks {
            override fun onDestroy() {
                sourceSubscription.cancel()
            }
        })
    }
    // Callers observe navigation through the controller's state.
    return controller.state as ObservableState
}
