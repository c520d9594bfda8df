/*
 * Replays DialogComponents.twoButtonDialog with the eleven values captured at construction. invoke
 * ignores its int argument and passes the stored flags, with bit 0 set, through
 * updateChangedFlags.
 */
package app.ui.compose;

import modifier.Modifier;
import app.runtime.Composer;
import runtime.ComposerUtils;
import com.lannotec.lannotec.core.TestTag;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TestTagLambda implements Function2 {
    public final boolean enabled;
    public final int flags;
    public final String titleText;
    public final String subtitleText;
    public final String bodyText;
    public final TestTag primaryTag;
    public final String secondaryText;
    public final TestTag secondaryTag;
    public final Function1 onChange;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Modifier modifier;

    /**
     * The field order follows the parameter order. Four Strings and two TestTags sit close
     * together, so a swapped argument would still compile and put a value in the wrong place in
     * the dialog.
     */
    public TestTagLambda(String str, String str2, String str3, TestTag testTag, String str4, TestTag testTag2,
                         Function1 function1, Function0 function0, Function0 function02,
                         Modifier modifier, boolean z, int i) {
        this.titleText = str;
        this.subtitleText = str2;
        this.bodyText = str3;
        this.primaryTag = testTag;
        this.secondaryText = str4;
        this.secondaryTag = testTag2;
        this.onChange = function1;
        this.onPrimary = function0;
        this.onSecondary = function02;
        this.modifier = modifier;
        this.enabled = z;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int changedFlags = ComposerUtils.updateChangedFlags(this.flags | 1);
        // onChange is a Function1 while onPrimary and onSecondary are Function0, so onChange is
        // the only one of the three callbacks that is passed an argument.
        DialogComponents.twoButtonDialog(titleText, subtitleText, bodyText, primaryTag, secondaryText, secondaryTag, onChange,
                onPrimary, onSecondary, modifier, enabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
