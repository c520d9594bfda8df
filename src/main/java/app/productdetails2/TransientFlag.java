/*
 * Immutable wrapper around one boolean. equals and hashCode depend only on isTransient, so two
 * instances holding the same flag behave as equal map keys; toString prints, for example,
 * Transient(isTransient=true).
 */
package app.productdetails2;

public final class TransientFlag {
    public final boolean isTransient;

    public TransientFlag(boolean isTransient) {
        this.isTransient = isTransient;
    }

    @Override
    public final String toString() {
        return "Transient(isTransient=" + this.isTransient + ")";
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isTransient);
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof TransientFlag)) {
            return false;
        } else {
            TransientFlag flag = (TransientFlag) other;
            return this.isTransient == flag.isTransient;
        }
    }
}
