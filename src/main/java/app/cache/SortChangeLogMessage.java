/*
 * Builds deferred log text for a sort order change, with the variant choosing the wording.
 */
package app.cache;

import kotlin.jvm.functions.Function0;

import ui.paging.ItemSortOrder;

public final class SortChangeLogMessage implements Function0 {
    public final int variant;
    public final ItemSortOrder sort;

    public SortChangeLogMessage(ItemSortOrder itemSortOrder, int variant) {
        this.variant = variant;
        this.sort = itemSortOrder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return "User changed scan list sort to " + this.sort;
            // Every variant other than 0, negatives included, gets the general wording without the
            // scan list mention.
            default:
                return "User changed sort to " + this.sort;
        }
    }
}
