package app.productdetails2;

/**
 * Empty interface with no methods, used as the type of the event and callback values passed in
 * this package.
 */
public interface ProductDetailsCallback {
}
