package app.navigation2

/**
 * Represents an active component in the slot.
 * Null means the slot is empty.
 */
data class ChildSlot<C : Any>(
    val child: ChildComponent?
)
