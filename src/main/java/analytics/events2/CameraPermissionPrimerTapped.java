/*
 * Analytics event for a tap on the camera permission primer; its INSTANCE gives NumberedEvent the
 * number 1, the display name "Camera Permission Primer Tapped" and false.
 */
package analytics.events2;

import analytics.events2.NumberedEvent;

public final class CameraPermissionPrimerTapped extends NumberedEvent {
    public static final CameraPermissionPrimerTapped INSTANCE = new CameraPermissionPrimerTapped(1, "Camera Permission Primer Tapped", false);

    public final String toString() {
        return "CameraPermissionPrimerTapped";
    }

    public final int hashCode() {
        return -1035348226;
    }

    /**
     * Every instance equals every other, which lets hashCode return one fixed constant.
     */
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof CameraPermissionPrimerTapped;
        }
        return true;
    }

    public CameraPermissionPrimerTapped(int number, String name, boolean flag) {
        super(number, name, flag);
    }
}
