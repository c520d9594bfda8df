/*
 * Holds a string, a Function0 and a Modifier and replays them into one of three composables with
 * the same argument shape. kind 0 calls FileImportFieldKt.FileImportSection, kind 1 calls
 * SellerHubSections.sectionRow, and any other value calls SellerHubSections.sectionItem.
 */
package app.ui.compose;

import app.core.SellerHubSections;
import app.runtime.Composer;
import runtime.ComposerUtils;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScopedComposeLambda implements Function2 {

    public final int kind;

    public final String text;

    public final Function0 onClick;

    public final Modifier modifier;

    public final int changed;

    /**
     * kind comes from the last int and changed from the one before it. Swapping them would route
     * the call to the wrong composable and corrupt the change bits.
     */
    public ScopedComposeLambda(String str, Function0 function0, Modifier modifier, int i, int i2) {
        this.kind = i2;
        this.text = str;
        this.onClick = function0;
        this.modifier = modifier;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every branch unboxes obj2 without using it, so obj2 must be a non-null Integer. Change
        // bits come from changed with bit 1 set; for example, a captured 6 becomes 7 before
        // changedFlagsOf.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf = ComposerUtils.changedFlagsOf(this.changed | 1);
                Function0 function0 = this.onClick;
                FileImportFieldKt.FileImportSection(this.text, function0, this.modifier, composer, iChangedFlagsOf);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf2 = ComposerUtils.changedFlagsOf(this.changed | 1);
                Function0 function02 = this.onClick;
                SellerHubSections.sectionRow(this.text, function02, this.modifier, composer2, iChangedFlagsOf2);
                return Unit.INSTANCE;
            }
            // The default branch covers kind 2 and any other value besides 0 and 1.
            default: {
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf3 = ComposerUtils.changedFlagsOf(this.changed | 1);
                Function0 function03 = this.onClick;
                SellerHubSections.sectionItem(this.text, function03, this.modifier, composer3, iChangedFlagsOf3);
                return Unit.INSTANCE;
            }
        }
    }
}
