/*
 * Field-free value class that fixes the slow-frame threshold at 1500 ms; all instances are equal
 * to one another.
 */
package camera.health;

public final class CameraHealthConfig {
    public final long getSlowFrameThresholdMs() {
        return 1500L;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraHealthConfig)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
		// Long.hashCode(1500) is 1500, so the result is 1500 + 1500 * 31 = 48000 for every
		// instance.
		return Long.hashCode(1500L) + Long.hashCode(1500L) * 31;
	}

    @Override
    public final String toString() {
        return "CameraHealthConfig(slowFrameThresholdMs=1500, frameStallTimeoutMs=1500)";
    }
}
