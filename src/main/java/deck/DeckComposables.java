/*
 * Converts a CollectionProduct into a CategoryItem. Also holds five ComposableLambda constants,
 * named for the deck screen's header, list, footer, empty and error views, which are built once
 * when the class loads.
 */
package deck;

import app.collection3.CollectionProduct;
import app.di4.ServiceDefinition;
import collections.persistent.ComposableLambda;

/**
 * Composable lambdas and helpers for the deck detail screen.
 */
public abstract class DeckComposables {

    /**
     * Converts a collection product to a CategoryItem.
     */
    public static CategoryItem toCategoryItem(CollectionProduct card) {
        BoardType board = BoardType.MAINBOARD;
        // Eleven product fields are passed by position, so the order must match CategoryItem's
        // constructor; two arguments of the same type could be swapped without a compile error.
        return new CategoryItem(
                card.id,
                card.sku,
                card.name,
                card.setCode,
                card.collectorNumber,
                card.condition,
                card.language,
                card.printing,
                card.rarityName,
                card.marketPrice,
                card.quantity
        );
    }

    /**
     * The five constants differ only in their int key and in the second argument of their
     * ServiceDefinition, which runs from 24 to 28 in declaration order.
     */
    public static final ComposableLambda deckHeaderComposable = new ComposableLambda(
            -200695662, false,
            new ServiceDefinition((byte) 0, 24)
    );

    public static final ComposableLambda deckListComposable = new ComposableLambda(
            -1182222871, false,
            new ServiceDefinition((byte) 0, 25)
    );

    public static final ComposableLambda deckFooterComposable = new ComposableLambda(
            145352850, false,
            new ServiceDefinition((byte) 0, 26)
    );

    public static final ComposableLambda deckEmptyComposable = new ComposableLambda(
            381522673, false,
            new ServiceDefinition((byte) 0, 27)
    );

    public static final ComposableLambda deckErrorComposable = new ComposableLambda(
            979280718, false,
            new ServiceDefinition((byte) 0, 28)
    );
}
