/*
 * Holds one shared instance and the default 16 by 9 target aspect ratio.
 */
package app.camera2;

public final class CameraDefaults {
    public static final CameraDefaults INSTANCE = new CameraDefaults();
    public static final TargetAspectRatio defaultAspectRatio = new TargetAspectRatio();
}
