/*
 * Holds the arguments of one of six screen-level calls in seven untyped slots and replays that
 * call when invoked as a two-argument function with the composer and an Integer. Each constructor
 * sets switchId and spreads its arguments over first to seventh in its own order, and the matching
 * case in invoke reads them back from those same slots and casts each one to the callee's
 * parameter type. Any change to where a constructor stores a value must be mirrored in its case,
 * or the cast throws ClassCastException. Only case 0 tests the Integer; the other cases unbox it
 * and pass a fixed number through L0.j_2.E.
 */
package app.compose;

import L0.p_2;
import L0.u_2;

import Z0.t_2;

import app.collection5.CollectionActions;

import androidx.compose.foundation.layout.x0_2;

import collectionstate.CollectionUiState;
import collectionstate.Metrics;

import com.lannotec.lannotec.collection.list.CollectionListComposables;
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerKt;
import com.lannotec.lannotec.ui.widget.alert.ModalDialogKt;

import core.StateHolder;

import app.theme.Dimens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import pickerstate.ActionState;
import app.collections4.ImportState;

import app.collection.ui.ProductDetailsSections2;

import app.productdetails2.LoadedState;

public final class MultiScreenLambda implements Function2 {
    /**
     * Values 0 to 4 select their own case; the last constructor sets 5, which, like any value
     * outside 0 to 4, lands in the default case.
     */
    public final int switchId;
    /**
     * The slots carry no type of their own, and the reading case decides it: for example, first is
     * a FeatureOwner in case 0 but a Function0 in the default case.
     */
    public final Object first;
    public final Object second;
    /**
     * Declared Object, like the other slots. It holds a T0.e_2, a Function2 or a Function0.
     */
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * For switchId 0 the slots follow the parameter order exactly, from first to seventh.
     */
    public MultiScreenLambda(FeatureOwner alertDialogState, String message, T0.e_2 composable, Function0 onClose, t_2 modifier, TcgModalAction primaryAction, TcgModalAction secondaryAction) {
        this.switchId = 0;
        this.first = alertDialogState;
        this.second = message;
        this.third = composable;
        this.fourth = onClose;
        this.fifth = modifier;
        this.sixth = primaryAction;
        this.seventh = secondaryAction;
    }

    /**
     * For switchId 3, modifier goes to fifth and noItemsContent to third, out of parameter order;
     * case 3 reads them from the same places.
     */
    public MultiScreenLambda(f4.a_2 collections, Function1 onClick, t_2 modifier, X3.g onDismiss, Sc.f_2 onDismiss2, Function1 onReset, T0.e_2 noItemsContent, int i) {
        this.switchId = 3;
        this.first = collections;
        this.second = onClick;
        this.fifth = modifier;
        this.fourth = onDismiss;
        this.sixth = onDismiss2;
        this.seventh = onReset;
        this.third = noItemsContent;
    }

    /**
     * For switchId 2, modifier goes to fifth, quantity to sixth and onAction to seventh.
     */
    public MultiScreenLambda(LoadedState summary, Function1 goToMarketplace, Function2 addToQuantityUpdate, Function0 addAnother, Sc.c_2 quantity, Function1 onAction, t_2 modifier, int i) {
        this.switchId = 2;
        this.first = summary;
        this.second = goToMarketplace;
        this.third = addToQuantityUpdate;
        this.fourth = addAnother;
        this.sixth = quantity;
        this.seventh = onAction;
        this.fifth = modifier;
    }

    /**
     * Shared by cases 1 and 4, with switchId chosen by the caller. state and data are cast to
     * CollectionUiState and Metrics in case 1, or to ActionState and ImportState in case 4.
     * onAction is stored in fourth and onAction2 in third, and both cases read them back in that
     * crossed order.
     */
    public MultiScreenLambda(Object state, Object data, Function0 onAction, Function0 onAction2, Function0 onAction3, Function0 onAction4, t_2 modifier, int i, int switchId) {
        this.switchId = switchId;
        this.first = state;
        this.second = data;
        this.fourth = onAction;
        this.third = onAction2;
        this.sixth = onAction3;
        this.seventh = onAction4;
        this.fifth = modifier;
    }

