package app.scan;

/**
 * State of the scan screen's product menu sheet (quantity picker, product options, ...).
 */
public interface ProductMenuState {
}
