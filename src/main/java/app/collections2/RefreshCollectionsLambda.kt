/*
 * Suspend lambda object that, when invoked, logs and then runs the view model's collection
 * migration use case.
 */
package app.collections2

import logging.Logger

internal class RefreshCollectionsLambda(private val viewModel: CollectionViewModel) :
    suspend () -> Unit {


    override suspend fun invoke() {
        Logger.info { "Refreshing all menus from liked seasons (banner info pressed)" }
        viewModel.collectionMigrationUseCase.run()
    }
}
