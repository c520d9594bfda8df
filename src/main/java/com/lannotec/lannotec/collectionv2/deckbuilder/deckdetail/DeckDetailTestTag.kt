/*
 * Defines identifiers for elements of the deck detail screen, grouped by kind into buttons, the
 * search input and text, plus standalone tags for loading, the format badge and the board
 * sections. Every level is sealed and each leaf is a data object, so a when over these tags can be
 * exhaustive and each tag prints as its own name.
 */
package com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail

import com.lannotec.lannotec.core.TestTag

sealed interface DeckDetailTestTag : TestTag {

    data object Loading : DeckDetailTestTag

    sealed interface Button : DeckDetailTestTag {

        data object Actions : Button

        data object Back : Button

        data object Search : Button

        data object Share : Button

        data object MultiSelectSelectAll : Button

        data object MultiSelectRemove : Button

        data object MultiSelectShare : Button

        data object MultiSelectMove : Button

        data object MultiSelectMoveToBoard : Button

        /**
         * Mainboard and Sideboard tags come in matching pairs: toggle, label, count and section.
         */
        data object MainboardToggle : Button

        data object SideboardToggle : Button

        data object FabScan : Button

        data object FabManualEntry : Button
    }

    sealed interface Input : DeckDetailTestTag {

        data object Search : Input
    }

    sealed interface Text : DeckDetailTestTag {

        data object DeckName : Text

        data object Format : Text

        data object TotalValue : Text

        data object CardCount : Text

        data object MainboardLabel : Text

        data object SideboardLabel : Text

        data object MainboardCount : Text

        data object SideboardCount : Text

        data object EmptyTitle : Text

        data object EmptyDescription : Text
    }

    data object FormatBadge : DeckDetailTestTag

    data object MainboardSection : DeckDetailTestTag

    data object SideboardSection : DeckDetailTestTag
}
