/*
 * Wraps the view model's removeProducts call as a suspend lambda.
 */
package deck

internal fun refreshDeckCoroutine(viewModel: CollectionViewModel): suspend () -> Unit = {
    viewModel.removeProducts()
}
