/*
 * Flag event for an expired session, with a literal name and a disabled state that does not depend
 * on the constructor flag.
 */
package analytics.events2;

public final class SessionExpired extends FlagEvent {
  public static final SessionExpired INSTANCE = new SessionExpired(false);

  public SessionExpired(boolean isEnabled) {
    super(isEnabled);
  }

  @Override
  public final String getName() {
    return "Session Expired";
  }

  @Override
  public final boolean isEnabled() {
    return false;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SessionExpired)) return false;
    // Every SessionExpired equals every other.
    return true;
  }

  @Override
  public final int hashCode() {
    return -1378502126;
  }

  @Override
  public final String toString() {
    // A short label, unlike the name from getName.
    return "Expired";
  }
}
