/*
 * Stores all arguments of one ProductCardKt.ProductCardBody call and makes the call again with the
 * composer given to invoke. Among them are a nullable rating, a view mode, an item type, eight
 * no-argument callbacks, one Function1 and two booleans. The int passed to invoke is dropped, so
 * only the two stored flag words reach the call.
 */
package app.ui.productitem;

import L0.j_2;
import L0.p_2;
import app.collection3.ProductKey;
import app.collection5.ViewMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProductDetailsLambda implements Function2 {
    public final ProductKey status;
    public final String name;
    public final ProductDescription details;
    public final int quantity;
    /**
     * Boxed, so a null rating is forwarded as null.
     */
    public final Double rating;
    public final int position;
    public final String description;
    public final ViewMode selection;
    public final ItemType extra;
    public final Function0<Unit> onAdd;
    public final Function0<Unit> onRemove;
    public final Function0<Unit> onEdit;
    public final Function0<Unit> onShare;
    public final Function0<Unit> onOpen;
    public final Function0<Unit> onClose;
    public final Function0<Unit> onCancel;
    public final Function0<Unit> onConfirm;
    /**
     * A raw Function1, forwarded without any check of its argument type.
     */
    public final Function1 onChange;
    public final boolean enabled;
    public final boolean visible;
    /**
     * flagsA gets its lowest bit forced on before j_2.E, so 8 becomes 9. flagsB goes through j_2.E
     * as stored.
     */
    public final int flagsA;
    public final int flagsB;

    public ProductDetailsLambda(ProductKey productKey, String str, ProductDescription productDescription, int i, Double d, int i2, String str2, ViewMode viewMode, ItemType itemType, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, Function0<Unit> function07, Function0<Unit> function08, Function1 function1, boolean z, boolean z2, int i3, int i4) {
        this.status = productKey;
        this.name = str;
        this.details = productDescription;
        this.quantity = i;
        this.rating = d;
        this.position = i2;
        this.description = str2;
        this.selection = viewMode;
        this.extra = itemType;
        this.onAdd = function0;
        this.onRemove = function02;
        this.onEdit = function03;
        this.onShare = function04;
        this.onOpen = function05;
        this.onClose = function06;
        this.onCancel = function07;
        this.onConfirm = function08;
        this.onChange = function1;
        this.enabled = z;
        this.visible = z2;
        this.flagsA = i3;
        this.flagsB = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).intValue();
        int iUpdateChangedFlags = j_2.E(this.flagsA | 1);
        int iUpdateChangedFlags2 = j_2.E(this.flagsB);
        // Arguments keep the constructor's order. The two booleans come just before the composer
        // and the two converted flag words.
        ProductCardKt.ProductCardBody(this.status, this.name, this.details, this.quantity, this.rating, this.position, this.description, this.selection, this.extra, this.onAdd, this.onRemove, this.onEdit, this.onShare, this.onOpen, this.onClose, this.onCancel, this.onConfirm, this.onChange, this.enabled, this.visible, composer, iUpdateChangedFlags, iUpdateChangedFlags2);
        return Unit.INSTANCE;
    }
}
