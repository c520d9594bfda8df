/*
 * Collects the three priority options in one list, ordered Often, Standard, Never. That order
 * gives ranks 0, 1, 2 while ids run 3, 2, 1.
 */
package app.settings2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class PriorityLevels {
    public static final PriorityLevels INSTANCE = new PriorityLevels();
    public static final List levels;

    static {
        PriorityOption[] options = new PriorityOption[]{OftenPriority.INSTANCE, StandardPriority.INSTANCE, NeverPriority.INSTANCE};
        levels = CollectionsKt.listOf(options);
    }
}
