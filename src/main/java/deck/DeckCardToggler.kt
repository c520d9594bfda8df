/*
 * Handles a tap on a deck card in one of two modes. When the component's state is Idle, it finds
 * the card's section and position in the latest replayed deck list, sends a tap analytics event
 * and opens the product details screen. In any other state it adds the card's key to the selection
 * set or removes it, and reports the new selection size.
 */
package deck

import analytics.events2.AnalyticsTrackerHolder
import analytics.events2.CardTappedEvent
import analytics.events2.DeckId
import analytics.events2.DeckName2
import analytics.events2.DeckSection
import analytics.events2.PositionInList
import analytics.events2.ProductId
import analytics.events2.ProductName2
import analytics.events2.QuantityInDeck
import analytics.events2.Screen
import analytics.events2.SetCode
import analytics.events2.SortTypeSelected
import analytics.events2.ViewType
import app.analytics.plugins.sortTypeName
import app.analytics.plugins.viewTypeName
import app.collection3.CollectionProduct
import app.collection5.ProductItem
import app.collection5.toProductKey
import app.productdetails2.CollectionOrigin
import app.scan.LogMessageSupplier
import app.scanner.ProductLogMessage
import kotlinx.coroutines.flow.updateAndGet
import logging.Logger
import app.navigation.ProductDetails

class DeckCardToggler(
    private val viewModel: CollectionComponent,
    private val productKey: ProductItem,
) {
    suspend operator fun invoke() {
        val currentState = viewModel.state.value

        // Idle means no selection is in progress; the else branch below handles the selection-mode
        // path.
        if (currentState is Idle) {
            Logger.info(ProductLogMessage(productKey, 7))

            // Look up the position in the current deck list (by card ID, only for tap analytics)
            val cards = viewModel.events.replayCache.firstOrNull()

            // When nothing has been replayed yet, no analytics event is sent, but the navigation
            // below still happens.
            if (cards != null) {
                // indexOfFirst returns -1 when no card has this id, which is what the checks below
                // test for.
                val mainboardIndex = cards.mainboard.indexOfFirst { (it as CollectionProduct).id == productKey.id }
                val sideboardIndex = cards.sideboard.indexOfFirst { (it as CollectionProduct).id == productKey.id }
                // The mainboard wins if the card is in both lists; for example, a mainboard index
                // of 3 gives ("mainboard", 3). A card found in neither list is reported as
                // ("unknown", 0) with a warning.
                val (sectionName, positionIndex) = when {
                    mainboardIndex >= 0 -> "mainboard" to mainboardIndex
                    sideboardIndex >= 0 -> "sideboard" to sideboardIndex
                    else -> {
                        Logger.warning(null, ProductLogMessage(productKey, 6))
                        "unknown" to 0
                    }
                }

                // The header state supplies the deck name sent with the event.
                val deckHeader = viewModel.stateFor(Header::class).value

                // The analytics product id is an Int; ids outside its range are left out
                val productId = if (productKey.id.id in Int.MIN_VALUE..Int.MAX_VALUE) {
                    productKey.id.id.toInt()
                } else {
                    Logger.error("Product ID ${productKey.id} is out of Int range")
                    // productId stays null, so listOfNotNull below leaves ProductId out of the
                    // event.
                    null
                }

                // listOfNotNull drops the null entries: SetCode when the set code is missing or
                // empty, and ProductId when the id is out of range.
                AnalyticsTrackerHolder.Instance.trackExperiment(
                    CardTappedEvent.INSTANCE,
                    listOfNotNull(
                        Screen("DeckCardsListScreen"),
                        DeckId(viewModel.deckId.value),
                        DeckName2(deckHeader.name),
                        ProductName2(productKey.name),
                        productKey.setCode?.takeIf { it.isNotEmpty() }?.let { SetCode(it) },
                        QuantityInDeck(productKey.totalQuantity),
                        DeckSection(sectionName),
                        PositionInList(positionIndex),
                        ViewType(viewModel.model.value.viewTypeName()),
                        SortTypeSelected(viewModel.sortOrder.value.sortTypeName()),
                        productId?.let { ProductId(it) },
                    ),
                )
            } else {
                Logger.warning(null, ProductLogMessage(productKey, 5))
            }

            // Card is tappable - navigate to product info
            viewModel.navigate {
                // The origin passes the product id, the current sort order and the deck id on to
                // the details screen.
                val collectionOrigin = CollectionOrigin(
                    productKey.id,
                    viewModel.sortOrder.value,
                    viewModel.deckId,
                )
                openDestination(ProductDetails(collectionOrigin))
            }
        } else {
            // Toggle the card's selection
            val cardable = toProductKey(productKey)

            // updateAndGet can run this lambda more than once when updates race, so its log calls
            // and sendCardCount may repeat.
            viewModel.state.updateAndGet {
                return@updateAndGet when (it) {
                    is ListStateValue -> {
                        // A selected card is removed and an unselected one is added; for example,
                        // a set of two keys containing this card drops to one, and sendCardCount
                        // reports 1.
                        val newValue = if (cardable in it.selectedKeys) {
                            Logger.info(LogMessageSupplier(cardable, 27))

                            it.selectedKeys - cardable
                        } else {
                            Logger.info(LogMessageSupplier(cardable, 28))

                            it.selectedKeys + cardable
                        }
                        
                        viewModel.sendCardCount(newValue.size)
                                                
                        return@updateAndGet ListStateValue(newValue)
                    }

                    // If the state turned Idle between the read above and this update, it is left
                    // unchanged.
                    Idle -> it
                }
            }
        }
    }
}
