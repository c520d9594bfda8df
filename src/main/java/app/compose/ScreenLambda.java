/*
 * Holds the arguments of one of six screen calls in untyped slots, plus a typed modifier and a
 * changed value, and replays the call when invoked as a two-argument function with the composer
 * and an Integer. Each of the five constructors sets switchId and stores its values in its own
 * slot order. The matching case in invoke reads the slots back, casts them, and forwards the
 * modifier and changed | 1 through L0.j_2.E. The Integer given to invoke is unboxed but its value
 * is not used, and slot placement must change together with the casts, or ClassCastException
 * follows.
 */
package app.compose;

import L0.p_2;

import Z0.t_2;

import com.lannotec.lannotec.ui.widget.alert.ModalDialogKt;

import app.config.VariantSelectorKt;

import app.core.SellerHubSections;

import e1.w;

import importflow.ImportInputState;
import app.importflow.ImportScreensKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.collection.ui2.CollectionPickerListKt;
import app.collection.ui2.CollectionsScreenKt;

import app.collections4.EnabledState;
import pickerstate.RowState;
import app.collections4.SortItem;

import user.CollectionEntryId;

import app.collection3.ProductVariants;

public final class ScreenLambda implements Function2 {
    /**
     * Values 0 to 4 select their own case; the variant constructor sets 5, which, like any value
     * outside 0 to 4, goes to the default case.
     */
    public final int switchId;
    public final Object first;
    public final Object second;
    public final Object fourth;
    /**
     * Declared Object, like the other slots. It holds onClose,
     * onClearSearch, onVariation2Selected, onAction and onQuantityNext.
     */
    public final Object third;
    public final t_2 modifier;
    public final Object sixth;
    public final Object seventh;
    public final Object fifth;
    /**
     * Every case passes this as changed | 1, so bit 0 is always set: a stored 4 becomes 5, and 5
     * stays 5.
     */
    public final int changed;

    /**
     * For switchId 0, onClose goes to third, composable to fourth and buttonTitle to fifth.
     */
    public ScreenLambda(FeatureOwner alertDialogState, String message, T0.e_2 composable, Function0 onClose, t_2 modifier, TcgModalAction primaryAction, TcgModalAction secondaryAction, String buttonTitle, int changed) {
        this.switchId = 0;
        this.first = alertDialogState;
        this.second = message;
        this.fourth = composable;
        this.third = onClose;
        this.modifier = modifier;
        this.sixth = primaryAction;
        this.seventh = secondaryAction;
        this.fifth = buttonTitle;
        this.changed = changed;
    }

