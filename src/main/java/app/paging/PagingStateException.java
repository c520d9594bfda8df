package app.paging;

/**
 * Unchecked IllegalStateException subtype that adds no fields or constructors of its own.
 */
public final class PagingStateException extends IllegalStateException {
}
