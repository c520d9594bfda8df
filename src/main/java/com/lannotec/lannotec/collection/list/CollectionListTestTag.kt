/*
 * Declares a closed set of singleton tags, each a data object, grouped by nested sealed interfaces
 * so that a when over CollectionListTestTag or over any one group can be exhaustive without an
 * else branch. Every tag is also a TestTag through the root interface.
 */
package com.lannotec.lannotec.collection.list

import com.lannotec.lannotec.core.TestTag

/**
 * Test tags for the collection list UI.
 *
 * Each variant represents a distinct UI element in the screen.
 */
sealed interface CollectionListTestTag : TestTag {
    // Interactive elements
    sealed interface Button : CollectionListTestTag {
        data object Create : Button
        data object Import : Button
        data object ImportFile : Button
        data object ImportText : Button
        data object DismissMigrationError : Button
        data object RetryMigration : Button
        data object SkipMigration : Button
        data object ErrorTryAgain : Button
        data object ErrorSignOut : Button
        data object ContactCustomerExperience : Button
        data object Login : Button
        data object Signup : Button
        /**
         * This is Button.Actions, a separate type from the Actions group below, so code outside
         * Button must say which one it means.
         */
        data object Actions : Button
    }

    // Delete dialog elements
    sealed interface DeleteDialog : CollectionListTestTag {
        /**
         * Confirm and Dismiss are the only members, so a when over DeleteDialog needs exactly
         * these two branches.
         */
        data object Confirm : DeleteDialog
        data object Dismiss : DeleteDialog
    }

    // Display text elements
    sealed interface Text : CollectionListTestTag {
        data object Migration : Text
        data object EmptySearch : Text
        data object EmptyCollection : Text
        data object ErrorTitle : Text
        data object ErrorSubtitle : Text
        data object GuestTitle : Text
    }

    // Action items
    sealed interface Actions : CollectionListTestTag {
        data object SelectMultiple : Actions
        data object Sort : Actions
    }

    // Input elements
    sealed interface Input : CollectionListTestTag {
        data object Search : Input
    }

    // Screen-level elements
    data object PullToRefresh : CollectionListTestTag
    data object Loading : CollectionListTestTag
}
