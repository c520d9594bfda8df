/*
 * Event with a shared INSTANCE built from the name "Account Viewed" through NamedEvent2; equals
 * accepts any AccountViewedEvent, whatever name it was built with, and the fixed hash keeps equal
 * objects hashing alike.
 */
package analytics.events2;

public final class AccountViewedEvent extends NamedEvent2 {
    public static final AccountViewedEvent INSTANCE = new AccountViewedEvent("Account Viewed");

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AccountViewedEvent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 655989836;
    }

    @Override
    public final String toString() {
        return "Account";
    }

    public AccountViewedEvent(final String name) {
        super(name);
    }
}
