/*
 * Named event for the create-account tap, with a shared INSTANCE and equality that holds between
 * any two instances.
 */
package analytics.events2;

public final class CreateAccountTapped extends NamedEvent {
  public static final CreateAccountTapped INSTANCE = new CreateAccountTapped("Create Account Tapped");

  public CreateAccountTapped(String name) {
    super(name);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CreateAccountTapped)) return false;
    return true;
  }

  @Override public final int hashCode() {
    // A fixed value keeps hashing consistent with that equality.
    return 1402081924;
  }

  @Override public final String toString() {
    return "CreateAccount";
  }
}
