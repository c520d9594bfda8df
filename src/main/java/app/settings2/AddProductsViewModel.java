/*
 * Marker interface that declares no members.
 */
package app.settings2;

public interface AddProductsViewModel {}
