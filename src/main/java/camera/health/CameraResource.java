/*
 * Marks a camera resource as Closeable, so try-with-resources can release it.
 */
package camera.health;

import java.io.Closeable;

public interface CameraResource extends Closeable {
}
