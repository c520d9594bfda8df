/*
 * Declares a final DebugCropHandler that adds no members of its own.
 */
package app.camera;

public final class NoOpScanListener implements DebugCropHandler {
}
