/*
 * Captures a CameraHealthLogger state and ten callbacks. On each invocation with a Composer and an
 * Integer it passes them, in stored order, to DeckDetailComposablesKt.DeckDetailState together
 * with the Composer and the result of updateChangedFlags(1), and then returns Unit.
 */
package deck;

import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.runtime.Composer;
import app.runtime.ComposerUtils;

/**
 * Recomposition lambda for DeckDetailComposablesKt.DeckDetailState.
 */
public final class DeckLayoutRenderer implements Function2 {
    public final CameraHealthLogger state;
    public final Function1 onLoad;
    public final Function2 onRender;
    public final Function0 onOpen;
    public final Function0 onClose;
    public final Function1 onSelect;
    public final Function0 onAdd;
    public final Function0 onRemove;
    public final Function0 onMove;
    public final Function0 onSort;
    public final Function0 onFilter;

    /**
     * Each field is copied from the parameter of the same name, and the trailing flags argument is
     * not stored; callers must keep this positional order.
     */
    public DeckLayoutRenderer(CameraHealthLogger state, Function1 onLoad, Function2 onRender, Function0 onOpen, Function0 onClose, Function1 onSelect, Function0 onAdd, Function0 onRemove, Function0 onMove, Function0 onSort, Function0 onFilter, int flags) {
        this.state = state;
        this.onLoad = onLoad;
        this.onRender = onRender;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onSelect = onSelect;
        this.onAdd = onAdd;
        this.onRemove = onRemove;
        this.onMove = onMove;
        this.onSort = onSort;
        this.onFilter = onFilter;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Always uses the constant 1, independent of the flags given to the constructor.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(1);
        // Order matters here: onOpen, onClose, onAdd, onRemove, onMove, onSort and onFilter are
        // all Function0, so swapping two of them would compile but wire the wrong action.
        DeckDetailComposablesKt.DeckDetailState(state, onLoad, onRender, onOpen, onClose, onSelect, onAdd, onRemove, onMove, onSort, onFilter, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
