/*
 * Holds a geofence manager and a selector. When invoked, it passes that manager to one of four
 * static BrazeGeofenceManager methods and returns their result unchanged.
 */
package dispatch;

import com.braze.managers.BrazeGeofenceManager;

import kotlin.jvm.functions.Function0;

// Runs one of several calls on the captured geofence manager, chosen by index.
public final class GeofenceCallThunk implements Function0 {
    public final int index;
    /**
     * Manager passed to every branch; stored as given, with no null check.
     */
    public final BrazeGeofenceManager manager;

    public GeofenceCallThunk(BrazeGeofenceManager arg, int idx) {
        this.index = idx;
        this.manager = arg;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                return BrazeGeofenceManager.q(this.manager);
            case 1:
                return BrazeGeofenceManager.a(this.manager);
            case 2:
                return BrazeGeofenceManager.s(this.manager);
            // Selector 3 and any value outside 0 to 2 land here.
            default:
                return BrazeGeofenceManager.u(this.manager);
        }
    }
}
