package app.home.tabs

import androidx.compose.ui.focus.FocusState
import com.lannotec.lannotec.main.MainTab

class FocusChangeHandler(
    val selectedIndex: Int,
    val index: Int,
    val onSelect: (MainTab) -> Unit,
    val tab: MainTab
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Only trigger selection when the focused tab is NOT already selected.
        if (focusState.isFocused && selectedIndex != index) {
            onSelect(tab)
        }
    }
}
