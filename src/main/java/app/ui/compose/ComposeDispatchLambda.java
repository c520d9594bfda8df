/*
 * Bundles the arguments of one of five composable calls into a single Function2 that a composer
 * invokes later, passing itself and an Integer of change bits. Each constructor fixes kind and
 * places its arguments into modifier, flag, changed, defaults and seven untyped slots. invoke
 * switches on kind, casts the slots back, and calls ClickableContainer, ClickableActionRow,
 * CardComposable.render, SearchResultRowCompact or SearchResultRow. In every kind the incoming
 * Integer is unboxed and then discarded. The change bits come from the captured changed value with
 * 1 ORed in, and defaults passes through unchanged.
 */
package app.ui.compose;

import app.cache.SearchedProductItem;
import app.cache.StagedProductItem;
import collections.persistent.ComposableLambda;
import app.core.CardComposable;
import gestures.CardStyle;
import graphics.Shape;
import material.ButtonColors;
import app.compose.ButtonStyle;
import model.BaseModel;
import app.collection5.ProductComposablesKt;
import app.ui.productitem.ItemType;
import app.runtime.Composer;
import runtime.ComposerUtils;
import state.CompositionLocals;
import ui.CardAlignment;
import ui.Modifier;

import androidx.compose.foundation.F_2;
import androidx.compose.foundation.layout.o0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchLambda implements Function2 {

    // Selects which captured composable call invoke() performs.
    public final int kind;

    /**
     * Slots first to seventh hold values specific to each kind. The constructor for a kind and the
     * matching case in invoke must use the same slot for each argument, because a mismatch only
     * shows up as a ClassCastException when invoke runs.
     */
    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public final Object fifth;

    public final Object sixth;

    /**
     * Every kind forwards this as a Modifier argument: second for kinds 0 and 1, first for kind 2,
     * and seventh for kinds 3 and 4.
     */
    public final Modifier modifier;

    public final Object seventh;

    /**
     * Forwarded as the boolean argument: third for kinds 0 and 1, seventh for kind 2, and ninth
     * for kinds 3 and 4.
     */
    public final boolean flag;

    /**
     * ORed with 1 and passed through changedFlagsOf to give the call's change bits; for example, a
     * captured 6 becomes 7.
     */
    public final int changed;

    /**
     * Forwarded unchanged as the last argument of every target.
     */
    public final int defaults;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Integer, since obj2 is unboxed even though
        // its value is unused.
        switch (this.kind) {
            case 0: {
                Function0 function0 = (Function0) this.first;
                Shape shape = (Shape) this.second;
                ButtonColors buttonColors = (ButtonColors) this.third;
                ButtonStyle buttonStyle = (ButtonStyle) this.fourth;
                F_2 border = (F_2) this.fifth;
                o0_2 padding = (o0_2) this.sixth;
                // Kind 0 stores its objects in argument order: callback in first, then shape,
                // colors, style, border and o0_2 value, with the content lambda in seventh.
                ComposableLambda composableLambda = (ComposableLambda) this.seventh;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf = ComposerUtils.changedFlagsOf(this.changed | 1);
                SearchComposablesKt.ClickableContainer(function0, this.modifier, this.flag, shape, buttonColors, buttonStyle, border, padding, composableLambda, composer, iChangedFlagsOf, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 function02 = (Function0) this.first;
                ButtonSize buttonSize = (ButtonSize) this.second;
                ButtonStyle buttonStyle2 = (ButtonStyle) this.fourth;
                // Kind 1 keeps the first String in third and the ButtonStyle in fourth, the
                // reverse of their argument order, matching its constructor.
                String str = (String) this.third;
                String str2 = (String) this.fifth;
                Function2 function2 = (Function2) this.sixth;
                Function2 function22 = (Function2) this.seventh;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf2 = ComposerUtils.changedFlagsOf(this.changed | 1);
                SearchComposablesKt.ClickableActionRow(function02, this.modifier, this.flag, buttonSize, buttonStyle2, str, str2, function2, function22, composer2, iChangedFlagsOf2, this.defaults);
                return Unit.INSTANCE;
            }
            case 2: {
                CompositionLocals compositionLocals = (CompositionLocals) this.first;
                // Kind 2 keeps the o0_2 value in sixth although it is the third argument of
                // render. Arrangement through effect fill second to fifth, and the Function1 sits
                // in seventh.
                o0_2 padding2 = (o0_2) this.sixth;
                androidx.compose.foundation.layout.g arrangement = (androidx.compose.foundation.layout.g) this.second;
                CardAlignment cardAlignment = (CardAlignment) this.third;
                CardStyle cardStyle = (CardStyle) this.fourth;
                androidx.compose.foundation.t_2 effect = (androidx.compose.foundation.t_2) this.fifth;
                Function1 function1 = (Function1) this.seventh;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf3 = ComposerUtils.changedFlagsOf(this.changed | 1);
                CardComposable.render(this.modifier, compositionLocals, padding2, arrangement, cardAlignment, cardStyle, this.flag, effect, function1, composer3, iChangedFlagsOf3, this.defaults);
                return Unit.INSTANCE;
            }
            case 3: {
                // Kinds 3 and 4 share one layout: the item in first, five Function1 callbacks in
                // second to sixth, and the BaseModel in seventh. They differ only in the item
                // class and the row composable called.
                StagedProductItem stagedProductItem = (StagedProductItem) this.first;
                ItemType itemType = ItemType.SCAN;
                Function1 function12 = (Function1) this.second;
                Function1 function13 = (Function1) this.third;
                Function1 function14 = (Function1) this.fourth;
                Function1 function15 = (Function1) this.fifth;
                Function1 function16 = (Function1) this.sixth;
                BaseModel baseModel = (BaseModel) this.seventh;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf4 = ComposerUtils.changedFlagsOf(this.changed | 1);
                ProductComposablesKt.SearchResultRowCompact(stagedProductItem, function12, function13, function14, function15, function16, this.modifier, baseModel, this.flag, composer4, iChangedFlagsOf4, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                SearchedProductItem searchedProductItem = (SearchedProductItem) this.first;
                ItemType itemType2 = ItemType.SCAN;
                Function1 function17 = (Function1) this.second;
                Function1 function18 = (Function1) this.third;
                Function1 function19 = (Function1) this.fourth;
                Function1 function110 = (Function1) this.fifth;
                Function1 function111 = (Function1) this.sixth;
                BaseModel baseModel2 = (BaseModel) this.seventh;
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf5 = ComposerUtils.changedFlagsOf(this.changed | 1);
                ProductComposablesKt.SearchResultRow(searchedProductItem, function17, function18, function19, function110, function111, this.modifier, baseModel2, this.flag, composer5, iChangedFlagsOf5, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1 constructor; ButtonSize goes to second, the first String to third and ButtonStyle to
     * fourth.
     */
    public ComposeDispatchLambda(Function0 function0, Modifier modifier, boolean z, ButtonSize buttonSize, ButtonStyle buttonStyle, String str, String str2, Function2 function2, Function2 function22, int i, int i2) {
        this.kind = 1;
        this.first = function0;
        this.modifier = modifier;
        this.flag = z;
        this.second = buttonSize;
        this.fourth = buttonStyle;
        this.third = str;
        this.fifth = str2;
        this.sixth = function2;
        this.seventh = function22;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Kind 2 constructor; the o0_2 value goes to sixth, arrangement to second and effect to fifth.
     */
    public ComposeDispatchLambda(Modifier modifier, CompositionLocals compositionLocals, o0_2 padding, androidx.compose.foundation.layout.g arrangement, CardAlignment cardAlignment, CardStyle cardStyle, boolean z, androidx.compose.foundation.t_2 effect, Function1 function1, int i, int i2) {
        this.kind = 2;
        this.modifier = modifier;
        this.first = compositionLocals;
        this.sixth = padding;
        this.second = arrangement;
        this.third = cardAlignment;
        this.fourth = cardStyle;
        this.flag = z;
        this.fifth = effect;
        this.seventh = function1;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Kind 3 constructor for a staged item; callbacks fill second to sixth in argument order.
     */
    public ComposeDispatchLambda(StagedProductItem stagedProductItem, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Modifier modifier, BaseModel baseModel, boolean z, int i, int i2) {
        this.kind = 3;
        ItemType itemType = ItemType.SCAN;
        this.first = stagedProductItem;
        this.second = function1;
        this.third = function12;
        this.fourth = function13;
        this.fifth = function14;
        this.sixth = function15;
        this.modifier = modifier;
        this.seventh = baseModel;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Kind 4 constructor for a searched item, with the same slot layout as kind 3.
     */
    public ComposeDispatchLambda(SearchedProductItem searchedProductItem, Function1 function1, Function1 function12, Function1 function13, Function1 function14, Function1 function15, Modifier modifier, BaseModel baseModel, boolean z, int i, int i2) {
        this.kind = 4;
        ItemType itemType = ItemType.SCAN;
        this.first = searchedProductItem;
        this.second = function1;
        this.third = function12;
        this.fourth = function13;
        this.fifth = function14;
        this.sixth = function15;
        this.modifier = modifier;
        this.seventh = baseModel;
        this.flag = z;
        this.changed = i;
        this.defaults = i2;
    }

    /**
     * Kind 0 constructor; slots follow argument order from callback to content lambda.
     */
    public ComposeDispatchLambda(Function0 function0, Modifier modifier, boolean z, Shape shape, ButtonColors buttonColors, ButtonStyle buttonStyle, F_2 border, o0_2 padding, ComposableLambda composableLambda, int i, int i2) {
        this.kind = 0;
        this.first = function0;
        this.modifier = modifier;
        this.flag = z;
        this.second = shape;
        this.third = buttonColors;
        this.fourth = buttonStyle;
        this.fifth = border;
        this.sixth = padding;
        this.seventh = composableLambda;
        this.changed = i;
        this.defaults = i2;
    }
}
