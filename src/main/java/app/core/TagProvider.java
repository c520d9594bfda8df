/*
 * Interface for objects that report an integer tag through getTag.
 */
package app.core;

public interface TagProvider {
    int getTag();
}
