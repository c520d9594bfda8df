/*
 * Immutable value holding two scale factors and two offsets, compared and hashed field by field.
 */
package app.camera2;

public final class OverlayMapping {
    public final float offsetX;
    public final float offsetY;
    public final float scaleX;
    public final float scaleY;

    /**
     * Arguments come scales first, then offsets, which is not the order the fields are declared
     * in, so callers must follow this signature.
     */
    public OverlayMapping(float scaleX, float scaleY, float offsetX, float offsetY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayMapping)) {
            return false;
        }
        OverlayMapping overlayMapping = (OverlayMapping) obj;
        // Float.compare is used rather than ==, so NaN equals NaN and 0.0f differs from -0.0f.
        // This keeps equals consistent with Float.hashCode.
        if (Float.compare(this.scaleX, overlayMapping.scaleX) != 0 || Float.compare(this.scaleY, overlayMapping.scaleY) != 0 || Float.compare(this.offsetX, overlayMapping.offsetX) != 0 || Float.compare(this.offsetY, overlayMapping.offsetY) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four hashes in the order scaleX, scaleY, offsetX, offsetY, multiplying the
        // running total by 31 before each next field is added.
        return Float.hashCode(this.offsetY) + (((Float.hashCode(this.scaleX) * 31 + Float.hashCode(this.scaleY)) * 31 + Float.hashCode(this.offsetX)) * 31);
    }

    @Override
    public final String toString() {
        return "OverlayMapping(scaleX=" + this.scaleX + ", scaleY=" + this.scaleY + ", offsetX=" + this.offsetX + ", offsetY=" + this.offsetY + ")";
    }
}
