/*
 * Field-free value class that fixes the restart limit at 3; equals holds for any two instances.
 */
package camera.health;

import app.hashing.ComposeHashing;

public final class CameraRecoveryConfig {
    public final int getMaxRestartAttempts() {
        return 3;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CameraRecoveryConfig)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
		// Mixes in the 3, 500 and 5000 shown by toString, even though getMaxRestartAttempts is the
		// only getter.
		return Long.hashCode(5000L) + ComposeHashing.combine(Integer.hashCode(3) * 31, 31, 500L);
	}

    @Override
    public final String toString() {
        return "CameraRecoveryConfig(maxRestartAttempts=3, initialBackoffMs=500, maxBackoffMs=5000)";
    }
}
