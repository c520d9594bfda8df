/*
 * An empty implementation of CardScanController with no state or behavior.
 */
package app.settings;

public final class DefaultScanListKey implements CardScanController {
}
