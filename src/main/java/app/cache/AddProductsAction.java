/*
 * Packages the arguments of one of two composable screens so they can be run later as a
 * two-argument function that takes a composer and a changed-flags value. The constructor used
 * fixes variant. Variant 0 calls AddProductsScreenKt.gameSkuHeroImplementation and variant 1 calls
 * CollectionProductsComposablesKt.CollectionProducts. Both constructors write their inputs into
 * the same generic slots (first through sixth, the handler fields and extraHandler), so invoke has
 * to cast each slot back to the type its constructor stored. Each call delegates once and returns
 * Unit.
 */
package app.cache;

import app.collection2.MultiSelectState;
import app.collection2.ProductsUiEvent;
import app.collection2.Sort;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import callbacks.AnimatedVisibilityContent;
import com.lannotec.lannotec.collection.addproducts.AddProductsScreenKt;
import com.lannotec.lannotec.collection.products.CollectionProductsComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import ui.Modifier;

public final class AddProductsAction implements Function2 {
    /**
     * Selects the branch in invoke: the screen-state constructor sets 0 and the event constructor
     * sets 1, and any value other than 0 takes the default branch.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Function1 firstHandler;
    public final Function1 secondHandler;
    public final Function1 thirdHandler;
    public final Function1 fourthHandler;
    public final Function1 fifthHandler;
    public final Function1 sixthHandler;
    public final Object extraHandler;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Modifier modifier;
    /**
     * Flags captured at construction. invoke ORs 1 into this value and passes it through
     * ComposerUtils.updateChangedFlags, so the second invoke argument never supplies the flags.
     */
    private final int changed;

    /**
     * Variant 0: the six state objects fill first through sixth in parameter order, and the
     * AnimatedVisibilityContent goes into extraHandler, which invoke casts back to that type.
     */
    public AddProductsAction(LoadedState loadedState, ResultsState resultsState, LoadingState loadingState, DetailItem detailItem, RowState rowState, CollectionUiState collectionUiState, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler, Function1 fifthHandler, Function1 sixthHandler, AnimatedVisibilityContent animatedVisibilityContent, Function0 firstAction, Function0 secondAction, Modifier modifier, int changed) {
        this.variant = 0;
        this.first = loadedState;
        this.second = resultsState;
        this.third = loadingState;
        this.fourth = detailItem;
        this.fifth = rowState;
        this.sixth = collectionUiState;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
        this.extraHandler = animatedVisibilityContent;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Variant 1: only first through fourth hold state. The fifth, sixth and extra callbacks are
     * stored in fifth, sixth and extraHandler, so in this variant those slots hold Function1
     * values instead of state objects.
     */
    public AddProductsAction(ProductsUiEvent productsUiEvent, MultiSelectState multiSelectState, String searchQuery, Sort sort, Function1 firstHandler, Function1 secondHandler, Function1 thirdHandler, Function1 fourthHandler, Function1 fifthHandler, Function1 sixthHandler, Function1 fifthCallback, Function0 firstAction, Function0 secondAction, Function1 sixthCallback, Function1 extraCallback, Modifier modifier, int changed) {
        this.variant = 1;
        this.first = productsUiEvent;
        this.second = multiSelectState;
        this.third = searchQuery;
        this.fourth = sort;
        this.firstHandler = firstHandler;
        this.secondHandler = secondHandler;
        this.thirdHandler = thirdHandler;
        this.fourthHandler = fourthHandler;
        this.fifthHandler = fifthHandler;
        this.sixthHandler = sixthHandler;
        this.fifth = fifthCallback;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.sixth = sixthCallback;
        this.extraHandler = extraCallback;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The casts in each branch mirror what the matching constructor wrote. If a constructor is
        // changed to store a value in a different slot, the cast here must change with it or
        // invoke throws ClassCastException.
        switch (this.variant) {
            case 0:
                LoadedState state = (LoadedState) this.first;
                ResultsState searchResults = (ResultsState) this.second;
                LoadingState pickerState = (LoadingState) this.third;
                DetailItem pickerSelectItem = (DetailItem) this.fourth;
                RowState loadingItemState = (RowState) this.fifth;
                CollectionUiState collectionState = (CollectionUiState) this.sixth;
                AnimatedVisibilityContent collectionContent = (AnimatedVisibilityContent) this.extraHandler;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // 1 forces the restarted group to recompose
                int changedFlags = ComposerUtils.updateChangedFlags(this.changed | 1);
                // Arguments go out in the order the constructor received them, with the composer
                // and the derived flags appended last.
                AddProductsScreenKt.gameSkuHeroImplementation(state, searchResults, pickerState, pickerSelectItem, loadingItemState, collectionState, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.sixthHandler, collectionContent, this.firstAction, this.secondAction, this.modifier, composer, changedFlags);
                return Unit.INSTANCE;
            // Reached for variant 1, the event-based constructor.
            default:
                ProductsUiEvent uiEvent = (ProductsUiEvent) this.first;
                MultiSelectState selectionState = (MultiSelectState) this.second;
                String searchQuery = (String) this.third;
                Sort currentSort = (Sort) this.fourth;
                Function1 fifthCallback = (Function1) this.fifth;
                Function1 sixthCallback = (Function1) this.sixth;
                Function1 extraCallback = (Function1) this.extraHandler;
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // 1 forces the restarted group to recompose
                int changedFlags2 = ComposerUtils.updateChangedFlags(this.changed | 1);
                // The fifth, sixth and extra callbacks come from the generic slots and sit between
                // the handler fields and the two actions, matching the constructor's parameter
                // order.
                CollectionProductsComposablesKt.CollectionProducts(uiEvent, selectionState, searchQuery, currentSort, this.firstHandler, this.secondHandler, this.thirdHandler, this.fourthHandler, this.fifthHandler, this.sixthHandler, fifthCallback, this.firstAction, this.secondAction, sixthCallback, extraCallback, this.modifier, composer2, changedFlags2);
                return Unit.INSTANCE;
        }
    }
}
