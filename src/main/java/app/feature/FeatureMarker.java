/*
 * Abstract class with nothing but an empty no-argument constructor.
 */
package app.feature;

public abstract class FeatureMarker {

    public FeatureMarker() {
    }
}
