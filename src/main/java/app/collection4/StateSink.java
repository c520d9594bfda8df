/*
 * Declares nothing; implementing it only marks a type.
 */
package app.collection4;

public interface StateSink {
}
