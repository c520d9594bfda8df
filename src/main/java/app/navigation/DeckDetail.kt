/*
 * Serializable destination identified by deckId; SerialName fixes its encoded type name, so
 * renaming the Kotlin class does not change it.
 */
package app.navigation

import app.collection3.DeckId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.lannotec.lannotec.core.navigation.NavigationDestination.DeckDetail")
data class DeckDetail(
    val deckId: DeckId,
) : NavigationDestination
