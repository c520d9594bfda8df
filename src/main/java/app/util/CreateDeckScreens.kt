/*
 * Shows the create-deck form: it collects the component's CTA and loading states and passes them
 * to CreateForm, along with the title and description states and the CTA and back handlers.
 */
package app.util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.core.CreateForm
import app.collections.deckcreate.CtaState
import app.collections.deckcreate.DeckCreationComponent
import app.collections.deckcreate.LoadingState
import app.collections.deckcreate.ViewModelBase

/** The create-deck screen (CreateDeck, also opened by the scan list's "save to a new collection"). */
object CreateDeckScreens {
    @Composable
    fun CreateDeckScreen(component: ViewModelBase, modifier: Modifier = Modifier) {
        // The cast throws a ClassCastException if any other kind of ViewModelBase is passed.
        val create = component as DeckCreationComponent
        // Each collectAsState recomposes the screen whenever that state class's flow emits.
        val cta by create.stateOf(CtaState::class).collectAsState()
        val loading by create.stateOf(LoadingState::class).collectAsState()
        CreateForm(create.titleState, create.descriptionState, cta.isEnabled, loading.isLoading, create::onCtaClick, create::onHeaderBackClick, modifier)
    }
}
