/*
 * On each invocation with a Composer and an Integer, draws
 * DeckDetailComposablesKt.DeckDetailHeader from the stored header model and the two board flags,
 * and then returns Unit.
 */
package deck;

import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.runtime.Composer;
import app.runtime.ComposerUtils;

/**
 * Recomposition lambda for DeckDetailComposablesKt.DeckDetailHeader.
 */
public final class DeckOptionsRenderer implements Function2 {
    public final boolean showSideboard;
    public final boolean showMainboard;
    public final CollectionViewModel header;

    /**
     * The constructor takes showMainboard before showSideboard, although the fields are declared
     * in the opposite order; DeckDetailHeader receives showMainboard first, as the constructor
     * does.
     */
    public DeckOptionsRenderer(CollectionViewModel header, boolean showMainboard, boolean showSideboard, int flags) {
        this.header = header;
        this.showMainboard = showMainboard;
        this.showSideboard = showSideboard;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Always 1; the flags passed to the constructor are not stored.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(1);
        DeckDetailComposablesKt.DeckDetailHeader(header, showMainboard, showSideboard, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
