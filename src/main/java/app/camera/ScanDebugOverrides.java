/*
 * Describes one fixed set of scan debug settings: a report cooldown of 60 frames, similarity and
 * sensitivity thresholds of 80, a prompting spread of 3.0 and an inactive flag. The values appear
 * only through equals, hashCode and toString.
 */
package app.camera;

public final class ScanDebugOverrides {

    // Every value is fixed, so any two instances are equal.
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanDebugOverrides)) {
            return false;
        }
        if (60 != 60) {
            return false;
        }
        if (80 != 80) {
            return false;
        }
        if (80 != 80) {
            return false;
        }
        return Float.compare(3.0f, 3.0f) == 0 && false == false;
    }

    @Override
    public final int hashCode() {
        // Folds the five fixed values with the factor 31, so every instance returns the same hash
        // code.
        int hashCode = (((Integer.hashCode(60) * 31 + Integer.hashCode(80)) * 31 + Integer.hashCode(80)) * 31 + Float.hashCode(3.0f)) * 31;
        return Boolean.hashCode(false) + hashCode;
    }

    @Override
    public final String toString() {
        return "ScanDebugOverrides(reportCooldownFrames=60, similarityThreshold=80, scannerSensitivityThreshold=80, scannerPromptingSpread=3.0, isActive=false)";
    }
}
