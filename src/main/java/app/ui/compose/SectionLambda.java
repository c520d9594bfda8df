/*
 * Replays one of three composables chosen by kind: DialogComponents.checkboxRow for kind 0,
 * SearchComposablesKt.FilterDropdownMenu for kind 1, and CardComponent.render for any other kind,
 * which its constructor sets to 2. Each constructor fixes its kind and spreads its arguments over
 * the untyped slots first to fifth, and invoke casts them back for that branch. callback, modifier
 * and enabled are typed fields that all three branches pass on. The incoming int is read but its
 * value is not used.
 */
package app.ui.compose;

import collection.CollectionItemList;
import collections.persistent.ComposableLambda;
import app.ui.CardComponent;
import material.CardStyle;
import modifier.Modifier;
import app.runtime.Composer;
import runtime.ComposerUtils;
import app.scan.ScreenContentLambda;
import shape.ShapeSpec;
import androidx.compose.foundation.F_2;
import androidx.compose.foundation.layout.o0_2;
import com.lannotec.lannotec.core.CommonTestTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final boolean enabled;
    public final Function0 callback;
    public final Modifier modifier;
    public final int flags;
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Keeps the two Strings apart: str goes to first and str2 to fifth, while the three tags fill
     * second to fourth. i2 becomes flags.
     */
    public SectionLambda(String str, Function0 function0, CommonTestTag commonTestTag,
                         CommonTestTag commonTestTag2, CommonTestTag commonTestTag3,
                         Modifier modifier, boolean z, String str2, int i, int i2) {
        this.kind = 0;
        this.first = str;
        this.callback = function0;
        this.second = commonTestTag;
        this.third = commonTestTag2;
        this.fourth = commonTestTag3;
        this.modifier = modifier;
        this.enabled = z;
        this.fifth = str2;
        this.flags = i2;
    }

    /**
     * Fixes kind 2, which is handled by the default branch. The shape goes to first, the card
     * style to fifth, and the F_2 value, padding values and content lambda to second, third and
     * fourth.
     */
    public SectionLambda(Function0 function0, Modifier modifier, boolean z,
                         ShapeSpec shapeSpec, CardStyle cardStyle, F_2 f2,
                         o0_2 paddingValues, ComposableLambda composableLambda, int i) {
        this.kind = 2;
        this.callback = function0;
        this.modifier = modifier;
        this.enabled = z;
        this.first = shapeSpec;
        this.fifth = cardStyle;
        this.second = f2;
        this.third = paddingValues;
        this.fourth = composableLambda;
        this.flags = i;
    }

    /**
     * Fixes kind 1. The list sits in first, the ScreenContentLambda in fifth, the three Function1
     * values in second, third and fourth, and the Function0 in callback.
     */
    public SectionLambda(boolean z, CollectionItemList collectionItemList, ScreenContentLambda screenContentLambda,
                         Function1 function1, Function1 function12, Function0 function0, Modifier modifier,
                         Function1 function13, int i) {
        this.kind = 1;
        this.enabled = z;
        this.first = collectionItemList;
        this.fifth = screenContentLambda;
        this.second = function1;
        this.third = function12;
        this.callback = function0;
        this.modifier = modifier;
        this.fourth = function13;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer;
        boolean z;
        Modifier cardModifier;
        switch (kind) {
            case 0:
                String str = (String) first;
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // For kind 0 the changed word is built from the constant 1 alone. The stored flags
                // travel as a separate last argument instead of being merged into that word.
                int changedFlags = ComposerUtils.updateChangedFlags(1);
                DialogComponents.checkboxRow(str, callback, (CommonTestTag) second, (CommonTestTag) third,
                        (CommonTestTag) fourth, modifier, enabled, (String) fifth, composer, changedFlags,
                        flags);
                return Unit.INSTANCE;
            case 1:
                boolean z2 = enabled;
                CollectionItemList collectionItemList = (CollectionItemList) first;
                ScreenContentLambda screenContentLambda = (ScreenContentLambda) fifth;
                Function1 function1 = (Function1) second;
                Function1 function12 = (Function1) third;
                Function1 function13 = (Function1) fourth;
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Here the stored flags get bit 0 before updateChangedFlags, the same as in the
                // card branch.
                int changedFlags2 = ComposerUtils.updateChangedFlags(flags | 1);
                SearchComposablesKt.FilterDropdownMenu(z2, collectionItemList, screenContentLambda, function1, function12,
                        callback, modifier, function13, composer, changedFlags2);
                return Unit.INSTANCE;
            default:
                // first is read into a local here and cast to ShapeSpec only just before the call.
                Object first2 = first;
                z = enabled;
                cardModifier = modifier;
                CardStyle cardStyle = (CardStyle) fifth;
                F_2 f2 = (F_2) second;
                o0_2 paddingValues = (o0_2) third;
                ComposableLambda body = (ComposableLambda) fourth;
                composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags3 = ComposerUtils.updateChangedFlags(flags | 1);
                Function0 onClick = callback;
                ShapeSpec shape2 = (ShapeSpec) first2;
                // The arguments follow the constructor's parameter order, not the slot order, so
                // the shape taken from first is the fourth argument of the call.
                CardComponent.render(onClick, cardModifier, z, shape2, cardStyle, f2, paddingValues, body, composer,
                        changedFlags3);
                return Unit.INSTANCE;
        }
    }
}
