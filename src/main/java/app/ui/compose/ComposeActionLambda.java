/*
 * Packs the arguments of one of five composable calls into one Function2 that a composer can
 * invoke later, passing itself and an Integer of change bits. Each constructor fixes kind and
 * spreads its arguments over value, flags and four untyped slots. invoke switches on kind, casts
 * the slots back to the types that constructor stored, and calls the matching composable. Kinds 0
 * to 3 hand the call straight to the target with recomputed change bits. Kind 4 first asks the
 * composer whether to run at all and skips the group if not.
 */
package app.ui.compose;

import app.collection.ui.ComponentsKt;
import collections.persistent.ComposableLambda;
import app.ui.CardComponent;
import material.LoadingState;
import navigation.ComponentContext;
import app.config.QuantitySelectorKt;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import runtime.ComposerUtils;
import states.AnimationState;
import app.theme.Dimens;
import ui.Modifier;
import ui.ModifierCompanion;

import androidx.compose.foundation.layout.o0_2;

import com.lannotec.lannotec.collection.selectset.SelectSetBottomSheetKt;
import com.lannotec.lannotec.core.TestTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeActionLambda implements Function2 {

    // Selects which captured composable call invoke() performs.
    public final int kind;

    /**
     * The one long argument every kind forwards: third argument of TextButtonWithColor, second of
     * CardComponent.render and selectSetBottomSheet, fourth of SectionHeaderText and first of
     * QuantitySelector.
     */
    public final long value;

    /**
     * Slot types depend on kind. Kind 0 holds String, Function0, o0_2, Modifier in first to
     * fourth. Kind 1 holds LoadingState, Function0, AnimationState, ComposableLambda. Kind 2 holds
     * String, String, TestTag, Modifier. Kind 3 holds ComponentContext, Function0, Function1,
     * Modifier. Kind 4 holds a String then three Function0. A constructor and its case in invoke
     * must agree, or the cast throws ClassCastException when invoke runs.
     */
    public final Object first;

    /**
     * Kinds 0, 1 and 3 OR in 1 and pass the result through changedFlagsOf as change bits. Kind 2
     * passes it raw as the last argument, and kind 4 passes it as QuantitySelector's third
     * argument.
     */
    public final int flags;

    public final Object second;

    public final Object third;

    public final Object fourth;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is cast to Composer in every kind. In kinds 0 to 3, obj2 is only unboxed, so it must
        // be a non-null Integer, but its bits are never used.
        switch (this.kind) {
            case 0: {
                String str = (String) this.first;
                Function0 function0 = (Function0) this.second;
                o0_2 padding = (o0_2) this.third;
                Modifier modifier = (Modifier) this.fourth;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Change bits come from the captured flags with bit 1 set, not from obj2; for
                // example, a captured 4 becomes 5 before conversion.
                int iChangedFlagsOf = ComposerUtils.changedFlagsOf(this.flags | 1);
                SearchComposablesKt.TextButtonWithColor(str, function0, this.value, padding, modifier, composer, iChangedFlagsOf);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 function02 = (Function0) this.second;
                LoadingState loadingState = (LoadingState) this.first;
                AnimationState animationState = (AnimationState) this.third;
                ComposableLambda composableLambda = (ComposableLambda) this.fourth;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf2 = ComposerUtils.changedFlagsOf(this.flags | 1);
                CardComponent.render(function02, this.value, loadingState, animationState, composableLambda, composer2, iChangedFlagsOf2);
                return Unit.INSTANCE;
            }
            case 2: {
                String str2 = (String) this.first;
                String str3 = (String) this.second;
                Modifier modifier2 = (Modifier) this.fourth;
                TestTag testTag = (TestTag) this.third;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kind 2 uses the fixed value 24577 for the change bits and forwards flags as the
                // final argument instead.
                int iChangedFlagsOf3 = ComposerUtils.changedFlagsOf(24577);
                ComponentsKt.SectionHeaderText(str2, str3, modifier2, this.value, testTag, composer3, iChangedFlagsOf3, this.flags);
                return Unit.INSTANCE;
            }
            case 3: {
                ComponentContext componentContext = (ComponentContext) this.first;
                Function1 function1 = (Function1) this.third;
                Function0 function03 = (Function0) this.second;
                Modifier modifier3 = (Modifier) this.fourth;
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf4 = ComposerUtils.changedFlagsOf(this.flags | 1);
                SelectSetBottomSheetKt.selectSetBottomSheet(componentContext, this.value, function1, function03, modifier3, composer4, iChangedFlagsOf4);
                return Unit.INSTANCE;
            }
            default: {
                String str4 = (String) this.first;
                Function0 function04 = (Function0) this.second;
                Function0 function05 = (Function0) this.third;
                Function0 function06 = (Function0) this.fourth;
                Composer composer5 = (Composer) obj;
                // Only this kind reads obj2. For 2, (2 & 3) equals 2, so z is false and i is 0.
                // For 3, z is true and i is 1. shouldExecute receives both values, and a false
                // result skips the group instead of emitting QuantitySelector.
                int intValue = (Integer) obj2;
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer5;
                if (composerImpl.shouldExecute(i, z)) {
                    float spacing = Dimens.spacing2;
                    // Built from ModifierCompanion.INSTANCE, with Dimens.spacing2 in the fourth
                    // float position and zero in the other three.
                    Modifier bottomPadded = androidx.compose.foundation.layout.c_2.C(ModifierCompanion.INSTANCE, 0.0f, 0.0f, 0.0f, spacing, 7);
                    // The incoming bits never reach QuantitySelector; it gets the fixed values
                    // 14155776 and 0 together with the captured value, string, flags and three
                    // callbacks.
                    QuantitySelectorKt.QuantitySelector(this.value, str4, this.flags, function04, function05, function06, bottomPadded, true, composerImpl, 14155776, 0);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 2 stores the two strings in first and second, the modifier in fourth and the test tag
     * in third. flags takes the last int.
     */
    public ComposeActionLambda(String str, String str2, Modifier modifier, long j, TestTag testTag, int i, int i2) {
        this.kind = 2;
        this.first = str;
        this.second = str2;
        this.fourth = modifier;
        this.value = j;
        this.third = testTag;
        this.flags = i2;
    }

    /**
     * Kind 1 stores the callback in second and the loading state in first, the reverse of their
     * argument order, which matches case 1's casts.
     */
    public ComposeActionLambda(Function0 function0, long j, LoadingState loadingState, AnimationState animationState, ComposableLambda composableLambda, int i) {
        this.kind = 1;
        this.second = function0;
        this.value = j;
        this.first = loadingState;
        this.third = animationState;
        this.fourth = composableLambda;
        this.flags = i;
    }

    /**
     * Kind 4 stores the string in first and the three callbacks in second to fourth, in argument
     * order.
     */
    public ComposeActionLambda(long j, String str, int i, Function0 function0, Function0 function02, Function0 function03) {
        this.kind = 4;
        this.value = j;
        this.first = str;
        this.flags = i;
        this.second = function0;
        this.third = function02;
        this.fourth = function03;
    }

    /**
     * Kind 3 stores the Function1 in third and the Function0 in second, swapped against argument
     * order, as case 3 expects.
     */
    public ComposeActionLambda(ComponentContext componentContext, long j, Function1 function1, Function0 function0, Modifier modifier, int i) {
        this.kind = 3;
        this.first = componentContext;
        this.value = j;
        this.third = function1;
        this.second = function0;
        this.fourth = modifier;
        this.flags = i;
    }

    /**
     * Kind 0 stores its objects in argument order.
     */
    public ComposeActionLambda(String str, Function0 function0, long j, o0_2 padding, Modifier modifier, int i) {
        this.kind = 0;
        this.first = str;
        this.second = function0;
        this.value = j;
        this.third = padding;
        this.fourth = modifier;
        this.flags = i;
    }
}
