/*
 * Suspending action that passes the view model's categoryInCollection to
 * AddProductsViewModel.addToCollection.
 */
package app.cache

class LoadLambda(@JvmField val viewModel: AddProductsViewModel) : suspend () -> Unit {

    override suspend fun invoke() {
        val svm = viewModel
        val removeOnDismiss = svm.categoryInCollection
        AddProductsViewModel.addToCollection(svm, removeOnDismiss)
    }
}
