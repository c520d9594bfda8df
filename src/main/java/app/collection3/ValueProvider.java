/*
 * Interface for any type that can report a string through getValue.
 */
package app.collection3;

public interface ValueProvider {
    
    String getValue();

}
