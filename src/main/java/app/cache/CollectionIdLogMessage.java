/*
 * Builds log text about a collection id on demand: the variant fixed at construction selects one
 * of seventeen templates, and the id is concatenated in only when invoke runs. Instances are meant
 * to be handed over as Function0 values, so the string cost is paid only if invoke is called.
 */
package app.cache;

import kotlin.jvm.functions.Function0;

import app.collection3.CollectionId;

public final class CollectionIdLogMessage implements Function0 {
    public final int variant;
    public final CollectionId collectionId;

    public CollectionIdLogMessage(int variant, CollectionId collectionId) {
        this.variant = variant;
        this.collectionId = collectionId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Variant numbers are the contract with callers: renumbering a case changes the message
        // that every existing caller logs.
        switch (this.variant) {
            case 0:
                // String concatenation calls toString on collectionId, and a null id prints as
                // null rather than throwing.
                return "Failed to get title of collection with id " + this.collectionId;
            case 1:
                return "Failed to get quantity of products for collection with id " + this.collectionId;
            case 2:
                return "Importing products to existing collection with id " + this.collectionId;
            // Variants 2 and 3 give the same text, as do 0, 4, 7 and 9; they are separate numbers,
            // so editing one does not change the others.
            case 3:
                return "Importing products to existing collection with id " + this.collectionId;
            case 4:
                return "Failed to get title of collection with id " + this.collectionId;
            case 5:
                // Variants 5 and 6 print the value held in collectionId even though the text
                // speaks of a product.
                return "User wants to unselect a product with id " + this.collectionId;
            case 6:
                return "User wants to select a product with id " + this.collectionId;
            case 7:
                return "Failed to get title of collection with id " + this.collectionId;
            case 8:
                return "User wants to edit the collection with id " + this.collectionId;
            case 9:
                return "Failed to get title of collection with id " + this.collectionId;
            case 10:
                return "Failed to get product count for collection with id " + this.collectionId;
            case 11:
                return "User wants to delete the collection with id " + this.collectionId;
            case 12:
                return "Collection with id " + this.collectionId + " was successfully deleted";
            case 13:
                return "User wants to duplicate the collection with id " + this.collectionId;
            case 14:
                return "Collection with id " + this.collectionId + " was successfully duplicated";
            case 15:
                return "User wants to import collection with id " + this.collectionId + " to seller portal";
            // Any variant outside 0 to 15, negatives included, lands here; for example 16 and -1
            // both give the seller portal import failure text.
            default:
                return "Failed to import collection with id " + this.collectionId + " to seller portal";
        }
    }
}
