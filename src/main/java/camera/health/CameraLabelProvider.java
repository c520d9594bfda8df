/*
 * Supplies a text label for a camera through getLabel.
 */
package camera.health;

public interface CameraLabelProvider {
    String getLabel();
}
