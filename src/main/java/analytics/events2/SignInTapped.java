/*
 * Named event for the sign-in tap. The name goes to NamedEvent and plays no part in equality or
 * hashing.
 */
package analytics.events2;

public final class SignInTapped extends NamedEvent {
  public static final SignInTapped INSTANCE = new SignInTapped("Sign In Tapped");

  public SignInTapped(String name) {
    super(name);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof SignInTapped)) return false;
    return true;
  }

  @Override public final int hashCode() {
    return -2072157649;
  }

  @Override public final String toString() {
    // A short label, not the event name.
    return "SignIn";
  }
}
