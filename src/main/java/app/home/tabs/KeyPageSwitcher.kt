package app.home.tabs

import keyinput.KeyEventHolder
import keyinput.KeyEvents
import keyinput.KeyMasks
import navigation.NavigationTarget

// Moves between the items on key presses and reports whether the reached item accepted the selection.
internal class KeyPageSwitcher(val currentIndex: Int, val items: List<NavigationTarget>) : (KeyEventHolder) -> Boolean {
	/**
	 * Only events whose type is 2 go further; every other type returns false and leaves the
	 * selection unchanged.
	 */
	override fun invoke(event: KeyEventHolder): Boolean {
		val event = event.event
		// only key events of type 2 are handled
		if (KeyEvents.typeOf(event) != 2) return false
		val keyMask = KeyEvents.keyOf(event.keyCode)
		
		return when {
			// Wraps past the last item back to 0. With 3 items, index 2 goes to 3 % 3 = 0.
			KeyMasks.matches(keyMask, KeyMasks.NEXT) || KeyMasks.matches(keyMask, KeyMasks.NEXT_ALT) -> items.getOrNull(currentIndex.nextIndex() % items.size)?.let { NavigationTarget.select(it) } == true
			// From index 0 this goes to the last item. An empty list gives lastIndex -1, so
			// getOrNull returns null and the result is false.
			KeyMasks.matches(keyMask, KeyMasks.PREVIOUS) -> items.getOrNull(currentIndex.previousIndex())?.let { NavigationTarget.select(it) } == true
			else -> false
		}
	}
	
	private fun Int.nextIndex(): Int = this + 1
	
	private fun Int.previousIndex(): Int = if (this == 0) items.lastIndex else this - 1
}
