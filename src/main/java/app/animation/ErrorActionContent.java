/*
 * Draws one of several small buttons inside a composable content slot, choosing by the stored
 * variant each time invoke is called with a composer and an int of change flags. Variant 0 hands
 * straight to a manual-add button. Variants 1 to 5 and every other value first test the flags,
 * then either draw or call skipToGroupEnd. Variants 2 to 5 draw a text button labelled try again
 * or sign out, differing in test tag and sizing modifiers, while the default draws an options icon
 * button only when an action is present. The stored action is what each drawn button runs on
 * click.
 */
package app.animation;

import app.collections2.PageContent;

import androidx.compose.foundation.layout.c_2;
import androidx.compose.foundation.layout.x0_2;

import app.collection.ui2.CollectionsScreenKt;
import app.flow2.ClickModifiersKt;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.runtime.ComposerUtils;
import app.ui.IconComposable;
import app.ui.compose.ButtonSize;
import app.ui.compose.SearchComposablesKt;
import app.util.ComposeIconResource;
import app.util.StringResources;

import app.layout.Alignment;
import app.theme.Dimens;
import app.modifier.Modifier;
import app.modifier.ModifierCompanion;

import com.lannotec.lannotec.R;
import com.lannotec.lannotec.collection.list.CollectionListTestTag;
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerTestTag;
import com.lannotec.lannotec.core.CommonTestTag;
import com.lannotec.lannotec.core.TestTagKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content for small action buttons; {@code variant} selects which one is drawn.
 */
public final class ErrorActionContent implements Function2 {
    /**
     * Selects the case in invoke: 0 to 5 pick a fixed button, and any other value falls to the
     * options icon button.
     */
    public final int variant;
    /**
     * Click callback handed to whichever button is drawn; only the default case checks it for
     * null.
     */
    public final Function0 action;

    // Always builds variant 0; the int argument is not used.
    public ErrorActionContent(int ignored, Function0 action) {
        this.variant = 0;
        this.action = action;
    }

