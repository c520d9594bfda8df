/*
 * Single-method source of an ImageResult, with no state of its own.
 */
package app.imageload;

public interface ResultProvider {
    ImageResult getResult();
}
