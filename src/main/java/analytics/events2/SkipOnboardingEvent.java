/*
 * Singleton NamedEvent, so it is never enabled. Equality is by class, with a constant hash, and
 * toString is a short label apart from the tracked name.
 */
package analytics.events2;

public final class SkipOnboardingEvent extends NamedEvent {

    public static final SkipOnboardingEvent INSTANCE = new SkipOnboardingEvent("Skip Onboarding Tapped");

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof SkipOnboardingEvent);
    }

    @Override
    public final int hashCode() {
        return 1383702119;
    }

    @Override
    public final String toString() {
        return "SkipOnboarding";
    }

    public SkipOnboardingEvent(String name) {
        super(name);
    }
}
