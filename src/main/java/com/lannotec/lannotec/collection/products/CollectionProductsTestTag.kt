/*
 * Defines the screen's test tags as one sealed hierarchy under TestTag, grouped by the kind of
 * element tagged: buttons, the confirm dialogs, images, texts, plus a few ungrouped tags. Each tag
 * is a data object, so equal tags are the same object and toString gives its name.
 */
package com.lannotec.lannotec.collection.products

import com.lannotec.lannotec.core.TestTag

/** Test tags of the collection products screen (and the list's empty hint, which reuses Text.Empty). */
sealed interface CollectionProductsTestTag : TestTag {
    sealed interface Button : CollectionProductsTestTag {
        data object Actions : Button
        data object Back : Button
        data object Fab : Button
        data object FabImport : Button
        data object FabImportFile : Button
        data object FabImportText : Button
        data object FabScan : Button
        data object FabSearch : Button
        data object Sort : Button
    }

    sealed interface ClearListDialog : CollectionProductsTestTag {
        data object Confirm : ClearListDialog
    }

    /**
     * Confirm tags both the single-product and the bulk remove dialogs.
     */
    sealed interface DeleteDialog : CollectionProductsTestTag {
        data object Confirm : DeleteDialog
    }

    sealed interface Image : CollectionProductsTestTag {
        data object Empty : Image
    }

    /**
     * Quantity is set on every product's quantity text, so tests can match several nodes.
     */
    sealed interface Text : CollectionProductsTestTag {
        data object Description : Text
        data object Empty : Text
        data object EmptyDescription : Text
        data object EmptyTitle : Text
        data object Error : Text
        data object Name : Text
        data object Quantity : Text
    }

    data object LoadingProducts : CollectionProductsTestTag
    data object SearchQuery : CollectionProductsTestTag
    data object Transient : CollectionProductsTestTag
}
