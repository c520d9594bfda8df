/*
 * Empty marker interface that declares no members; implementers share only the type.
 */
package app.collections4;

public interface ImportState {
}
