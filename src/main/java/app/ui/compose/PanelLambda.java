/*
 * Stores the arguments of one of three composable calls so they can be repeated: mode 0 re-calls
 * SearchComposablesKt.TextFieldPair, mode 1 SearchComposablesKt.SizedActionButton, and mode 2 the
 * collection item options sheet. The constructors put mode-specific values into five untyped
 * slots. They keep modifier, enabled, onClick, changed and defaults in typed fields that mean the
 * same in every mode. invoke casts the slots back by mode and forwards the shared fields in each
 * callee's own argument order.
 */
package app.ui.compose;

import app.collection5.CollectionItemOptionsSheet;
import app.collection5.ProductItemMenuData;
import app.layout.Modifier;
import app.ui.RowSlot;

import app.runtime.Composer;
import app.runtime.ComposerUtils;

import com.lannotec.lannotec.core.TestTag;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart callback shared by three composables; the mode picks which one runs.
public final class PanelLambda implements Function2 {
    /**
     * Fixed by the constructor used; any value other than 0 or 1 runs the options sheet branch.
     */
    public final int mode;
    /**
     * Slot contents by mode: primary holds the first string, the ButtonSize or the menu data, and
     * trailing holds the TestTag, the content Function2 or the fourth option callback. Each
     * constructor must agree with its invoke branch, since a mismatch fails at the cast.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final Object trailing;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    /**
     * Mode 1: onClick arrives first here and is also passed first to SizedActionButton, unlike
     * TextFieldPair, which takes it after enabled.
     */
    public PanelLambda(Function0 onClick, Modifier modifier, boolean enabled, ButtonSize buttonSize, RowSlot rowSlot, String title, String subtitle, Function2 content, int changed, int defaults) {
        this.mode = 1;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.primary = buttonSize;
        this.secondary = rowSlot;
        this.tertiary = title;
        this.quaternary = subtitle;
        this.trailing = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * Mode 2: the four option callbacks fill secondary through trailing in the order given, and
     * the sheet receives them in that same order.
     */
    public PanelLambda(ProductItemMenuData menuData, Function1 onFirstOption, Function1 onSecondOption, Function1 onThirdOption, Function1 onFourthOption, Function0 onClick, Modifier modifier, boolean enabled, int changed, int defaults) {
        this.mode = 2;
        this.primary = menuData;
        this.secondary = onFirstOption;
        this.tertiary = onSecondOption;
        this.quaternary = onThirdOption;
        this.trailing = onFourthOption;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
        this.defaults = defaults;
    }

    public PanelLambda(String firstValue, String secondValue, Function1 onFirstChange, Function1 onSecondChange, TestTag testTag, Modifier modifier, boolean enabled, Function0 onClick, int changed, int defaults) {
        this.mode = 0;
        this.primary = firstValue;
        this.secondary = secondValue;
        this.tertiary = onFirstChange;
        this.quaternary = onSecondChange;
        this.trailing = testTag;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                String firstValue = (String) this.primary;
                String secondValue = (String) this.secondary;
                Function1 onFirstChange = (Function1) this.tertiary;
                Function1 onSecondChange = (Function1) this.quaternary;
                TestTag testTag = (TestTag) this.trailing;
                Composer composer = (Composer) composerArg;
                // Every branch sets the lowest bit of the captured changed bits before
                // updateChangedFlags, so 2 becomes 3. It passes defaults unchanged and does not
                // read changedArg.
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                SearchComposablesKt.TextFieldPair(firstValue, secondValue, onFirstChange, onSecondChange, testTag, this.modifier, this.enabled, this.onClick, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            case 1: {
                ButtonSize buttonSize = (ButtonSize) this.primary;
                RowSlot rowSlot = (RowSlot) this.secondary;
                String title = (String) this.tertiary;
                String subtitle = (String) this.quaternary;
                Function2 content = (Function2) this.trailing;
                Composer composer = (Composer) composerArg;
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                SearchComposablesKt.SizedActionButton(this.onClick, this.modifier, this.enabled, buttonSize, rowSlot, title, subtitle, content, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
            default: {
                ProductItemMenuData menuData = (ProductItemMenuData) this.primary;
                Function1 onFirstOption = (Function1) this.secondary;
                Function1 onSecondOption = (Function1) this.tertiary;
                Function1 onThirdOption = (Function1) this.quaternary;
                Function1 onFourthOption = (Function1) this.trailing;
                Composer composer = (Composer) composerArg;
                int flags = ComposerUtils.updateChangedFlags(this.changed | 1);
                CollectionItemOptionsSheet.CollectionItemOptionsSheet(menuData, onFirstOption, onSecondOption, onThirdOption, onFourthOption, this.onClick, this.modifier, this.enabled, composer, flags, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