    /**
     * For switchId 5, onDismiss goes to fourth and onCollection to first; the default case reads
     * all seven slots as Function0.
     */
    public MultiScreenLambda(Function0 onDismiss, Function0 onCollection, Function0 onImport, Function0 onSell, Function0 onScan, Function0 onDelete, Function0 onSelectAll, int i) {
        this.switchId = 5;
        this.fourth = onDismiss;
        this.first = onCollection;
        this.second = onImport;
        this.third = onSell;
        this.fifth = onScan;
        this.sixth = onDelete;
        this.seventh = onSelectAll;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        switch (this.switchId) {
            case 0:
                FeatureOwner alertDialogState = (FeatureOwner) this.first;
                String message = (String) this.second;
                T0.e_2 composable = (T0.e_2) this.third;
                Function0 onClose = (Function0) this.fourth;
                t_2 modifier = (t_2) this.fifth;
                TcgModalAction primaryAction = (TcgModalAction) this.sixth;
                TcgModalAction secondaryAction = (TcgModalAction) this.seventh;
                p_2 composer = (p_2) obj;
                int changed = ((Integer) obj2).intValue();
                u_2 composerImpl = (u_2) composer;
                // Same bit test as in IconRowLambda: changed = 3 gives S(1, true), and changed = 2
                // gives S(0, false), which leads to V().
                if (composerImpl.S(changed & 1, (changed & 3) != 2)) {
                    // Wraps the caller's modifier with c_2.A, given Dimens.alertHorizontalPadding
                    // and 2 as the last argument, then with x0_2.o, given 480 and 1; ModalLayout
                    // receives only the wrapped result.
                    t_2 sizedModifier = x0_2.o(androidx.compose.foundation.layout.c_2.A(modifier, Dimens.alertHorizontalPadding, 0.0f, 2), 480, 1);
                    // Passes null in the slot where ScreenLambda's case 0 passes buttonTitle, and
                    // 0 as the last int.
                    ModalDialogKt.ModalLayout(alertDialogState, message, composable, onClose, sizedModifier, primaryAction, secondaryAction, null, composerImpl, 0);
                } else {
                    composerImpl.V();
                }
                return unit;
            case 1:
                CollectionUiState uiState = (CollectionUiState) this.first;
                Metrics metrics = (Metrics) this.second;
                Function0 onAction = (Function0) this.fourth;
                Function0 onAction2 = (Function0) this.third;
                Function0 onAction3 = (Function0) this.sixth;
                Function0 onAction4 = (Function0) this.seventh;
                t_2 modifier2 = (t_2) this.fifth;
                p_2 composer2 = (p_2) obj;
                ((Integer) obj2).intValue();
                // Reading fourth as onAction and third as onAction2 undoes the crossed storage, so
                // AddCollectionSheet gets the handlers in constructor order.
                CollectionListComposables.AddCollectionSheet(uiState, metrics, onAction, onAction2, onAction3, onAction4, modifier2, composer2, L0.j_2.E(1));
                return unit;
            case 2:
                LoadedState summary = (LoadedState) this.first;
                Function1 goToMarketplace = (Function1) this.second;
                Function2 addToQuantityUpdate = (Function2) this.third;
                Function0 addAnother = (Function0) this.fourth;
                Sc.c_2 quantity = (Sc.c_2) this.sixth;
                Function1 onAction5 = (Function1) this.seventh;
                t_2 modifier3 = (t_2) this.fifth;
                p_2 composer3 = (p_2) obj;
                ((Integer) obj2).intValue();
                // 1572865 is a fixed value handed to E; nothing from the stored state or from obj2
                // goes into it.
                ProductDetailsSections2.ProductSummarySection(summary, goToMarketplace, addToQuantityUpdate, addAnother, quantity, onAction5, modifier3, composer3, L0.j_2.E(1572865));
                return unit;
            case 3:
                f4.a_2 collections = (f4.a_2) this.first;
                Function1 onClick = (Function1) this.second;
                t_2 modifier4 = (t_2) this.fifth;
                X3.g onDismiss = (X3.g) this.fourth;
                Sc.f_2 onDismiss2 = (Sc.f_2) this.sixth;
                Function1 onReset = (Function1) this.seventh;
                T0.e_2 noItemsContent = (T0.e_2) this.third;
                p_2 composer4 = (p_2) obj;
                ((Integer) obj2).intValue();
                // The arguments reach PagedCollections in constructor order, even though modifier
                // and noItemsContent were stored out of order.
                StateHolder.PagedCollections(collections, onClick, modifier4, onDismiss, onDismiss2, onReset, noItemsContent, composer4, L0.j_2.E(1597489));
                return unit;
            case 4:
                ActionState collectionAction = (ActionState) this.first;
                ImportState importState = (ImportState) this.second;
                Function0 onAction6 = (Function0) this.fourth;
                Function0 onAction7 = (Function0) this.third;
                Function0 onAction8 = (Function0) this.sixth;
                Function0 onAction9 = (Function0) this.seventh;
                t_2 modifier5 = (t_2) this.fifth;
                p_2 composer5 = (p_2) obj;
                ((Integer) obj2).intValue();
                // Uses the same slot layout as case 1, cast to the parameter types of the picker's
                // ActionButtons.
                CollectionPickerKt.ActionButtons(collectionAction, importState, onAction6, onAction7, onAction8, onAction9, modifier5, composer5, L0.j_2.E(1));
                return unit;
            default:
                // onDismissMenu is read from fourth even though it is passed first, matching where
                // the switchId 5 constructor stored it.
                Function0 onDismissMenu = (Function0) this.fourth;
                Function0 onCollection = (Function0) this.first;
                Function0 onImport = (Function0) this.second;
                Function0 onSell = (Function0) this.third;
                Function0 onScan = (Function0) this.fifth;
                Function0 onDelete = (Function0) this.sixth;
                Function0 onSelectAll = (Function0) this.seventh;
                p_2 composer6 = (p_2) obj;
                ((Integer) obj2).intValue();
                CollectionActions.CollectionActionsMenu(onDismissMenu, onCollection, onImport, onSell, onScan, onDelete, onSelectAll, composer6, L0.j_2.E(1));
                return unit;
        }
    }
}
