package savedstate2

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import app.profile.MultiTypeDelegate
import app.tasks.CaseDispatchFunction
import observers.RestorerObserver
import savedstate.SavedStateOwner

/**
 * An attaching class, which helps to save the state to, and retrieve values from a savedState [Bundle] related
 * to a [SavedStateOwner].
 *
 * @param owner The owner whose lifecycle this attacher is bound to.
 * @param onAttach Invoked when this attacher attaches to [owner]'s [Lifecycle].
 */
class SavedStateAttacher(

    /** Owner of the [Lifecycle] to which the state is bound. */
    val owner: SavedStateOwner,

    /** Invoked from [attach]. */
    val onAttach: CaseDispatchFunction

) {

    var restoredState: Bundle? = null


    /** Whether this attacher is already attached to its owner's lifecycle */
    var attached = false


    var restoreEnabled = true


    val providers = mutableMapOf<String, Any>()


    val registry = MultiTypeDelegate(12)


    var restoreCalled = false

    /** Attaches this attacher to the lifecycle of its owner. */
    fun attach() {
        // attach() may run only while the owner's lifecycle is still INITIALIZED. Any later state
        // makes check throw IllegalStateException.
        val currentState = owner.lifecycle.currentState
        check(currentState == Lifecycle.State.INITIALIZED) {
            "Restarter must be created only during owner's initialization stage"
        }

        // A second attach() throws, so onAttach runs once and only one RestorerObserver is ever
        // added.
        check(!attached) {
            "SavedStateRegistry was already attached."
        }

        // onAttach runs before the observer is added and before attached is set. If it throws,
        // attached stays false.
        onAttach()

        owner.lifecycle.addObserver(
            RestorerObserver(2, this)
        )
        attached = true
    }

}
