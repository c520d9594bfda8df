/*
 * Marker interface for selection states; VisibleSelection is one implementation.
 */
package app.scanner;

public interface SelectionState {
}
