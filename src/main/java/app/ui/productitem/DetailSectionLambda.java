/*
 * Captures every argument of one ProductItemKt2.ProductItem call, including a nullable rating, a
 * view mode, seven callbacks and a modifier. On invoke it makes the call again with the supplied
 * composer. The int passed to invoke is unboxed and dropped, so the two stored flag words are the
 * only flag input the call receives.
 */
package app.ui.productitem;

import L0.j_2;
import L0.p_2;
import Z0.t_2;
import app.collection3.ProductKey;
import app.collection5.ViewMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DetailSectionLambda implements Function2 {
    public final ProductKey status;
    public final String name;
    public final ProductDescription details;
    public final String description;
    public final int quantity;
    /**
     * Boxed, so a null rating is kept and forwarded as null.
     */
    public final Double rating;
    public final int position;
    public final ViewMode selection;
    public final Function0<Unit> onSelect;
    public final Function0<Unit> onAdd;
    public final Function0<Unit> onRemove;
    public final Function0<Unit> onEdit;
    public final Function0<Unit> onShare;
    public final Function0<Unit> onOpen;
    public final Function0<Unit> onClose;
    public final t_2 modifier;
    /**
     * Two flag words are kept because the target takes two. Only flagsA gets its lowest bit set
     * before both go through j_2.E; for example flagsA 4 becomes 5, while flagsB 4 stays 4.
     */
    public final int flagsA;
    public final int flagsB;

    public DetailSectionLambda(ProductKey productKey, String str, ProductDescription productDescription, String str2, int i, Double d, int i2, ViewMode viewMode, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, Function0<Unit> function07, t_2 modifier, int i3, int i4) {
        this.status = productKey;
        this.name = str;
        this.details = productDescription;
        this.description = str2;
        this.quantity = i;
        this.rating = d;
        this.position = i2;
        this.selection = viewMode;
        this.onSelect = function0;
        this.onAdd = function02;
        this.onRemove = function03;
        this.onEdit = function04;
        this.onShare = function05;
        this.onOpen = function06;
        this.onClose = function07;
        this.modifier = modifier;
        this.flagsA = i3;
        this.flagsB = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = j_2.E(this.flagsA | 1);
        int iUpdateChangedFlags2 = j_2.E(this.flagsB);
        // Arguments follow the constructor's order, with the composer and the two converted flag
        // words appended.
        ProductItemKt2.ProductItem(this.status, this.name, this.details, this.description, this.quantity, this.rating, this.position, this.selection, this.onSelect, this.onAdd, this.onRemove, this.onEdit, this.onShare, this.onOpen, this.onClose, this.modifier, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
