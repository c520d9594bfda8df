/*
 * Empty interface with no methods, so any class can implement it without adding behavior.
 */
package app.productdetails2;

public interface CameraBindListener {
}
