/*
 * Fixed 16 by 9 aspect ratio with a precomputed ratio field.
 */
package app.camera2;

public final class TargetAspectRatio {
    public final float ratio;
    private final float width = 16;
    private final float height = 9;

    public TargetAspectRatio() {
        // ratio is the literal quotient 16 / 9, about 1.7777778; it is not computed from width and
        // height.
        ratio = 1.7777778F;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TargetAspectRatio) {
                TargetAspectRatio targetAspectRatio = (TargetAspectRatio) obj;
                // Equality and the hash use only width and height, never ratio. Both are
                // constants, so any two instances compare equal.
                if (Float.compare(this.width, targetAspectRatio.width) == 0 && Float.compare(this.height, targetAspectRatio.height) == 0) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(this.height) + (Float.hashCode(this.width) * 31);
    }

    @Override
    public final String toString() {
        return "TargetAspectRatio(width=" + this.width + ", height=" + this.height + ")";
    }
}
