/*
 * Combines the ByteChannel and Session contracts and exposes shared camera defaults.
 */
package app.camera2;

import camera.analysis.ByteChannel;
import camera.analysis.Session;

public interface CameraConfig extends ByteChannel, Session {
    public static final CameraDefaults DEFAULTS = CameraDefaults.INSTANCE;
}
