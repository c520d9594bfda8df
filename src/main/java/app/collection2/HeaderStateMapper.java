/*
 * Builds the collection header. It copies id, title, description and quantity from a Collection2
 * and adds the total market value of a product list. INSTANCE adapts EventListUtils.toHeaderState
 * as a three-argument function whose third argument is a continuation. invoke does the work itself
 * and returns the header directly, without suspending.
 */
package app.collection2;

import java.util.Iterator;
import java.util.List;

import coroutines.Continuation;
import coroutineimpl.SuspendFunction;
import functionrefs.AdaptedFunctionRef;
import lambdas.AnimatedVisibilityContent;
import app.collection3.Collection2;
import app.collection3.CollectionId;
import app.collection3.CollectionProduct;

public final class HeaderStateMapper extends AdaptedFunctionRef implements AnimatedVisibilityContent, SuspendFunction {
    public static final HeaderStateMapper INSTANCE = new HeaderStateMapper(3, EventListUtils.class, "toHeaderState", "toHeaderState(Lcom/cardvault/cardvault/collection/source/Collection;Ljava/util/List;)Lcom/cardvault/cardvault/collection/products/CollectionProductsViewState$Header;", 5);

    public HeaderStateMapper(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object collectionValue, Object productsValue, Object continuationValue) {
        Collection2 collection2 = (Collection2) collectionValue;
        List list = (List) productsValue;
        Continuation continuation = (Continuation) continuationValue;
        CollectionHeader emptyHeader = EventListUtils.EMPTY_STATE;
        CollectionId collectionId = collection2.collectionId;
        String title = collection2.title;
        String description = collection2.description;
        int quantity = collection2.quantity;
        // A null product list leaves the total null, while an empty list gives 0.0, so the header
        // keeps these two cases distinct.
        Double totalValue = null;
        if (list != null) {
            Iterator iterator = list.iterator();
            double sum = 0.0d;
            while (iterator.hasNext()) {
                CollectionProduct collectionProduct = (CollectionProduct) iterator.next();
                double productQuantity = collectionProduct.quantity;
                Double marketPrice = collectionProduct.marketPrice;
                // Each product adds its quantity, widened to double, times its price, and a
                // missing price counts as zero. For example, products (2, 1.50) and (3, null) sum
                // to 3.0.
                sum += productQuantity * (marketPrice != null ? marketPrice.doubleValue() : 0.0d);
            }
            totalValue = Double.valueOf(sum);
        }
        return new CollectionHeader(collectionId, title, description, quantity, totalValue);
    }
}
