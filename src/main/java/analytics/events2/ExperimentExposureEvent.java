/*
 * Event named "[Experiment] Exposure" whose isEnabled is false whatever flag the constructor got;
 * that flag reaches only TrackedEvent, so equality, hash and text ignore it.
 */
package analytics.events2;

public final class ExperimentExposureEvent extends TrackedEvent {
    public ExperimentExposureEvent(final boolean isEngagement) {
        super(isEngagement);
    }

    @Override
    public final String getName() {
        return "[Experiment] Exposure";
    }

    @Override
    public final boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExperimentExposureEvent)) {
            return false;
        }
        // no properties to compare, all instances are equal
        return true;
    }

    @Override
    public final int hashCode() {
        // Evaluates to 1272689150 + 1237 = 1272690387, since Boolean.hashCode(false) is 1237.
        return 1272689150
                + Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        // Text reports isEngagement=false even for an instance built with true.
        return "ExperimentExposure(name=[Experiment] Exposure, isEngagement=false)";
    }
}