    /**
     * Keeps variant as given, so callers can reach any case; marker is not read.
     */
    public ErrorActionContent(Function0 action, int variant, byte marker) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke(Object composer, Object obj) {
        // Each case casts the first argument to a composer and unboxes the second as the change
        // flags before drawing.
        switch (this.variant) {
            case 0:
                Function0 onAddCard = this.action;
                Composer composer2 = (Composer) composer;
                ((Integer) obj).intValue();
                // The unboxed flags are not forwarded; ManualAddButton is always given
                // updateChangedFlags(1) instead.
                PotentialCardsViewKt.ManualAddButton(onAddCard, composer2, ComposerUtils.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                Composer composer3 = (Composer) composer;
                int intValue0 = ((Integer) obj).intValue();
                // changed is false only when the low two flag bits equal 2: flags 2 or 6 give
                // false, while flags 0, 1 or 3 give true.
                boolean changed0 = (intValue0 & 3) != 2;
                ComposerImpl composer4 = (ComposerImpl) composer3;
                // The button is drawn only when shouldExecute accepts the lowest flag bit and
                // changed; otherwise the group is skipped below.
                if (composer4.shouldExecute(intValue0 & 1, changed0)) {
                    Function0 function0 = this.action;
                    // Draws the back chevron with the back label; the clickable modifier on it is
                    // what invokes action.
                    IconComposable.Icon(ComposeIconResource.load(R.drawable.ic_chevron_back, 0, composer4), StringResources.getString(composer4, R.string.back), ClickModifiersKt.clickable(3, composer4, ModifierCompanion.INSTANCE, function0, false), 0L, composer4, 8, 8);
                    return Unit.INSTANCE;
                }
                // Same skip path as in cases 2 to 5 and the default: nothing is drawn and Unit is
                // still returned.
                composer4.skipToGroupEnd();
                return Unit.INSTANCE;
            case 2:
                ComposerImpl composer5 = (ComposerImpl) composer;
                int intValue = ((Integer) obj).intValue();
                boolean changed = (intValue & 3) != 2;
                Function0 onTryAgain = this.action;
                if (composer5.shouldExecute(intValue & 1, changed)) {
                    // List-screen try-again modifier: the test tag is applied first, then the x0_2
                    // and c_2 calls wrap it in turn, so the tag sits innermost.
                    Modifier modifier = c_2.A(x0_2.c(x0_2.o(TestTagKt.testTag(ModifierCompanion.INSTANCE, CollectionListTestTag.Button.ErrorTryAgain.INSTANCE), 400, 1), 1.0f), Alignment.contentPadding, 0.0f, 2);
                    String label = StringResources.getString(composer5, R.string.try_again);
                    // The label string is fetched twice, as text and as the second string
                    // argument. This case and case 4 pass a content lambda with flags 100663296,
                    // where the sign-out cases pass null and 0.
                    SearchComposablesKt.TextActionButton(label, onTryAgain, modifier, false, StringResources.getString(composer5, R.string.try_again), false, 0L, 0.0f, PageContent.loadedContent, composer5, 100663296, 232);
                    return Unit.INSTANCE;
                }
                composer5.skipToGroupEnd();
                return Unit.INSTANCE;
            case 3:
                ComposerImpl composer6 = (ComposerImpl) composer;
                int intValue2 = ((Integer) obj).intValue();
                boolean changed2 = (intValue2 & 3) != 2;
                Function0 onSignOut = this.action;
                if (composer6.shouldExecute(intValue2 & 1, changed2)) {
                    Modifier modifier2 = c_2.A(x0_2.c(x0_2.o(TestTagKt.testTag(ModifierCompanion.INSTANCE, CollectionListTestTag.Button.ErrorSignOut.INSTANCE), 400, 1), 1.0f), Alignment.contentPadding, 0.0f, 2);
                    String label2 = StringResources.getString(composer6, R.string.sign_out);
                    // Same shape as case 2 but with the sign-out tag and label, no content lambda
                    // and mask 488.
                    SearchComposablesKt.TextActionButton(label2, onSignOut, modifier2, false, StringResources.getString(composer6, R.string.sign_out), false, 0L, 0.0f, null, composer6, 0, 488);
                    return Unit.INSTANCE;
                }
                composer6.skipToGroupEnd();
                return Unit.INSTANCE;
            case 4:
                ComposerImpl composer7 = (ComposerImpl) composer;
                int intValue3 = ((Integer) obj).intValue();
                boolean changed3 = (intValue3 & 3) != 2;
                Function0 onTryAgain2 = this.action;
                if (composer7.shouldExecute(intValue3 & 1, changed3)) {
                    // Picker variant: limitMaxWidth takes the place of the two x0_2 calls of case
                    // 2, and Dimens.contentPadding takes the place of Alignment.contentPadding.
                    Modifier modifier3 = c_2.A(ClickModifiersKt.limitMaxWidth(TestTagKt.testTag(ModifierCompanion.INSTANCE, CollectionPickerTestTag.Button.ErrorTryAgain.INSTANCE)), Dimens.contentPadding, 0.0f, 2);
                    String label3 = StringResources.getString(composer7, R.string.try_again);
                    SearchComposablesKt.TextActionButton(label3, onTryAgain2, modifier3, false, StringResources.getString(composer7, R.string.try_again), false, 0L, 0.0f, CollectionsScreenKt.emptyStateLambda, composer7, 100663296, 232);
                    return Unit.INSTANCE;
                }
                composer7.skipToGroupEnd();
                return Unit.INSTANCE;
            case 5:
                ComposerImpl composer8 = (ComposerImpl) composer;
                int intValue4 = ((Integer) obj).intValue();
                boolean changed4 = (intValue4 & 3) != 2;
                Function0 onSignOut2 = this.action;
                if (composer8.shouldExecute(intValue4 & 1, changed4)) {
                    Modifier modifier4 = c_2.A(ClickModifiersKt.limitMaxWidth(TestTagKt.testTag(ModifierCompanion.INSTANCE, CollectionPickerTestTag.Button.ErrorSignOut.INSTANCE)), Dimens.contentPadding, 0.0f, 2);
                    String label4 = StringResources.getString(composer8, R.string.sign_out);
                    SearchComposablesKt.TextActionButton(label4, onSignOut2, modifier4, false, StringResources.getString(composer8, R.string.sign_out), false, 0L, 0.0f, null, composer8, 0, 488);
                    return Unit.INSTANCE;
                }
                composer8.skipToGroupEnd();
                return Unit.INSTANCE;
            // Reached by any variant outside 0 to 5, for example 6 or -1.
            default:
                Composer composer9 = (Composer) composer;
                int intValue5 = ((Integer) obj).intValue();
                boolean changed5 = (intValue5 & 3) != 2;
                ComposerImpl composer10 = (ComposerImpl) composer9;
                if (composer10.shouldExecute(intValue5 & 1, changed5)) {
                    Function0<Unit> function02 = this.action;
                    // A null action draws nothing yet still returns Unit, so the slot stays empty
                    // rather than failing.
                    if (function02 != null) {
                        SearchComposablesKt.OptionalIconButton(function02, TestTagKt.testTag(ModifierCompanion.INSTANCE, CommonTestTag.ProductsMultipleSelectHeader.Button.Options.INSTANCE), false, ButtonSize.MEDIUM, null, StringResources.getString(composer10, R.string.products_search_options), 0, null, null, null, composer10, 24576, 0, 1964);
                    }
                    return Unit.INSTANCE;
                }
                composer10.skipToGroupEnd();
                return Unit.INSTANCE;
        }
    }
}
