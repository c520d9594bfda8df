/*
 * Holds every argument that DeckDetailComposablesKt.DeckDetailBody needs and replays them on each
 * invocation with a Composer and an Integer. These are the header model, the card list, the
 * loading, sort, view-mode and banner states, a measure policy, twenty-two Function0 or Function1
 * callbacks, an AnimatedVisibilityContent, a Modifier and five int flag words. invoke sends the
 * first four flag words through ComposerUtils.updateChangedFlags, forcing bit 0 on the first, and
 * passes the fifth unchanged. The renderer keeps no other state and returns Unit.
 */
package deck;

import animation.AnimatedVisibilityContent;
import com.lannotec.lannotec.collectionv2.deckbuilder.deckdetail.DeckDetailComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import ui.Modifier;

/**
 * Recomposition lambda for DeckDetailComposablesKt.DeckDetailBody.
 */
public final class DeckScreenRenderer implements Function2 {
    public final CollectionViewModel header;
    public final CardList cards;
    public final LoadingState loading;
    public final SortState sort;
    public final ViewModeState viewMode;
    public final BannerState banner;
    public final RowColumnMeasurePolicy measurePolicy;
    public final Function0 onBack;
    public final Function0 onSave;
    public final Function0 onToggleSide;
    public final Function1 onSearch;
    public final Function1 onFilter;
    public final Function1 onSort;
    public final Function1 onSelect;
    public final Function1 onAddCard;
    public final Function1 onRemoveCard;
    public final Function1 onMoveCard;
    public final Function1 onChangeQuantity;
    /**
     * onShare is an AnimatedVisibilityContent rather than a function type, yet it sits among the
     * callbacks and keeps its slot in the call order.
     */
    public final AnimatedVisibilityContent onShare;
    public final Function0 onExport;
    public final Function1 onImport;
    public final Function0 onSelectAll;
    public final Function1 onClearAll;
    public final Function0 onUndo;
    public final Function0 onRedo;
    public final Function0 onOpenDetail;
    public final Function0 onRefresh;
    public final Function1 onCloseDetail;
    public final Function0 onDismissError;
    public final Function0 onRetry;
    public final Modifier modifier;
    /**
     * flagsA to flagsD each go through updateChangedFlags before the call, while flagsE reaches
     * DeckDetailBody as it was given.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;
    public final int flagsE;

    /**
     * Every parameter is stored unchanged, including all five flag words; all of them are needed
     * because invoke forwards the whole set.
     */
    public DeckScreenRenderer(CollectionViewModel header, CardList cards, LoadingState loading, SortState sort, ViewModeState viewMode, BannerState banner, RowColumnMeasurePolicy measurePolicy, Function0 onBack, Function0 onSave, Function0 onToggleSide, Function1 onSearch, Function1 onFilter, Function1 onSort, Function1 onSelect, Function1 onAddCard, Function1 onRemoveCard, Function1 onMoveCard, Function1 onChangeQuantity, AnimatedVisibilityContent onShare, Function0 onExport, Function1 onImport, Function0 onSelectAll, Function1 onClearAll, Function0 onUndo, Function0 onRedo, Function0 onOpenDetail, Function0 onRefresh, Function1 onCloseDetail, Function0 onDismissError, Function0 onRetry, Modifier modifier, int flagsA, int flagsB, int flagsC, int flagsD, int flagsE) {
        this.header = header;
        this.cards = cards;
        this.loading = loading;
        this.sort = sort;
        this.viewMode = viewMode;
        this.banner = banner;
        this.measurePolicy = measurePolicy;
        this.onBack = onBack;
        this.onSave = onSave;
        this.onToggleSide = onToggleSide;
        this.onSearch = onSearch;
        this.onFilter = onFilter;
        this.onSort = onSort;
        this.onSelect = onSelect;
        this.onAddCard = onAddCard;
        this.onRemoveCard = onRemoveCard;
        this.onMoveCard = onMoveCard;
        this.onChangeQuantity = onChangeQuantity;
        this.onShare = onShare;
        this.onExport = onExport;
        this.onImport = onImport;
        this.onSelectAll = onSelectAll;
        this.onClearAll = onClearAll;
        this.onUndo = onUndo;
        this.onRedo = onRedo;
        this.onOpenDetail = onOpenDetail;
        this.onRefresh = onRefresh;
        this.onCloseDetail = onCloseDetail;
        this.onDismissError = onDismissError;
        this.onRetry = onRetry;
        this.modifier = modifier;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
        this.flagsD = flagsD;
        this.flagsE = flagsE;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is forced only on the first word: flagsA of 0x10 becomes 0x11, while flagsB to
        // flagsD go through without that change.
        int updateChangedFlags = ComposerUtils.updateChangedFlags(this.flagsA | 1);
        int updateChangedFlags2 = ComposerUtils.updateChangedFlags(this.flagsB);
        int updateChangedFlags3 = ComposerUtils.updateChangedFlags(this.flagsC);
        int updateChangedFlags4 = ComposerUtils.updateChangedFlags(this.flagsD);
        // The argument order must match DeckDetailBody's parameters exactly. Many neighbouring
        // callbacks share the Function0 or Function1 type, so a swap would compile and quietly
        // wire the wrong action.
        DeckDetailComposablesKt.DeckDetailBody(header, cards, loading, sort, viewMode, banner, measurePolicy, onBack, onSave, onToggleSide, onSearch, onFilter, onSort, onSelect, onAddCard, onRemoveCard, onMoveCard, onChangeQuantity, onShare, onExport, onImport, onSelectAll, onClearAll, onUndo, onRedo, onOpenDetail, onRefresh, onCloseDetail, onDismissError, onRetry, modifier, composer, updateChangedFlags, updateChangedFlags2, updateChangedFlags3, updateChangedFlags4, this.flagsE);
        return Unit.INSTANCE;
    }
}
