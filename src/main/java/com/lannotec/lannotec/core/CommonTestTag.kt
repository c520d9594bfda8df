/*
 * Defines typed identifiers for tagging common UI elements so tests can find them. Sealed
 * interfaces nested under CommonTestTag group the tags by widget and then by role, such as Text or
 * Button. Data objects are singletons for one-off elements. Data classes carry the key of the row
 * or option they mark, so equality is structural: ProductItem.Root(5) equals another
 * ProductItem.Root(5) but not ProductItem.Selected(5).
 */
package com.lannotec.lannotec.core

import sorting.SortOrder
import ui.paging.ItemSortOrder
import app.collection3.ProductKey

/**
 * Test tags for common UI elements.
 */
interface CommonTestTag : TestTag {
    /**
     * Each nested interface is sealed, so a `when` over it can be exhaustive in this module;
     * adding a subtype makes such a `when` fail to compile until the new case is handled.
     */
    sealed interface Tooltip : CommonTestTag {
        sealed interface Button : Tooltip {
            data object Dismiss : Button
        }
    }

    sealed interface CollectionsSortOptions : CommonTestTag {
        sealed interface Sort : CollectionsSortOptions {
            val sort: SortOrder

            /**
             * Root is nested inside Sort but implements CollectionsSortOptions directly, so its
             * `sort` is its own property rather than an override, and a `when` over Sort has no
             * Root branch.
             */
            data class Root(val sort: SortOrder) : CollectionsSortOptions
            data class Text(override val sort: SortOrder) : Sort
            data class Radio(override val sort: SortOrder) : Sort
        }
    }

    /**
     * All three variants expose the shared `sort`, yet Root(x), Selected(x) and Text(x) stay
     * unequal because data class equality also compares the class.
     */
    sealed interface ItemSortOptions : CommonTestTag {
        val sort: ItemSortOrder

        data class Root(override val sort: ItemSortOrder) : ItemSortOptions

        data class Selected(override val sort: ItemSortOrder) : ItemSortOptions

        data class Text(override val sort: ItemSortOrder) : ItemSortOptions
    }

    data object AccessRestricted : CommonTestTag
    data object FAB : CommonTestTag

    sealed interface BottomSheet : CommonTestTag {
        sealed interface Button : BottomSheet {
            data object Close : Button
        }
    }

    /**
     * Ids here are Strings, unlike the Long ids of CollectionItemOptions, so a tag built from one
     * cannot be reused for the other without converting the id.
     */
    sealed interface CollectionItem : CommonTestTag {
        val id: String

        /**
         * Selected and NotSelected share an id with Root, which lets a test tell a row's selection
         * state from its tag.
         */
        data class Root(override val id: String) : CollectionItem
        data class Selected(override val id: String) : CollectionItem
        data class NotSelected(override val id: String) : CollectionItem

        sealed interface Text : CollectionItem {
            data class Title(override val id: String) : Text
            data class Description(override val id: String) : Text
            data class CountAndPrice(override val id: String) : Text
        }

        sealed interface Button : CollectionItem {
            data class More(override val id: String) : Button
        }
    }

    /**
     * No shared `id` member is declared here, so generic code cannot read an id from a ProductItem
     * without matching on the concrete subtype.
     */
    sealed interface ProductItem : CommonTestTag {
        data class Root(val id: Long) : ProductItem
        data class Selected(val id: Long) : ProductItem
        data class NotSelected(val id: Long) : ProductItem

        sealed interface Text : ProductItem {
            data class Description(val id: Long) : Text
            data class Quantity(val id: Long) : Text
            data class Title(val id: Long) : Text
            data class Variant(val id: Long) : Text
            data class MarketPrice(val id: Long) : Text

        }

        sealed interface Button : ProductItem {
            data class Expand(val id: Long) : Button
            data class Delete(val id: Long) : Button
            /**
             * This is the only product tag keyed by ProductKey rather than a Long id, so it is
             * built from a different value than its sibling buttons.
             */
            data class QuickEdit(val key: ProductKey) : Button
            data class Image(val id: Long) : Button
            data class More(val id: Long) : Button
        }
    }

    sealed interface ProductsMultipleSelectHeader : CommonTestTag {
        sealed interface Text : ProductsMultipleSelectHeader {
            data object SelectedCount : Text
        }

        sealed interface Button : ProductsMultipleSelectHeader {
            data object Close : Button
            data object Options : Button
        }
    }

    sealed interface ProductsMultipleSelectOptions : CommonTestTag {
        data object SelectAll : ProductsMultipleSelectOptions
        data object CopyToList : ProductsMultipleSelectOptions
        data object Move : ProductsMultipleSelectOptions
        data object MoveToBoard : ProductsMultipleSelectOptions
        data object ShareLinks : ProductsMultipleSelectOptions
        data object Delete : ProductsMultipleSelectOptions
    }

    sealed interface CollectionsActions : CommonTestTag {
        data object Share : CollectionsActions
        data object Duplicate : CollectionsActions
        data object Delete : CollectionsActions
        data object Edit : CollectionsActions
        data object ImportToSellerPortal : CollectionsActions
        data object MultiSelect : CollectionsActions
    }

    sealed interface CollectionItemOptions : CommonTestTag {
        val id: Long

        data class Share(override val id: Long) : CollectionItemOptions
        data class Move(override val id: Long) : CollectionItemOptions
        data class SelectMultiple(override val id: Long) : CollectionItemOptions
        data class Delete(override val id: Long) : CollectionItemOptions
    }

    sealed interface ControlCluster : CommonTestTag {
        sealed interface Text : ControlCluster {
            /**
             * Ids are mixed: Condition, Language and Variant take Strings, while Quantity and both
             * quantity buttons take Longs.
             */
            data class Condition(val id: String) : Text
            data class Language(val id: String) : Text
            data class Quantity(val id: Long) : Text
            data class Variant(val id: String) : Text
        }

        sealed interface Button : ControlCluster {
            data class DecreaseQuantity(val id: Long) : Button
            data class IncreaseQuantity(val id: Long) : Button
            /**
             * Save and SwapSet carry no key, so every use of either one yields an equal tag.
             */
            data object Save : Button
            data object SwapSet : Button
        }
    }

    sealed interface GameCategorySelection : CommonTestTag {
        sealed interface Item : GameCategorySelection {
            /**
             * Item tags are keyed by an Int, while SearchInput is a single object with no key.
             */
            val id: Int

            data class Root(override val id: Int) : Item
            data class SelectedIndicator(override val id: Int) : Item
        }

        data object SearchInput : GameCategorySelection
    }

    sealed interface EntryOptionSelection : CommonTestTag {
        /**
         * Root and SelectedIcon with the same Int id mark an option and its selection marker
         * separately.
         */
        data class Root(val id: Int) : EntryOptionSelection
        data class SelectedIcon(val id: Int) : EntryOptionSelection
    }
}
