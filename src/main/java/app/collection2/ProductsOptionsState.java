package app.collection2;

/**
 * State of the products options sheet; MultiSelectOptions is one of them.
 */
public interface ProductsOptionsState {
}
