/*
 * Holds the component's current game category as a state flow seeded with the initial category,
 * and registers for ScanEntryState a kind-0 DeferredAction that transforms that flow; categoryFlow
 * is declared above init, so it is set before registration.
 */
package app.search.filter

import dialogs.ErrorDialogs
import game.category.GameCategory
import categoryusage.CategoryUsageSource
import componentkit.ComponentScope
import flows.FlowOps
import listentry.FeedbackHandler

class ScanEntryComponent constructor(
    componentContext: ComponentScope,
    public val initialGameCategory: GameCategory,
    public val gameCategorySource: CategoryUsageSource,
    val scanEntryOptionsCoordinator: FeedbackHandler,
) : ErrorDialogs(componentContext) {

    val categoryFlow = FlowOps.stateOf(initialGameCategory)

    init {
        register(
            ScanEntryState::class,
            EmptyNode,
            DeferredAction(0, this)
        )
    }

}
