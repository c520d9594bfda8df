/*
 * Holds a money amount and, each time it is invoked with a Composer and an Integer, draws
 * DeckDetailComposablesKt.TotalValue for that amount and then returns Unit.
 */
package deck;

import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.runtime.Composer;
import app.runtime.ComposerUtils;

/**
 * Recomposition lambda for DeckDetailComposablesKt.TotalValue.
 */
public final class DeckAmountRenderer implements Function2 {
    public final double amount;

    public DeckAmountRenderer(double amount, int flags) {
        this.amount = amount;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The second argument must be a non-null Integer, because the cast that follows throws
        // otherwise; its value is not read.
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Always passes 1, whatever flags value was given to the constructor, because that value
        // is not kept.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(1);
        DeckDetailComposablesKt.TotalValue(amount, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
