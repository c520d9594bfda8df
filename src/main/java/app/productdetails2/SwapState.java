/*
 * Marker type for swap screen states, carried in Pairs and checked by SwapStateCheck.
 */
package app.productdetails2;

public interface SwapState {
}
