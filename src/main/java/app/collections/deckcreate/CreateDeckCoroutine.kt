/*
 * Runs the whole create-deck flow against one DeckCreationComponent. It raises the shared loading
 * flag, creates the deck, then picks a path from origin: navigate using a ScreenNavigator fetched
 * from Koin, or move scanned products and dismiss. A success message follows. Any exception goes
 * to the error alert handler, and the finally block clears loading on every path.
 */
package app.collections.deckcreate

import app.compose.ErrorType
import app.navigation.CreateCollectionFromScanList
import com.lannotec.lannotec.R
import org.koin.core.context.GlobalContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.update
import kotlin.coroutines.coroutineContext

/**
 * Creates a deck from the entered title and description, then either opens it
 * or moves the scanned products into it, depending on where the screen was opened from.
 */
class CreateDeckCoroutine(
    private val component: DeckCreationComponent,
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The text is read once before any suspension, so the created deck and the success message
        // both use these exact values.
        val title = component.titleState.text
        val description = component.descriptionState.text

        try {
            component.isLoading.update { true }

            val collectionId = component.createDeck(title, description)

            when (component.origin) {
                !is CreateCollectionFromScanList -> CollectionObserverCoroutine(collectionId)(GlobalContext.get().get())
                else -> {
                    component.moveScannedProductsFromScanListToCollectionUseCase.sync(collectionId).getOrThrow()
                    component.dismiss()
                }
            }

            component.showMessage(
                ErrorType.SUCCESS,
                component.context.getString(R.string.collection_updated_title),
                component.context.getString(R.string.deck_created_message, title),
            )
        } catch (e: Exception) {
            // Rethrows when the coroutine was cancelled, so a cancellation never shows up as an
            // error alert.
            coroutineContext.ensureActive()
            component.resolveCollectionCreationErrorUseCase.showErrorAlert(e)
        } finally {
            component.isLoading.update { false }
        }
    }
}
