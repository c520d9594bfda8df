/*
 * Restarts one of six composables chosen by kind, with arguments held in three Object slots plus a
 * boolean and an int. Four constructors fix kind to 2, 3, 4 or 5; the general one takes kind as a
 * parameter and is the only way to get kinds 0 and 1. Slot meaning changes per kind, so a
 * constructor and its switch case must agree on what sits in content, state and onClick, or invoke
 * throws ClassCastException. Kinds 0 to 3 forward the captured mask with bit 0 set, while kinds 4
 * and 5 pass a fixed mask and use the int as an ordinary argument.
 */
package app.ui.compose;

import app.collection.importscreen.ImportScreenKt;
import app.collection.importscreen.ImportSectionState;
import app.collection5.DeckMultiSelectOptions;
import app.collection5.GameCategoryUi;
import app.collection5.ProductsMultipleSelectHeader;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import callbacks.ClickCallback;
import collections.persistent.ComposableLambda;
import game.category.GameCategory;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Restart callback shared by several composables; kind selects which one is invoked again.
public final class SwitchedComposableInvoker implements Function2 {
    /**
     * 0 to 4 have their own case; 5 and any other value reach the DeleteListsHeader branch.
     */
    public final int kind;
    /**
     * Usually the captured change mask, but kind 5 stores its flags parameter here and kind 4 its
     * $changed parameter, and both are passed on as plain arguments.
     */
    public final int changed;
    public final boolean enabled;
    public final Object content;
    public final Object state;
    public final Object onClick;

    /**
     * Kind 4: $changed is saved in changed while the parameter named changed is not kept; invoke
     * passes the saved value as GameCategoryItem's last argument, after a fixed changedFlags(1).
     */
    public SwitchedComposableInvoker(GameCategory category, Function1 onCategorySelected, Modifier modifier, boolean highlight, int changed, int $changed) {
        this.kind = 4;
        this.state = category;
        this.content = onCategorySelected;
        this.onClick = modifier;
        this.enabled = highlight;
        this.changed = $changed;
    }

    /**
     * Kind 5: the trailing changed parameter is not kept; flags goes to changed, the modifier to
     * state and the click callback to onClick.
     */
    public SwitchedComposableInvoker(int flags, boolean enabled, Function1 badgeColors, Modifier modifier, Function0 onFilterClick, int changed) {
        this.kind = 5;
        this.changed = flags;
        this.enabled = enabled;
        this.content = badgeColors;
        this.state = modifier;
        this.onClick = onFilterClick;
    }

    /**
     * Kind 3: onClick lands in the state slot and onRemove in the onClick slot; invoke reads them
     * back in that order.
     */
    public SwitchedComposableInvoker(String text, boolean selected, Function0 onClick, Function0 onRemove, int changed) {
        this.kind = 3;
        this.content = text;
        this.enabled = selected;
        this.state = onClick;
        this.onClick = onRemove;
        this.changed = changed;
    }

    /**
     * General constructor: for kind 0, state must be a Function1 and content, declared
     * ClickCallback, must also be a Function1; for kind 1, state must be a Modifier and content a
     * Function0. onClick is a ComposableLambda in both.
     */
    public SwitchedComposableInvoker(boolean enabled, ClickCallback content, Object state, ComposableLambda onClick, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.content = content;
        this.state = state;
        this.onClick = onClick;
        this.changed = changed;
    }

    /**
     * Kind 2: the section goes to state, the count callback to content and the modifier to
     * onClick.
     */
    public SwitchedComposableInvoker(boolean enabled, ImportSectionState section, Function1 onCountChange, Modifier modifier, int changed) {
        this.kind = 2;
        this.enabled = enabled;
        this.state = section;
        this.content = onCountChange;
        this.onClick = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Function1 onSearch = (Function1) content;
                Function1 onViewAll = (Function1) state;
                ComposableLambda trailingContent = (ComposableLambda) onClick;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // Sets bit 0 of the captured mask, e.g. 2 becomes 3; kinds 1 to 3 do the same.
                int $force = app.runtime.ComposerUtils.changedFlags(this.changed | 1);
                FabActionMenu.animatedNavArrows(enabled, onSearch, onViewAll, trailingContent, (app.runtime.Composer) it, $force);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 collapseReveal = (Function0) content;
                Modifier modifier = (Modifier) state;
                // This local shadows the content field, so from here content means the
                // ComposableLambda taken from onClick.
                ComposableLambda content = (ComposableLambda) onClick;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int $force = app.runtime.ComposerUtils.changedFlags(this.changed | 1);
                SearchComposablesKt.PullToRefreshContainer(enabled, collapseReveal, modifier, content, (app.runtime.Composer) it, $force);
                return Unit.INSTANCE;
            }
            case 2: {
                // These locals shadow the fields of the same names but hold other types; onClick
                // here is the Modifier and content the count callback.
                ImportSectionState state = (ImportSectionState) this.state;
                Function1 content = (Function1) this.content;
                Modifier onClick = (Modifier) this.onClick;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int $force = app.runtime.ComposerUtils.changedFlags(this.changed | 1);
                ImportScreenKt.ImportSectionCard(enabled, state, content, onClick, (app.runtime.Composer) it, $force);
                return Unit.INSTANCE;
            }
            case 3: {
                String colorSelection = (String) content;
                Function0 onClick = (Function0) state;
                Function0 onRemove = (Function0) this.onClick;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                int $force = app.runtime.ComposerUtils.changedFlags(this.changed | 1);
                DeckMultiSelectOptions.MoveToBoardOption(colorSelection, enabled, onClick, onRemove, (app.runtime.Composer) it, $force);
                return Unit.INSTANCE;
            }
            case 4: {
                GameCategory category = (GameCategory) state;
                Function1 onCategorySelected = (Function1) content;
                Modifier modifier = (Modifier) onClick;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // A fixed mask with only bit 0 is passed, and the saved int follows as a separate
                // argument.
                int $force = app.runtime.ComposerUtils.changedFlags(1);
                GameCategoryUi.GameCategoryItem(category, onCategorySelected, modifier, enabled, (app.runtime.Composer) it, $force, this.changed);
                return Unit.INSTANCE;
            }
            default: {
                Function1 badgeColors = (Function1) content;
                Modifier modifier = (Modifier) state;
                Function0 onFilterClick = (Function0) onClick;
                app.runtime.Composer it = (app.runtime.Composer) composer;
                ((Integer) changed).intValue();
                // 385 is binary 110000001, so bit 0 is set along with bits 7 and 8; the captured
                // int goes first as the flags argument.
                int $force = app.runtime.ComposerUtils.changedFlags(385);
                ProductsMultipleSelectHeader.DeleteListsHeader(this.changed, enabled, badgeColors, modifier, onFilterClick, (app.runtime.Composer) it, $force);
                return Unit.INSTANCE;
            }
        }
    }
}
