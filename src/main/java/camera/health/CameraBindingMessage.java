/*
 * Builds a camera lifecycle log line on demand, picking the wording by kind and appending the
 * device name from the given factory.
 */
package camera.health;

import kotlin.jvm.functions.Function0;

public final class CameraBindingMessage implements Function0 {
    @Override
    public final Object invoke() {
        String invoke;
        switch (this.kind) {
            case 0:
                invoke = "Camera binding succeeded. Device=" + this.state.deviceName + ".";
                return invoke;
            case 1:
                // With deviceName "acme X1", kind 1 gives "Camera binding started. Device=acme
                // X1."
                invoke = "Camera binding started. Device=" + this.state.deviceName + ".";
                return invoke;
            case 2:
                invoke = "Camera binding failed. Device=" + this.state.deviceName + ".";
                return invoke;
            default:
                // The attempt count is the literal 3 and is not read from CameraRecoveryConfig, so
                // changing the restart limit means updating this text too.
                invoke = "Camera restart exhausted. Attempts=3. Device=" + this.state.deviceName + ".";
                return invoke;
        }
    }

    public final int kind;

    public final CameraPipelineFactory state;

    public CameraBindingMessage(final CameraPipelineFactory state, final int kind) {
        this.kind = kind;
        this.state = state;
    }
}
