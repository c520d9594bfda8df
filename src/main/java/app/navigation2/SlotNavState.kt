package app.navigation2

/**
 * [SlotNavState] is a [SlotsHolder] holding at most one configuration, which is kept in the
 * resumed state. A null configuration means no slots.
 */
data class SlotNavState(val configuration: Any?) : SlotsHolder {
    /**
     * A non-null configuration gives exactly one RESUMED slot, and null gives an empty list.
     */
    override val slots = configuration?.let { listOf(SlotEntry(it, SlotLifecycle.RESUMED)) } ?: emptyList()
}
