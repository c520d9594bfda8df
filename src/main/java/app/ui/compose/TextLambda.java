/*
 * Draws one text label through Button.text in the large-title style, with mode choosing between
 * two variants. Mode 0 passes only the label and leaves every other argument at its default. Any
 * other mode adds a modifier built from the modal body test tag, x0_2.c and c_2.A with
 * Dimens.medium, plus the primary text color from the theme. Both variants use the incoming
 * changed word to decide whether to draw or to skip.
 */
package app.ui.compose;

import app.theme.Dimens;
import app.ui.Button;
import modifier.ModifierCompanion;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.theme.TcgColors;
import app.theme.ThemeColors;
import ui.typography.AppTextStyles;
import androidx.compose.foundation.layout.c_2;
import androidx.compose.foundation.layout.x0_2;
import com.lannotec.lannotec.core.TestTagKt;
import com.lannotec.lannotec.ui.widget.alert.TCGModalTestTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextLambda implements Function2 {
    public final String label;
    public final int mode;

    public TextLambda(String str, int i) {
        this.mode = i;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        String str;
        Composer composer;
        int iIntValue;
        int i;
        // The default label comes before case 0 in the source, but Java still matches 0 to its own
        // case. Every other mode value runs the default block.
        switch (this.mode) {
            default:
                Composer composer2 = (Composer) obj;
                int iIntValue2 = ((Number) obj2).intValue();
                ComposerImpl composerImpl2 = (ComposerImpl) composer2;
                if (composerImpl2.shouldExecute(iIntValue2 & 1, (iIntValue2 & 3) != 2)) {
                    final String str2 = this.label;
                    // The color is read from the composition local TcgColors.localColors, so it
                    // follows whichever ThemeColors the enclosing composition provides.
                    long textColor = ((ThemeColors) composerImpl2.consume(TcgColors.localColors)).textPrimary;
                    Button.text(str2, c_2.A(x0_2.c(TestTagKt.testTag(ModifierCompanion.INSTANCE, TCGModalTestTag.Body.INSTANCE), 1.0F), Dimens.medium, 0.0F, 2), textColor, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, AppTextStyles.largeTitle, composerImpl2, 0, 12582912, 131064);
                } else {
                    composerImpl2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 0:
                str = this.label;
                composer = (Composer) obj;
                iIntValue = ((Number) obj2).intValue();
                // i first holds the low two bits to compute z and is then reused for bit 0. z is
                // false only for words whose low two bits equal 2, for example 2 or 6.
                i = iIntValue & 3;
                boolean z = i != 2;
                i = iIntValue & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                if (composerImpl.shouldExecute(i, z)) {
                    // No modifier and no color are given here, unlike the default branch, so only
                    // the label and the style shape the text.
                    Button.text(str, null, 0L, 0L, null, 0L, null, null, 0L, 0, false, 0, 0, AppTextStyles.largeTitle, composerImpl, 0, 12582912, 131070);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
