/*
 * An empty marker interface that declares no members.
 */
package app.settings;

public interface Scannable {
}
