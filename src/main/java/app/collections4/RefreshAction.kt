/*
 * Suspend action that runs the component's sign-out use case.
 */
package app.collections4

class RefreshAction(private val viewModel: CollectionPickerComponent) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.signOutUseCase.execute()
    }
}
