package app.home.tabs

class FocusChangeHandler(
    val selectedIndex: Int,
    val index: Int,
    val onSelect: (MainTab) -> Unit,
    val tab: MainTab
) : (e1.A_2) -> Unit {
    override fun invoke(focusState: e1.A_2) {
        // Throws ClassCastException for any focus state that is not e1.B_2.
        val state = focusState as e1.B_2
        // Only trigger selection when the focused tab is NOT already selected.
        if (state.a() && selectedIndex != index) {
            onSelect(tab)
        }
    }
}
