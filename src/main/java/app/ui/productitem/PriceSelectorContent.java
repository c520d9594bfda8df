/*
 * Builds one product row from a SwipeToRevealDragState that may be null. The start and end reveal
 * amounts become nullable Floats and a reveal-start callback is chosen. The title is wrapped in a
 * SemanticsAction modifier and onRemove in a ClickCallbackLambda of kind 1, and all of these go to
 * ProductItemKt.ProductItem. Each built object comes from N(); it is replaced and passed to m0
 * only when N() returned the L0.o_2.a marker or an input made g return true.
 */
package app.ui.productitem;

import L0.p_2;
import L0.u_2;
import Z0.t_2;
import callback.ActionCallback;
import app.collection3.ProductKey;
import app.collection5.SwipeToRevealDragState;
import app.collection5.ViewMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.user.SemanticsAction;

public final class PriceSelectorContent implements Sc.c_2 {
    public final String title;
    public final ProductKey status;
    public final String subtitle;
    public final ProductDescription details;
    public final int quantity;
    public final Double rating;
    public final int position;
    public final ViewMode selection;
    public final ItemType extra;
    public final Function0<Unit> onAdd;
    public final Function0<Unit> onRemove;
    public final Function0<Unit> onEdit;

    public PriceSelectorContent(String str, ProductKey productKey, String str2, ProductDescription productDescription, int i, Double d, int i2, ViewMode viewMode, ItemType itemType, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03) {
        this.title = str;
        this.status = productKey;
        this.subtitle = str2;
        this.details = productDescription;
        this.quantity = i;
        this.rating = d;
        this.position = i2;
        this.selection = viewMode;
        this.extra = itemType;
        this.onAdd = function0;
        this.onRemove = function02;
        this.onEdit = function03;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        SwipeToRevealDragState swipeToRevealDragState = (SwipeToRevealDragState) obj;
        p_2 composer = (p_2) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        // If the caller leaves both bits of 6 clear, the state's slot is filled here: 4 when
        // g(state) is true, 2 when it is not.
        if ((iIntValue & 6) == 0) {
            iIntValue |= ((u_2) composer).g(swipeToRevealDragState) ? 4 : 2;
        }
        // Traced: flags 18 give 18 & 19 = 18, so z is false; flags 2 or 4 give 2 or 0, so z is
        // true. When S returns false, nothing is built and V() is called instead.
        boolean z = (iIntValue & 19) != 18;
        int i = iIntValue & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.S(i, z)) {
            Function0 function0 = null;
            Float fValueOf = swipeToRevealDragState != null ? Float.valueOf(swipeToRevealDragState.startRevealAmount) : null;
            Float fValueOf2 = swipeToRevealDragState != null ? Float.valueOf(swipeToRevealDragState.endRevealAmount) : null;
            if (swipeToRevealDragState != null) {
                function0 = swipeToRevealDragState.onRevealStart;
            }
            L0.g composeEmpty = L0.o_2.a;
            // Without an onRevealStart (including when the state is null), an ActionCallback(13)
            // is used, built only when N() returns the marker. Each branch calls b0 with its own
            // key, and r(false) follows both.
            if (function0 == null) {
                composerImpl.b0(-1175547534);
                Object objRememberedValue = composerImpl.N();
                if (objRememberedValue == composeEmpty) {
                    objRememberedValue = new ActionCallback(13);
                    composerImpl.m0(objRememberedValue);
                }
                function0 = (Function0) objRememberedValue;
            } else {
                composerImpl.b0(239173001);
            }
            composerImpl.r(false);
            String title = this.title;
            boolean zChanged = composerImpl.g(title);
            Object objRememberedValue2 = composerImpl.N();
            if (zChanged || objRememberedValue2 == composeEmpty) {
                objRememberedValue2 = new SemanticsAction(title, 16);
                composerImpl.m0(objRememberedValue2);
            }
            Function1 function1 = (Function1) objRememberedValue2;
            t_2 modifierSemantics = androidx.compose.ui.semantics.p_2.b(Z0.q_2.a, false, function1);
            // True only when the state's slot is exactly 4. Together with g(onRemove), it decides
            // whether a new ClickCallbackLambda replaces the value from N().
            boolean z2 = (iIntValue & 14) == 4;
            Function0<Unit> onRemove = this.onRemove;
            boolean zChanged2 = composerImpl.g(onRemove) | z2;
            Object objRememberedValue3 = composerImpl.N();
            if (zChanged2 || objRememberedValue3 == composeEmpty) {
                // Kind 1 lets onRemove run only when neither amount is above zero: start 0 and end
                // 0 run it, start 0 and end 5 do not.
                objRememberedValue3 = new ClickCallbackLambda(swipeToRevealDragState, onRemove, 1);
                composerImpl.m0(objRememberedValue3);
            }
            Function0 function02 = (Function0) objRememberedValue3;
            // The title reaches the row only through modifierSemantics, and the trailing flag
            // argument is fixed at 0.
            ProductItemKt.ProductItem(this.status, this.subtitle, this.details, this.quantity, this.rating, this.position, this.selection, this.extra, fValueOf, fValueOf2, this.onAdd, function0, function02, this.onEdit, modifierSemantics, composerImpl, 0);
        } else {
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
