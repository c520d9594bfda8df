/*
 * Immutable value record for a card entry in a list, with field-by-field equality and hashing and
 * a readable toString. equals and hashCode cover all six fields, so two cards are equal only when
 * id, listId, sortOrder, quantity, productConditionId and productId all match, and equal cards
 * hash alike.
 */
package app.legacy.card;

import app.core.CollectionIdFormatter;

import app.hashing.ComposeHashing;

public final class LegacyUserListCard {
    public final int id;
    public final int listId;
    public final int sortOrder;
    public final int quantity;
    public final int productConditionId;
    public final long productId;

    public LegacyUserListCard(int id, int listId, int sortOrder, int quantity, int productConditionId, long productId) {
        this.id = id;
        this.listId = listId;
        this.sortOrder = sortOrder;
        this.quantity = quantity;
        this.productConditionId = productConditionId;
        this.productId = productId;
    }


    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LegacyUserListCard)) return false;
        LegacyUserListCard that = (LegacyUserListCard) other;
        if (this.id != that.id) return false;
        if (this.listId != that.listId) return false;
        if (this.sortOrder != that.sortOrder) return false;
        if (this.quantity != that.quantity) return false;
        if (this.productConditionId != that.productConditionId) return false;
        if (this.productId != that.productId) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is seeded with id times 31; then listId, sortOrder, quantity and
        // productConditionId are each folded in through ComposeHashing.combine with multiplier 31,
        // and productId's hash is added last with no further multiply.
        int i = Integer.hashCode(this.id) * 31;
        int i2 = ComposeHashing.combine(i, 31, this.listId);
        int i3 = ComposeHashing.combine(i2, 31, this.sortOrder);
        int i4 = ComposeHashing.combine(i3, 31, this.quantity);
        int i5 = ComposeHashing.combine(i4, 31, this.productConditionId);
        // Long.hashCode XORs the upper and lower 32 bits together, so large product ids still
        // spread across the int range.
        return Long.hashCode(this.productId) + i5;
    }

    @Override
    public final String toString() {
        // listId is printed through its formatter, not as a raw int.
        String crId = CollectionIdFormatter.format(this.listId);
        String conditionLabel = String.valueOf(this.productConditionId);
        String productId = String.valueOf(this.productId);
        // Fields appear in the output in the same order as the constructor parameters.
        return new StringBuilder("LegacyUserListCard(id=").append(this.id).append(", listId=").append(crId)
                .append(", sortOrder=").append(this.sortOrder).append(", quantity=").append(this.quantity).append(", productConditionId=").append(conditionLabel)
                .append(", productId=").append(productId).append(")").toString();
    }
}
