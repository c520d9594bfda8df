package app.paging;

/**
 * A request for a page: the initial load, a refresh or a numbered next page.
 */
public interface PageRequest {
}
