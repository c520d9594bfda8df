/*
 * Wraps one of three composable calls, each driven by a single captured object plus a boolean,
 * into a Function2 for a composer. The two-argument constructor builds kind 0 around a layout
 * scope. The four-argument constructor takes the kind from its last int: 0 selects the scope
 * branch, 1 selects ProductPricingScreens.priceRows, and any other value selects
 * AnnotatedTextHelper.annotate.
 */
package app.ui.compose;

import animation.ModalSheetHost;
import app.collection.ui.ProductPricingScreens;
import dimens.Spacings;
import app.collection3.ProductPricingData;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import runtime.ComposerUtils;
import app.dordalio.TextFieldController;
import textfield.AnnotatedTextHelper;
import ui.ModifierCompanion;

import androidx.compose.foundation.layout.x0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConditionalComposeLambda implements Function2 {

    public final int kind;

    public final Object target;

    public final boolean flag;

    public ConditionalComposeLambda(androidx.compose.foundation.layout.w scope, boolean z) {
        this.kind = 0;
        this.target = scope;
        this.flag = z;
    }

    /**
     * kind comes from the fourth int and the third is not stored. target must be the type that
     * kind's case casts to, or invoke throws ClassCastException.
     */
    public ConditionalComposeLambda(Object obj, boolean z, int i, int i2) {
        this.kind = i2;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.foundation.layout.w scope = (androidx.compose.foundation.layout.w) this.target;
                Composer composer = (Composer) obj;
                // Only kind 0 reads obj2. For 2, z is false and i is 0; for 3, z is true and i is
                // 1. A false result from shouldExecute skips the group.
                int intValue = (Integer) obj2;
                boolean z = (intValue & 3) != 2;
                int i = intValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(i, z)) {
                    boolean isLoading = this.flag;
                    // Visibility of the animated content inside scope follows flag.
                    ModalSheetHost.animatedVisibility(scope, isLoading, null, null, null, null, SearchComposablesKt.animatedContent, composerImpl, 1572864, 30);
                    // Each branch opens a group with its own key, and the single endGroup below
                    // closes whichever one was opened. The extra element is emitted inside the
                    // group only when flag is false.
                    if (!isLoading) {
                        composerImpl.startGroup(528081999);
                        androidx.compose.foundation.layout.c_2.g(composerImpl, x0_2.n(ModifierCompanion.INSTANCE, Spacings.spacerHeight));
                    } else {
                        composerImpl.startGroup(-813490048);
                    }
                    composerImpl.endGroup(false);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ProductPricingData productPricingData = (ProductPricingData) this.target;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Kinds 1 and 2 ignore obj2 and pass the constant 1 through changedFlagsOf as
                // their change bits.
                int iChangedFlagsOf = ComposerUtils.changedFlagsOf(1);
                ProductPricingScreens.priceRows(productPricingData, this.flag, composer2, iChangedFlagsOf);
                return Unit.INSTANCE;
            }
            default: {
                TextFieldController textFieldController = (TextFieldController) this.target;
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iChangedFlagsOf2 = ComposerUtils.changedFlagsOf(1);
                AnnotatedTextHelper.annotate(textFieldController, this.flag, composer3, iChangedFlagsOf2);
                return Unit.INSTANCE;
            }
        }
    }
}
