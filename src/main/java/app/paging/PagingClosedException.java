/*
 * Unchecked exception type that adds no state to IllegalStateException.
 */
package app.paging;

public final class PagingClosedException extends IllegalStateException {
}
