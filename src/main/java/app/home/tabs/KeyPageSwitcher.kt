package app.home.tabs

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.type

// Moves between the items on key presses and reports whether the reached item accepted the selection.
internal class KeyPageSwitcher(val currentIndex: Int, val items: List<FocusRequester>) : (KeyEvent) -> Boolean {
	/**
	 * Only key-down events go further; every other type returns false and leaves the
	 * selection unchanged.
	 */
	override fun invoke(event: KeyEvent): Boolean {
		// only key-down events are handled
		if (event.type != KeyEventType.KeyDown) return false
		val keyMask = event.key
		
		return when {
			// Wraps past the last item back to 0. With 3 items, index 2 goes to 3 % 3 = 0.
			keyMask == Key.DirectionRight || keyMask == Key.Tab -> items.getOrNull(currentIndex.nextIndex() % items.size)?.requestFocus() == true
			// From index 0 this goes to the last item. An empty list gives lastIndex -1, so
			// getOrNull returns null and the result is false.
			keyMask == Key.DirectionLeft -> items.getOrNull(currentIndex.previousIndex())?.requestFocus() == true
			else -> false
		}
	}
	
	private fun Int.nextIndex(): Int = this + 1
	
	private fun Int.previousIndex(): Int = if (this == 0) items.lastIndex else this - 1
}
