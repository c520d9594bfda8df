package analytics.events2;

/**
 * Screen event with no fields, tracked as "Camera Permission Primer Viewed". All instances are equal.
 */
public final class CameraPermissionPrimerViewed extends NamedEvent2 {
    public static final CameraPermissionPrimerViewed INSTANCE = new CameraPermissionPrimerViewed("Camera Permission Primer Viewed");

    @Override
    public final boolean equals(final Object other) {
        return this == other || other instanceof CameraPermissionPrimerViewed;
    }

    @Override
    public final int hashCode() {
        return "CameraPermissionPrimerViewed".hashCode();
    }

    @Override
    public final String toString() {
        return "CameraPermissionPrimer";
    }

    public CameraPermissionPrimerViewed(final String name) {
        super(name);
    }
}
