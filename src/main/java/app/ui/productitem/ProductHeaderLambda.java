/*
 * Stores the thirty constructor arguments of one ProductCardKt.ProductCardContent call and makes
 * the call again with the composer given to invoke. They include nullable rating, minRating and
 * maxRating values, a ListState, a BaseModel, eight no-argument callbacks, a Function1, four
 * booleans and four flag words. The int given to invoke is unboxed and dropped, so the stored flag
 * words are the only flag input the call gets.
 */
package app.ui.productitem;

import L0.j_2;
import L0.p_2;
import Z0.t_2;
import app.collection3.ProductKey;
import app.collection5.ViewMode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import model.BaseModel;
import app.onboarding.ListState;

public final class ProductHeaderLambda implements Function2 {
    public final ProductKey status;
    public final String name;
    public final ProductDescription details;
    public final String description;
    public final int quantity;
    public final Double rating;
    public final ViewMode selection;
    public final ItemType extra;
    public final boolean enabled;
    public final Function0<Unit> onAdd;
    public final Function0<Unit> onRemove;
    public final Function0<Unit> onEdit;
    public final Function0<Unit> onShare;
    public final Function0<Unit> onOpen;
    public final t_2 modifier;
    /**
     * Boxed like rating, so null bounds are forwarded as null.
     */
    public final Double minRating;
    public final Double maxRating;
    public final ListState image;
    public final Function0<Unit> onClose;
    public final Function0<Unit> onCancel;
    public final Function0<Unit> onConfirm;
    public final Function1 onChange;
    public final BaseModel theme;
    /**
     * These three booleans are passed in order right after theme and before the composer.
     */
    public final boolean flagA;
    public final boolean flagB;
    public final boolean flagC;
    /**
     * Only flagsA, flagsB and flagsC pass through j_2.E, with flagsA's lowest bit forced on first.
     * flagsD reaches the call exactly as stored.
     */
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final int flagsD;

    public ProductHeaderLambda(ProductKey productKey, String str, ProductDescription productDescription, String str2, int i, Double d, ViewMode viewMode, ItemType itemType, boolean z, Function0<Unit> function0, Function0<Unit> function02, Function0<Unit> function03, Function0<Unit> function04, Function0<Unit> function05, t_2 modifier, Double d2, Double d3, ListState listState, Function0<Unit> function06, Function0<Unit> function07, Function0<Unit> function08, Function1 function1, BaseModel baseModel, boolean z2, boolean z3, boolean z4, int i2, int i3, int i4, int i5) {
        this.status = productKey;
        this.name = str;
        this.details = productDescription;
        this.description = str2;
        this.quantity = i;
        this.rating = d;
        this.selection = viewMode;
        this.extra = itemType;
        this.enabled = z;
        this.onAdd = function0;
        this.onRemove = function02;
        this.onEdit = function03;
        this.onShare = function04;
        this.onOpen = function05;
        this.modifier = modifier;
        this.minRating = d2;
        this.maxRating = d3;
        this.image = listState;
        this.onClose = function06;
        this.onCancel = function07;
        this.onConfirm = function08;
        this.onChange = function1;
        this.theme = baseModel;
        this.flagA = z2;
        this.flagB = z3;
        this.flagC = z4;
        this.flagsA = i2;
        this.flagsB = i3;
        this.flagsC = i4;
        this.flagsD = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).intValue();
        // Example: flagsA 2 becomes 3 before j_2.E, while flagsB and flagsC are handed to j_2.E
        // unchanged.
        int iUpdateChangedFlags = j_2.E(this.flagsA | 1);
        int iUpdateChangedFlags2 = j_2.E(this.flagsB);
        int iUpdateChangedFlags3 = j_2.E(this.flagsC);
        // Arguments keep the constructor's order. The composer sits between flagC and the three
        // converted flag words, and the raw flagsD comes last.
        ProductCardKt.ProductCardContent(this.status, this.name, this.details, this.description, this.quantity, this.rating, this.selection, this.extra, this.enabled, this.onAdd, this.onRemove, this.onEdit, this.onShare, this.onOpen, this.modifier, this.minRating, this.maxRating, this.image, this.onClose, this.onCancel, this.onConfirm, this.onChange, this.theme, this.flagA, this.flagB, this.flagC, composer, iUpdateChangedFlags, iUpdateChangedFlags2, iUpdateChangedFlags3, this.flagsD);
        return Unit.INSTANCE;
    }
}
