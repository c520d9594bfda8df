/*
 * Collects the three frequency options in one list, ordered Low, Standard, Strict. That order
 * matches their ranks 0, 1, 2 and ids 1, 2, 3.
 */
package app.settings2;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class FrequencyLevels {
    public static final FrequencyLevels INSTANCE = new FrequencyLevels();
    public static final List levels;

    static {
        FrequencyOption[] options = new FrequencyOption[]{LowFrequency.INSTANCE, StandardFrequency.INSTANCE, StrictFrequency.INSTANCE};
        levels = CollectionsKt.listOf(options);
    }
}
