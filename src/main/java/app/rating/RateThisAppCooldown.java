/*
 * Immutable value pairing an expiry flag with a count of days remaining; equals, hashCode and
 * toString all use both fields, so equal pairs are interchangeable.
 */
package app.rating;

public final class RateThisAppCooldown {
    public final boolean isExpired;
    public final int daysRemaining;

    /**
     * Days come first in the parameter list, the reverse of the field order.
     */
    public RateThisAppCooldown(int daysRemaining, boolean isExpired) {
        this.isExpired = isExpired;
        this.daysRemaining = daysRemaining;
    }

    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof RateThisAppCooldown)) {
            return false;
        } else {
            RateThisAppCooldown rateThisAppCooldown = (RateThisAppCooldown) o;
            if (this.isExpired != rateThisAppCooldown.isExpired) {
                return false;
            }
            return this.daysRemaining == rateThisAppCooldown.daysRemaining;
        }
    }

    public int hashCode() {
        // For 5 days not expired, Boolean.hashCode(false) is 1237, so the result is 5 + 1237 * 31
        // = 38352.
        return Integer.hashCode(this.daysRemaining) + (Boolean.hashCode(
                this.isExpired) * 31);
    }

    public String toString() {
        return "RateThisAppCooldown(isExpired=" + this.isExpired + ", daysRemaining=" + this.daysRemaining + ")";
    }
}
