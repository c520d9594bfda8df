/*
 * Draws one of two composables that take the same pair of callbacks: kind 0 selects
 * DeckDetailComposablesKt.ActionButtons and any other kind selects
 * DeckMultiSelectOptions.SelectAllOption. Each invocation passes the stored callbacks, the
 * Composer and the stored flags, with bit 0 set, through ComposerUtils.updateChangedFlags, and
 * then returns Unit.
 */
package deck;

import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import app.collection5.DeckMultiSelectOptions;
import app.runtime.Composer;
import app.runtime.ComposerUtils;

/**
 * Recomposition lambda for DeckDetailComposablesKt.ActionButtons (kind 0)
 * or DeckMultiSelectOptions.SelectAllOption (any other kind).
 */
public final class DeckDetailRenderer implements Function2 {
    public final Function0 onSelect;
    public final Function0 onDismiss;
    public final int flags;
    public final int kind;

    public DeckDetailRenderer(Function0 onSelect, Function0 onDismiss, int flags, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Unboxing throws if the argument is null; the value is not used afterwards.
        int intValue = ((Integer) obj2).intValue();
        // Bit 0 is always forced on, so stored flags of 6 reach updateChangedFlags as 7.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(flags | 1);
        if (this.kind != 0) {
            DeckMultiSelectOptions.SelectAllOption(onSelect, onDismiss, composer, updateChangedFlags);
        } else {
            DeckDetailComposablesKt.ActionButtons(onSelect, onDismiss, composer, updateChangedFlags);
        }
        return Unit.INSTANCE;
    }
}
