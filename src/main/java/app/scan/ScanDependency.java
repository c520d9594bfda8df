/*
 * Empty marker interface; ScanActionInvoker stores a value of this type and forwards it.
 */
package app.scan;

public interface ScanDependency {
}
