/*
 * Builds one product row from a SwipeToRevealDragState that may be null and hands the parts to
 * ProductItemKt3.ProductItem. Those parts are the reveal amounts as nullable Floats, a semantics
 * modifier built from the title, and onClose wrapped in a ClickCallbackLambda of kind 0. The other
 * callbacks, onRemove included, are passed through unchanged. Each built object comes from N(); it
 * is rebuilt and passed to m0 only when N() gave the L0.o_2.a marker or an input made g return
 * true.
 */
package app.ui.productitem;

import L0.p_2;
import L0.u_2;
import Z0.t_2;
import app.collection3.ProductKey;
import app.collection5.SwipeToRevealDragState;
import app.collection5.ViewMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.user.SemanticsAction;

public final class PriceSelectorRowContent implements Sc.c_2 {
    public final String title;
    public final ProductKey status;
    public final String subtitle;
    public final ProductDescription details;
    public final String description;
    public final int quantity;
    public final Double rating;
    public final int position;
    public final ViewMode selection;
    public final ItemType extra;
    public final Function0<Unit> onAdd;
    public final Function0<Unit> onRemove;
    public final Function0<Unit> onEdit;
    public final Function0<Unit> onShare;
    public final Function0<Unit> onOpen;
    public final Function0<Unit> onClose;

    public PriceSelectorRowContent(String str, ProductKey productKey, String str2, ProductDescription productDescription, String str3, int i, Double d, int i2, ViewMode viewMode, ItemType itemType, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06) {
        this.title = str;
        this.status = productKey;
        this.subtitle = str2;
        this.details = productDescription;
        this.description = str3;
        this.quantity = i;
        this.rating = d;
        this.position = i2;
        this.selection = viewMode;
        this.extra = itemType;
        this.onAdd = function0;
        this.onRemove = function02;
        this.onEdit = function03;
        this.onShare = function04;
        this.onOpen = function05;
        this.onClose = function06;
    }

    @Override
    public final Object b(Object obj, Object obj2, Object obj3) {
        SwipeToRevealDragState swipeToRevealDragState = (SwipeToRevealDragState) obj;
        p_2 composer = (p_2) obj2;
        int iIntValue = ((Integer) obj3).intValue();
        // The state's slot becomes 4 when g(state) is true and 2 otherwise, but only if the caller
        // left both bits of 6 clear.
        if ((iIntValue & 6) == 0) {
            iIntValue |= ((u_2) composer).g(swipeToRevealDragState) ? 4 : 2;
        }
        // flags & 19 equal to 18 (for example with flags 18 or 22) makes z false. S then decides
        // whether the body runs or V() is called.
        boolean z2 = (iIntValue & 19) != 18;
        int i = iIntValue & 1;
        u_2 composerImpl = (u_2) composer;
        if (composerImpl.S(i, z2)) {
            Float fValueOf = swipeToRevealDragState != null ? Float.valueOf(swipeToRevealDragState.startRevealAmount) : null;
            Float fValueOf2 = swipeToRevealDragState != null ? Float.valueOf(swipeToRevealDragState.endRevealAmount) : null;
            boolean zChanged2 = composerImpl.g(this.title);
            Object objRememberedValue = composerImpl.N();
            L0.g composeEmpty = L0.o_2.a;
            if (zChanged2 || objRememberedValue == composeEmpty) {
                // The second argument is 15, where PriceSelectorContent uses 16. A true g(title)
                // rebuilds it.
                objRememberedValue = new SemanticsAction(this.title, 15);
                composerImpl.m0(objRememberedValue);
            }
            Function1 function1 = (Function1) objRememberedValue;
            t_2 modifierSemantics = androidx.compose.ui.semantics.p_2.b(Z0.q_2.a, false, function1);
            // True only when the state's slot is exactly 4, so either that slot or a true
            // g(onClose) rebuilds the wrapper.
            boolean z = (iIntValue & 14) == 4;
            boolean zChanged3 = composerImpl.g(this.onClose) | z;
            Object objRememberedValue2 = composerImpl.N();
            if (zChanged3 || objRememberedValue2 == composeEmpty) {
                // Kind 0 checks only the end amount, so onClose still runs when only the start
                // side is positive, for example start 8 and end 0.
                objRememberedValue2 = new ClickCallbackLambda(swipeToRevealDragState, this.onClose, 0);
                composerImpl.m0(objRememberedValue2);
            }
            Function0 function0 = (Function0) objRememberedValue2;
            // The reveal amounts go before extra in this call, and the trailing flag argument is
            // fixed at 0.
            ProductItemKt3.ProductItem(this.status, this.subtitle, this.details, this.description, this.quantity, this.rating, this.position, this.selection, fValueOf, fValueOf2, this.extra, this.onAdd, this.onRemove, this.onEdit, this.onShare, this.onOpen, function0, modifierSemantics, composerImpl, 0);
        } else {
            composerImpl.V();
        }
        return Unit.INSTANCE;
    }
}
