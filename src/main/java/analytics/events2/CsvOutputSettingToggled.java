/*
 * Analytics event named "CSV Output Setting Toggled" built on FlagEvent; its single INSTANCE
 * passes false upward.
 */
package analytics.events2;

import analytics.events2.FlagEvent;

/**
 * Disabled.
 */
public final class CsvOutputSettingToggled extends FlagEvent {
    public static final CsvOutputSettingToggled INSTANCE = new CsvOutputSettingToggled(false);

    /**
     * Ignores the flag handed to FlagEvent by the constructor, so even new
     * CsvOutputSettingToggled(true) reports false.
     */
    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final String getName() {
        return "CSV Output Setting Toggled";
    }

    /**
     * Spells "CSV" in capitals, unlike the class name.
     */
    public final String toString() {
        return "CSVOutputSettingToggled";
    }

    public final int hashCode() {
        return 1120060630;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CsvOutputSettingToggled;
        }
        return true;
    }

    public CsvOutputSettingToggled(boolean value) {
        super(value);
    }
}
