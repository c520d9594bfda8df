/*
 * Reports and removes the selected cards; does nothing outside selection mode.
 */
package deck

internal suspend fun CollectionComponent.showCardListCoroutine() {
    val value = state.value
    if (value is ListStateValue) {
        sendCardRemoved(value.selectedKeys.size)
        removeProducts(value.selectedKeys)
    }
}
