/*
 * Supplies a fixed error message lazily as a no-argument function, through one shared instance.
 */
package app.camera2;

import kotlin.jvm.functions.Function0;

public final class CameraProviderFailure implements Function0 {
    public static final CameraProviderFailure INSTANCE = new CameraProviderFailure();

    @Override
    public final Object invoke() {
        return "Failed to get camera provider";
    }
}
