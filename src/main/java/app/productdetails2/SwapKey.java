/*
 * Marker interface for swap keys; SwapSet is one implementation, keyed by a product id.
 */
package app.productdetails2;

public interface SwapKey {
}
