/*
 * Packages up to four typed arguments, a modifier and two ints so that one of six composables can
 * be drawn later through Function2. Three constructors fix the kind (3, 4 and 5), and one takes it
 * as a parameter. invoke copies the fields into locals, casts the generic slots to the types the
 * selected branch needs, and calls the target with the composer from its first argument. In most
 * kinds argument1, ORed with 1, becomes the changed value and argument5 is passed last; kind 4
 * reverses these roles.
 */
package app.scan;

import app.account.ui.AccountTitleBar;
import app.collection.ui2.CollectionsScreenKt;
import app.collection5.BounceTooltip;
import app.collection5.TooltipAnchor;
import app.collection5.TooltipDirection;
import app.di2.AnnotatedString;
import app.importflow.AuthScreenContentKt;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.scanner.ScanListBase;
import auth.AuthScreenState;
import com.lannotec.lannotec.core.TestTag;
import com.lannotec.lannotec.scan.ScanScreenContent;
import dialog.ConfirmDialog;
import dialogmodel.DialogModel;
import scan2.ScanBase;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ScreenContentRenderer implements Function2 {
    public final int kind;
    /**
     * This int is ORed with bit 0 and fed to updateChangedFlags for every kind except 4, where it
     * is passed unchanged as EmptyStateContent's first parameter.
     */
    public final int argument1;
    public final Object argument;
    public final Object argument2;
    public final Object argument3;
    public final Object argument4;
    public final Modifier modifier;
    /**
     * Passed as the final int to most targets; for kind 4 it is instead the source of the changed
     * value.
     */
    public final int argument5;

    /**
     * Kind 4 builder: n becomes argument1 and n2 becomes argument5. Example: n = 7 and n2 = 0 lead
     * to EmptyStateContent(7, ..., updateChangedFlags(1)).
     */
    public ScreenContentRenderer(int n, String string, String string2, TestTag testTag, Function0 function0, Modifier modifier, int n2) {
        this.kind = 4;
        this.argument1 = n;
        this.argument = string;
        this.argument2 = string2;
        this.argument3 = testTag;
        this.argument4 = function0;
        this.modifier = modifier;
        this.argument5 = n2;
    }

    /**
     * Only this constructor can produce kinds 0, 1 and 2, so the four Object slots must match that
     * kind's casts in invoke, such as ProductItemMode, ScanListBase, HealthLogger and ScanBase for
     * kind 0.
     */
    public ScreenContentRenderer(Object object, Object object2, Object object3, Object object4, Modifier modifier, int n, int n2, int n3) {
        this.kind = n3;
        this.argument = object;
        this.argument2 = object2;
        this.argument3 = object3;
        this.argument4 = object4;
        this.modifier = modifier;
        this.argument1 = n;
        this.argument5 = n2;
    }

    /**
     * Fixes kind 3; the modifier is stored separately, while argument2 holds the AnnotatedString
     * passed to TitleBar.
     */
    public ScreenContentRenderer(String string, Modifier modifier, AnnotatedString annotatedString, TestTag testTag, Function0 function0, int n, int n2) {
        this.kind = 3;
        this.argument = string;
        this.modifier = modifier;
        this.argument2 = annotatedString;
        this.argument3 = testTag;
        this.argument4 = function0;
        this.argument1 = n;
        this.argument5 = n2;
    }

    /**
     * Fixes kind 5, which invoke handles in its default branch; the second Modifier goes into
     * argument3 and is cast back to Modifier there.
     */
    public ScreenContentRenderer(String string, TooltipAnchor tooltipAnchor, Modifier modifier, Modifier modifier2, Function0 function0, int n, int n2) {
        this.kind = 5;
        TooltipDirection direction = TooltipDirection.UP;
        this.argument = string;
        this.argument2 = tooltipAnchor;
        this.modifier = modifier;
        this.argument3 = modifier2;
        this.argument4 = function0;
        this.argument1 = n;
        this.argument5 = n2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Fields are read into locals once; each branch then casts only the slots it uses.
        int kind = this.kind;
        int argument1 = this.argument1;
        Object argument4 = this.argument4;
        Object argument3 = this.argument3;
        Object argument2 = this.argument2;
        Object argument = this.argument;
        switch (kind) {
            case 0: {
                ProductItemMode mode = (ProductItemMode) argument;
                ScanListBase scanList = (ScanListBase) argument2;
                HealthLogger logger = (HealthLogger) argument3;
                ScanBase scan = (ScanBase) argument4;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Example: argument1 = 4 gives 4 | 1 = 5 before updateChangedFlags; an even value
                // gains bit 0 and an odd value is unchanged.
                int changed = ComposerUtils.updateChangedFlags(argument1 | 1);
                ScanScreenContent.ScanScreenRoot(mode, scanList, logger, scan, this.modifier, composer, changed, this.argument5);
                return Unit.INSTANCE;
            }
            case 1: {
                DialogModel dialogModel = (DialogModel) argument;
                Function0 function0 = (Function0) argument2;
                Function0 function02 = (Function0) argument3;
                Function0 function03 = (Function0) argument4;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int changed = ComposerUtils.updateChangedFlags(argument1 | 1);
                // Dialog branch: the three Function0 slots go to confirmDialog in slot order.
                ConfirmDialog.confirmDialog(dialogModel, function0, function02, function03, this.modifier, composer, changed, this.argument5);
                return Unit.INSTANCE;
            }
            case 2: {
                AuthScreenState state = (AuthScreenState) argument;
                String string = (String) argument2;
                String string2 = (String) argument3;
                Function1 function1 = (Function1) argument4;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int changed = ComposerUtils.updateChangedFlags(argument1 | 1);
                // argument4 must be a Function1 here, unlike the dialog, title bar, empty state
                // and tooltip branches, where it is a Function0.
                AuthScreenContentKt.AuthScreenContent(state, string, string2, function1, this.modifier, composer, changed, this.argument5);
                return Unit.INSTANCE;
            }
            case 3: {
                String string = (String) argument;
                AnnotatedString annotatedString = (AnnotatedString) argument2;
                TestTag testTag = (TestTag) argument3;
                Function0 function0 = (Function0) argument4;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int changed = ComposerUtils.updateChangedFlags(argument1 | 1);
                AccountTitleBar.TitleBar(string, this.modifier, annotatedString, testTag, function0, composer, changed, this.argument5);
                return Unit.INSTANCE;
            }
            case 4: {
                String string = (String) argument;
                String string2 = (String) argument2;
                TestTag testTag = (TestTag) argument3;
                Function0 function0 = (Function0) argument4;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                // Roles swap here: changed comes from argument5, and argument1 travels as the
                // first argument.
                int changed = ComposerUtils.updateChangedFlags(this.argument5 | 1);
                CollectionsScreenKt.EmptyStateContent(this.argument1, string, string2, testTag, function0, this.modifier, composer, changed);
                return Unit.INSTANCE;
            }
            // Handles kind 5 and any kind not matched above, such as 6 or -1.
            default: {
                String string = (String) argument;
                TooltipDirection direction = TooltipDirection.UP;
                TooltipAnchor tooltipAnchor = (TooltipAnchor) argument2;
                Modifier modifier2 = (Modifier) argument3;
                Function0 function0 = (Function0) argument4;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                int changed = ComposerUtils.updateChangedFlags(argument1 | 1);
                // The tooltip takes two modifiers: the stored one and the one from argument3.
                BounceTooltip.showTooltip(string, tooltipAnchor, this.modifier, modifier2, function0, composer, changed, this.argument5);
                return Unit.INSTANCE;
            }
        }
    }
}
