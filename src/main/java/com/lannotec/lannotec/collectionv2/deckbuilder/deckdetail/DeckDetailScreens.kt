package com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.collection3.CollectionProduct
import deck.CardList
import deck.DeckSuspendBase
import deck.Header

/**
 * The deck detail screen (DeckDetailRoute): the plain twin of DeckDetailS, showing the deck's title and
 * its card rows (name, quantity) with back; DeckDetailComposablesKt stays pending.
 */
object DeckDetailScreens {
    @Composable
    fun DeckDetailScreen(component: DeckSuspendBase, modifier: Modifier = Modifier) {
        val header by component.stateOf(Header::class).collectAsState()
        val cards by component.stateOf(CardList::class).collectAsState()

        Column(modifier.fillMaxSize()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                IconButton(onClick = { component.onBack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
                Text(header.name)
            }
            Column(Modifier.verticalScroll(rememberScrollState())) {
                for (card in cards.mainboard + cards.sideboard) {
                    val product = card as CollectionProduct
                    Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
                        Text(product.name, Modifier.weight(1f))
                        Text("${product.quantity}")
                    }
                }
            }
        }
    }
}
