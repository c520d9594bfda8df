/*
 * Restarts FabActionMenu.expandableFab with ten captured arguments, forwarding the first mask with
 * bit 0 set and the second mask unchanged.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.o0_2;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import com.lannotec.lannotec.core.TestTag;
import items.CollectionItemList;
import ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ThemedComposableInvoker implements Function2 {
    public final CollectionItemList colors;
    public final Modifier content;
    public final boolean enabled;
    public final o0_2 padding;
    /**
     * A boxed Integer, so it may hold null; invoke hands it on without unboxing.
     */
    public final Integer count;
    public final boolean selected;
    public final float elevation;
    public final String title;
    public final String subtitle;
    public final TestTag testTag;
    public final int changed;
    public final int changed2;

    /**
     * Fields are renamed from parameters: expanded becomes enabled, paddingValues padding,
     * badgeCount count, selectedFab selected, fabElevation elevation, actionName title and tooltip
     * subtitle. invoke passes them in constructor order, so expandableFab receives the original
     * sequence.
     */
    public ThemedComposableInvoker(CollectionItemList colors, Modifier modifier, boolean expanded, o0_2 paddingValues, Integer badgeCount, boolean selectedFab, float fabElevation, String actionName, String tooltip, TestTag testTag, int changed, int changed1) {
        this.colors = colors;
        this.content = modifier;
        this.enabled = expanded;
        this.padding = paddingValues;
        this.count = badgeCount;
        this.selected = selectedFab;
        this.elevation = fabElevation;
        this.title = actionName;
        this.subtitle = tooltip;
        this.testTag = testTag;
        this.changed = changed;
        this.changed2 = changed1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        app.runtime.Composer it = (app.runtime.Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is ORed into the captured mask, e.g. 16 becomes 17; the mask passed to invoke is
        // unboxed but unused, and changed2 follows unchanged.
        int $force = app.runtime.ComposerUtils.changedFlags(this.changed | 1);
        FabActionMenu.expandableFab(colors, content, enabled, padding, count, selected, elevation, title, subtitle, testTag, (app.runtime.Composer) it, $force, this.changed2);
        return Unit.INSTANCE;
    }
}
