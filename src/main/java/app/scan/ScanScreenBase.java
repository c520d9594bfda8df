/*
 * Empty abstract base with no members or behaviour of its own.
 */
package app.scan;

public abstract class ScanScreenBase {
}
