/*
 * Empty marker interface; it declares no members, so implementing it adds no behaviour.
 */
package app.collection3;

public interface CollectionMarker {
}
