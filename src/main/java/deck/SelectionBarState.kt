package deck

/**
 * State of the deck screen's multi-select bar: hidden, or [Visible] with the selected count.
 */
public sealed interface SelectionBarState {
    public data object Hidden : SelectionBarState
}
