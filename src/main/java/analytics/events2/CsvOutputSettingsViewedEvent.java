/*
 * Event with a shared INSTANCE named "CSV Output Settings Viewed" through NamedEvent2; any
 * instance equals any other, whatever its name, so hashCode returns one constant.
 */
package analytics.events2;

public final class CsvOutputSettingsViewedEvent extends NamedEvent2 {
    public static final CsvOutputSettingsViewedEvent INSTANCE = new CsvOutputSettingsViewedEvent("CSV Output Settings Viewed");

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CsvOutputSettingsViewedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 831203145;
    }

    @Override
    public final String toString() {
        // Label drops the "Viewed" suffix of the name.
        return "CSVOutputSettings";
    }

    public CsvOutputSettingsViewedEvent(final String name) {
        super(name);
    }
}
