/*
 * Checked exception carrying an integer code; both constructors call super first, then reject an
 * empty message through Preconditions.checkNotEmpty.
 */
package app.errors;

import com.google.android.gms.common.internal.Preconditions;

public final class ErrorException extends Exception {
    public final int code;

    public ErrorException(String message, int code) {
        super(message);
        Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
        this.code = code;
    }

    public ErrorException(String message, Exception cause) {
        super(message, cause);
        Preconditions.checkNotEmpty(message, "Provided message must not be empty.");
        // The cause-wrapping form sets the code to 13.
        this.code = 13;
    }
}
