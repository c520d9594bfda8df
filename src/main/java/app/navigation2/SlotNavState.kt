package app.navigation2

import com.arkivanov.decompose.router.children.ChildNavState.Status as SlotLifecycle
import com.arkivanov.decompose.router.children.NavState as SlotsHolder
import com.arkivanov.decompose.router.children.SimpleChildNavState as SlotEntry

/**
 * [SlotNavState] is a [SlotsHolder] holding at most one configuration, which is kept in the
 * resumed state. A null configuration means no slots.
 */
data class SlotNavState(val configuration: Any?) : SlotsHolder<Any> {
    /**
     * A non-null configuration gives exactly one RESUMED slot, and null gives an empty list.
     */
    override val children = configuration?.let { listOf(SlotEntry(it, SlotLifecycle.RESUMED)) } ?: emptyList()
}
