/*
 * Flag event for the onboarding screen. Its name and disabled state are hard-coded, and the
 * constructor flag only reaches FlagEvent.
 */
package analytics.events2;

public final class OnboardingScreenViewed extends FlagEvent {
  public static final OnboardingScreenViewed INSTANCE = new OnboardingScreenViewed(false);

  public OnboardingScreenViewed(boolean isEnabled) {
    super(isEnabled);
  }

  @Override
  public final String getName() {
    return "Onboarding Screen Viewed";
  }

  @Override
  public final boolean isEnabled() {
    // False even for an instance built with true.
    return false;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof OnboardingScreenViewed)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    return -1510857684;
  }

  @Override
  public final String toString() {
    return "OnboardingScreen";
  }
}