    /**
     * Shared by cases 3 and 4: state is cast to RowState in case 3 and to EnabledState in case 4,
     * so the caller's switchId must match the type of state.
     */
    public ScreenLambda(Object state, String title, SortItem selectedSort, Function1 onSortSelected, Function1 onSearch, Function1 onScan, Function0 onClearSearch, t_2 modifier, int changed, int switchId) {
        this.switchId = switchId;
        this.first = state;
        this.second = title;
        this.fifth = selectedSort;
        this.fourth = onSortSelected;
        this.sixth = onSearch;
        this.seventh = onScan;
        this.third = onClearSearch;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * For switchId 5, the option codes go to second, fifth and sixth, and onVariation2Selected
     * goes to third.
     */
    public ScreenLambda(ProductVariants variants, String variation1OptionCode, Function1 onVariation1Selected, String variation2OptionCode, Function1 onVariation2Selected, String variation3OptionCode, Function1 onVariation3Selected, t_2 modifier, int changed) {
        this.switchId = 5;
        this.first = variants;
        this.second = variation1OptionCode;
        this.fourth = onVariation1Selected;
        this.fifth = variation2OptionCode;
        this.third = onVariation2Selected;
        this.sixth = variation3OptionCode;
        this.seventh = onVariation3Selected;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * For switchId 2, the first four actions are stored crossed in pairs: onAction to third,
     * onAction2 to second, onAction3 to fifth and onAction4 to fourth. Case 2 reads them back the
     * same way, so SellerHubContent receives them in constructor order.
     */
    public ScreenLambda(CollectionEntryId collection, Function0 onAction, Function0 onAction2, Function0 onAction3, Function0 onAction4, Function0 onAction5, Function0 onAction6, t_2 modifier, int changed) {
        this.switchId = 2;
        this.first = collection;
        this.third = onAction;
        this.second = onAction2;
        this.fifth = onAction3;
        this.fourth = onAction4;
        this.sixth = onAction5;
        this.seventh = onAction6;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * For switchId 1, clearQuantity goes to fifth and clearNotes to fourth; case 1 reverses this.
     */
    public ScreenLambda(ImportInputState importInputState, w clearPrice, w clearQuantity, w clearNotes, Function0 onQuantityNext, Function1 onNotesNext, Function0 onSubmit, t_2 modifier, int changed) {
        this.switchId = 1;
        this.first = importInputState;
        this.second = clearPrice;
        this.fifth = clearQuantity;
        this.fourth = clearNotes;
        this.third = onQuantityNext;
        this.sixth = onNotesNext;
        this.seventh = onSubmit;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.switchId) {
            case 0:
                FeatureOwner alertDialogState = (FeatureOwner) this.first;
                String message = (String) this.second;
                T0.e_2 composable = (T0.e_2) this.fourth;
                Function0 onClose = (Function0) this.third;
                TcgModalAction primaryAction = (TcgModalAction) this.sixth;
                TcgModalAction secondaryAction = (TcgModalAction) this.seventh;
                String buttonTitle = (String) this.fifth;
                p_2 composer = (p_2) obj;
                ((Integer) obj2).intValue();
                // Unlike MultiScreenLambda's case 0, this case forwards buttonTitle and the stored
                // changed, and calls ModalLayout without first testing the Integer.
                ModalDialogKt.ModalLayout(alertDialogState, message, composable, onClose, this.modifier, primaryAction, secondaryAction, buttonTitle, composer, L0.j_2.E(this.changed | 1));
                return unit;
            case 1:
                ImportInputState state = (ImportInputState) this.first;
                w clearPrice = (w) this.second;
                w clearQuantity = (w) this.fifth;
                w clearNotes = (w) this.fourth;
                Function0 onQuantityNext = (Function0) this.third;
                Function1 onNotesNext = (Function1) this.sixth;
                Function0 onSubmit = (Function0) this.seventh;
                p_2 composer2 = (p_2) obj;
                ((Integer) obj2).intValue();
                // Each case from 1 onward forwards this.modifier and changed | 1 in the same way
                // and differs only in its callee and its casts.
                ImportScreensKt.ImportInputFields(state, clearPrice, clearQuantity, clearNotes, onQuantityNext, onNotesNext, onSubmit, this.modifier, composer2, L0.j_2.E(this.changed | 1));
                return unit;
            case 2:
                CollectionEntryId collection2 = (CollectionEntryId) this.first;
                Function0 onAction = (Function0) this.third;
                Function0 onAction2 = (Function0) this.second;
                Function0 onAction3 = (Function0) this.fifth;
                Function0 onAction4 = (Function0) this.fourth;
                Function0 onAction5 = (Function0) this.sixth;
                Function0 onAction6 = (Function0) this.seventh;
                p_2 composer3 = (p_2) obj;
                ((Integer) obj2).intValue();
                SellerHubSections.SellerHubContent(collection2, onAction, onAction2, onAction3, onAction4, onAction5, onAction6, this.modifier, composer3, L0.j_2.E(this.changed | 1));
                return unit;
            case 3:
                // Cases 3 and 4 read identical slots; only the cast of first and the callee
                // differ.
                RowState sellerHubState = (RowState) this.first;
                String title = (String) this.second;
                SortItem selectedSort = (SortItem) this.fifth;
                Function1 onSortSelected = (Function1) this.fourth;
                Function1 onSearch = (Function1) this.sixth;
                Function1 onScan = (Function1) this.seventh;
                Function0 onClearSearch = (Function0) this.third;
                p_2 composer4 = (p_2) obj;
                ((Integer) obj2).intValue();
                CollectionsScreenKt.CollectionsContent(sellerHubState, title, selectedSort, onSortSelected, onSearch, onScan, onClearSearch, this.modifier, composer4, L0.j_2.E(this.changed | 1));
                return unit;
            case 4:
                EnabledState collectionPickerState = (EnabledState) this.first;
                String title2 = (String) this.second;
                SortItem selectedSort2 = (SortItem) this.fifth;
                Function1 onSortSelected2 = (Function1) this.fourth;
                Function1 onSearch2 = (Function1) this.sixth;
                Function1 onScan2 = (Function1) this.seventh;
                Function0 onClearSearch2 = (Function0) this.third;
                p_2 composer5 = (p_2) obj;
                ((Integer) obj2).intValue();
                CollectionPickerListKt.CollectionPickerContent(collectionPickerState, title2, selectedSort2, onSortSelected2, onSearch2, onScan2, onClearSearch2, this.modifier, composer5, L0.j_2.E(this.changed | 1));
                return unit;
            default:
                // Reached for switchId 5 and for any value outside 0 to 4; variation2OptionCode
                // comes from fifth and onVariation2Selected from third.
                ProductVariants variants = (ProductVariants) this.first;
                String variation1OptionCode = (String) this.second;
                Function1 onVariation1Selected = (Function1) this.fourth;
                String variation2OptionCode = (String) this.fifth;
                Function1 onVariation2Selected = (Function1) this.third;
                String variation3OptionCode = (String) this.sixth;
                Function1 onVariation3Selected = (Function1) this.seventh;
                p_2 composer6 = (p_2) obj;
                ((Integer) obj2).intValue();
                VariantSelectorKt.VariantDropdowns(variants, variation1OptionCode, onVariation1Selected, variation2OptionCode, onVariation2Selected, variation3OptionCode, onVariation3Selected, this.modifier, composer6, L0.j_2.E(this.changed | 1));
                return unit;
        }
    }
}
