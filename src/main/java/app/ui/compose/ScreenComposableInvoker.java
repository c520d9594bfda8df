/*
 * Restarts either an expand/collapse button (kind 0) or a tab button (any other kind) with
 * arguments captured at construction. The two constructors reuse the same fields for different
 * things: content holds the click callback or the TabItem, testTag holds the TestTag or the tab
 * selection callback, and flags holds a control size or a flags value. Kind 0 forwards its
 * captured mask with bit 0 set, while the tab branch forwards both saved masks as plain arguments.
 */
package app.ui.compose;

import app.home.tabs.TabItem;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import com.lannotec.lannotec.core.TestTag;
import com.lannotec.lannotec.main.MainTabComposables;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart callback shared by two composables; kind selects which one is invoked again.
public final class ScreenComposableInvoker implements Function2 {
    public final int kind;
    public final int flags;
    public final Object content;
    public final Modifier modifier;
    /**
     * Holds enabled for kind 0 and isSelected for kind 1.
     */
    public final boolean visible;
    public final Object testTag;
    public final int changed;
    public final int changed2;

    /**
     * Kind 0: onClick goes to content and testTag to the Object-typed testTag slot, which invoke
     * casts back to TestTag.
     */
    public ScreenComposableInvoker(int controlSize, Function0 onClick, Modifier modifier, boolean enabled, TestTag testTag, int changed, int changed1) {
        this.kind = 0;
        this.flags = controlSize;
        this.content = onClick;
        this.modifier = modifier;
        this.visible = enabled;
        this.testTag = testTag;
        this.changed = changed;
        this.changed2 = changed1;
    }

    /**
     * Kind 1: onTabSelected is stored in testTag and item in content; the trailing $changed
     * parameter is not kept, and changed and changed1 reach TabButton as ordinary arguments.
     */
    public ScreenComposableInvoker(TabItem item, boolean isSelected, int flags, int changed, int changed1, Function1 onTabSelected, Modifier modifier, int $changed) {
        this.kind = 1;
        this.content = item;
        this.visible = isSelected;
        this.flags = flags;
        this.changed = changed;
        this.changed2 = changed1;
        this.testTag = onTabSelected;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Function0 onClick = (Function0) content;
                TestTag testTag = (TestTag) this.testTag;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // Sets bit 0 of the captured mask, e.g. 2 becomes 3, and passes changed2 after it
                // unchanged.
                int $force = app.runtime.ComposerUtils.changedFlags(this.changed | 1);
                FabActionMenu.ExpandCollapseButton(flags, onClick, modifier, visible, testTag, it, $force, changed2);
                return Unit.INSTANCE;
            }
            default: {
                TabItem item = (TabItem) content;
                Function1 onTabSelected = (Function1) testTag;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // A fixed changedFlags(1) is used here because this branch's saved masks are
                // passed to TabButton as parameters instead.
                int $force = app.runtime.ComposerUtils.changedFlags(1);
                MainTabComposables.TabButton(item, visible, flags, this.changed, changed2, onTabSelected, modifier, it, $force);
                return Unit.INSTANCE;
            }
        }
    }
}
