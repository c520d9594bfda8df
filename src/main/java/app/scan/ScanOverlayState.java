/*
 * Empty marker interface; ShownProduct implements it, and ScanScreenInvoker carries one.
 */
package app.scan;

public interface ScanOverlayState {
}
