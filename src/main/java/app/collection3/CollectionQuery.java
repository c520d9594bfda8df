/*
 * Default-argument helper for CollectionQuery. It fills in the list and the flag from mask, then
 * calls searchProducts on the query cast to CollectionRepository2; any other implementation throws
 * ClassCastException.
 */
package app.collection3;

import app.paging.PaginatedSource;

import game.category.GameCategory;

import java.util.List;

import kotlin.collections.EmptyList;

import ui.paging.ItemSortOrder;

public interface CollectionQuery {
    
    static PaginatedSource queryWithDefaults(
        CollectionQuery collectionQuery,
        String query,
        GameCategory gameCategory,
        ItemSortOrder itemSortOrder,
        List list,
        int mask) {
            // Bit 0x10 of the mask selects the default (empty) list.
            if ((mask & 16) != 0) {
                list = EmptyList.INSTANCE;
            }
            
            // The fourth searchProducts argument is an empty list whatever mask holds.
            EmptyList emptyList = EmptyList.INSTANCE;
            
            // Bit 0x20 of mask becomes the boolean; e.g. mask 48 uses an empty list and passes
            // true.
            return ((CollectionRepository2) collectionQuery).searchProducts(query, gameCategory, itemSortOrder, emptyList, list, (mask & 32) != 0);
    }
}
