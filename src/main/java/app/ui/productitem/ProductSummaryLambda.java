/*
 * Stores the twenty-six arguments of one ProductCardKt.ProductSummaryContent call and makes the
 * call again with the composer given to invoke. They include a BaseModel theme, a nullable rating,
 * three strings, three booleans, eight no-argument callbacks, one Function1 and three flag words.
 * The int handed to invoke is unboxed and dropped, so the stored flag words decide the flag
 * arguments.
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
import model.BaseModel;

public final class ProductSummaryLambda implements Function2 {
    /**
     * Theme comes first in this call, whereas ProductHeaderLambda passes it near the end; it is
     * forwarded unchanged.
     */
    public final BaseModel theme;
    public final ProductKey status;
    public final String name;
    public final ProductDescription details;
    public final String description;
    public final int quantity;
    public final Double rating;
    public final int position;
    public final ViewMode selection;
    public final ItemType extra;
    public final boolean enabled;
    public final boolean visible;
    public final String label;
    public final Function0<Unit> onAdd;
    public final Function0<Unit> onRemove;
    public final Function0<Unit> onEdit;
    public final Function0<Unit> onShare;
    public final Function0<Unit> onOpen;
    public final Function0<Unit> onClose;
    public final Function0<Unit> onCancel;
    /**
     * Raw Function1 placed between onCancel and onConfirm in both the constructor and the call.
     * Changing either order alone would shift the arguments.
     */
    public final Function1 onChange;
    public final Function0<Unit> onConfirm;
    public final boolean expanded;
    /**
     * All three flag words go through j_2.E, and only flagsA gets its lowest bit forced on first.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;

    public ProductSummaryLambda(BaseModel baseModel, ProductKey productKey, String str, ProductDescription productDescription, String str2, int i, Double d, int i2, ViewMode viewMode, ItemType itemType, boolean z, boolean z2, String str3, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, Function0<Unit> function06, Function0<Unit> function07, Function1 function1, Function0<Unit> function08, boolean z3, int i3, int i4, int i5) {
        this.theme = baseModel;
        this.status = productKey;
        this.name = str;
        this.details = productDescription;
        this.description = str2;
        this.quantity = i;
        this.rating = d;
        this.position = i2;
        this.selection = viewMode;
        this.extra = itemType;
        this.enabled = z;
        this.visible = z2;
        this.label = str3;
        this.onAdd = function0;
        this.onRemove = function02;
        this.onEdit = function03;
        this.onShare = function04;
        this.onOpen = function05;
        this.onClose = function06;
        this.onCancel = function07;
        this.onChange = function1;
        this.onConfirm = function08;
        this.expanded = z3;
        this.flagsA = i3;
        this.flagsB = i4;
        this.flagsC = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).intValue();
        // Example: flagsA 16 becomes 17 before j_2.E, while flagsB and flagsC are converted as
        // stored.
        int iUpdateChangedFlags = j_2.E(this.flagsA | 1);
        int iUpdateChangedFlags2 = j_2.E(this.flagsB);
        int iUpdateChangedFlags3 = j_2.E(this.flagsC);
        // Arguments keep the constructor's order, with the composer and the three converted flag
        // words appended.
        ProductCardKt.ProductSummaryContent(this.theme, this.status, this.name, this.details, this.description, this.quantity, this.rating, this.position, this.selection, this.extra, this.enabled, this.visible, this.label, this.onAdd, this.onRemove, this.onEdit, this.onShare, this.onOpen, this.onClose, this.onCancel, this.onChange, this.onConfirm, this.expanded, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3);
        return Unit.INSTANCE;
    }
}
