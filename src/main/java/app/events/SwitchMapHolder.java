/*
 * Builds a lookup from EventKind index to switch case: index 2 maps to 1, and every other index
 * stays 0.
 */
package app.events;

public abstract class SwitchMapHolder {
    public static final int[] eventKindSwitchMap;

    static {
        int[] map = new int[EventKind.values().length];
        try {
            map[2] = 1;
        } catch (NoSuchFieldError e) {}
        eventKindSwitchMap = map;
    }
}
