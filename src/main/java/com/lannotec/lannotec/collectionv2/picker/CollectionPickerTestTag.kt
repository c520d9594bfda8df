/*
 * Defines a closed set of singleton tags for the collection picker screen, each a data object
 * under a sealed interface extending TestTag. Nested sealed interfaces group tags by element kind,
 * so a when over one group is exhaustive, and adding a member breaks such a when until it handles
 * the new case.
 */
package com.lannotec.lannotec.collectionv2.picker

import com.lannotec.lannotec.core.TestTag

sealed interface CollectionPickerTestTag : TestTag {

    /**
     * Holds both toolbar actions and the buttons shown inside error, migration and import states.
     */
    sealed interface Button : CollectionPickerTestTag {
        data object Create : Button

        data object Actions : Button

        data object Search : Button

        data object Login : Button

        data object Signup : Button

        data object ErrorTryAgain : Button

        data object ErrorSignOut : Button

        data object ContactCustomerExperience : Button

        data object RetryMigration : Button

        data object SkipMigration : Button

        data object DismissMigrationError : Button

        data object Import : Button

        data object ImportText : Button

        data object ImportFile : Button
    }

    sealed interface Tab : CollectionPickerTestTag {
        data object Lists : Tab

        data object Decks : Tab
    }

    sealed interface Input : CollectionPickerTestTag {
        data object Search : Input
    }

    /**
     * Empty-state messages are split by guest, list, deck and search results.
     */
    sealed interface Text : CollectionPickerTestTag {
        data object GuestTitle : Text

        data object EmptyGuestCollection : Text

        data object EmptyListCollection : Text

        data object EmptyDeckCollection : Text

        data object EmptySearch : Text

        data object ErrorTitle : Text

        data object ErrorSubtitle : Text

        data object Migration : Text
    }

    sealed interface DeleteDialog : CollectionPickerTestTag {
        data object Confirm : DeleteDialog

        data object Dismiss : DeleteDialog
    }

    sealed interface Actions : CollectionPickerTestTag {
        data object SelectMultiple : Actions

        data object Sort : Actions
    }

    /**
     * These four tags sit directly under the root, so matching only nested groups never reaches
     * them.
     */
    data object Loading : CollectionPickerTestTag

    data object PickerTooltip : CollectionPickerTestTag

    data object BoxContainer : CollectionPickerTestTag

    data object PullToRefresh : CollectionPickerTestTag
}
