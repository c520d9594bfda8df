/*
 * Wraps one of thirty argument-free static calls as a Function0 so it can be evaluated later. The
 * selector set in the constructor is the only state. invoke() forwards to the chosen method on
 * BrazeGeofenceManager, its Companion type, or a few other classes in com.braze.managers, and
 * returns the result.
 */
package dispatch;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.a0_2;
import com.braze.managers.b0_2;

import kotlin.jvm.functions.Function0;

// Runs one of several argument-free manager calls, chosen by index.
public final class GeofenceStaticThunk implements Function0 {
    /**
     * Read on each invoke(); it never changes after construction, so repeated calls run the same
     * method.
     */
    public final int index;

    public GeofenceStaticThunk(int idx) {
        this.index = idx;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Cases 0 to 13 call static methods on BrazeGeofenceManager itself, 14 to 18 go through
        // the Companion type, 19 uses a_2, 20 to 24 use a0_2, and 25 onward use b_2 and b0_2.
        switch (this.index) {
            case 0:
                return BrazeGeofenceManager.n();
            case 1:
                return BrazeGeofenceManager.t();
            case 2:
                return BrazeGeofenceManager.e();
            case 3:
                return BrazeGeofenceManager.o();
            case 4:
                return BrazeGeofenceManager.y();
            case 5:
                return BrazeGeofenceManager.A();
            case 6:
                return BrazeGeofenceManager.l();
            case 7:
                return BrazeGeofenceManager.w();
            case 8:
                return BrazeGeofenceManager.z();
            case 9:
                return BrazeGeofenceManager.f();
            case 10:
                return BrazeGeofenceManager.i();
            case 11:
                return BrazeGeofenceManager.h();
            case 12:
                return BrazeGeofenceManager.k();
            case 13:
                return BrazeGeofenceManager.x();
            case 14:
                return ((BrazeGeofenceManager.Companion) null).h();
            case 15:
                return ((BrazeGeofenceManager.Companion) null).a();
            case 16:
                return ((BrazeGeofenceManager.Companion) null).b();
            case 17:
                return ((BrazeGeofenceManager.Companion) null).c();
            case 18:
                return ((BrazeGeofenceManager.Companion) null).f();
            case 19:
                return com.braze.managers.a_2.b();
            case 20:
                return a0_2.i();
            case 21:
                return a0_2.j();
            case 22:
                return a0_2.b();
            case 23:
                return a0_2.e();
            case 24:
                return a0_2.d();
            case 25:
                return com.braze.managers.b_2.b();
            case 26:
                return b0_2.c();
            case 27:
                return b0_2.f();
            case 28:
                return b0_2.g();
            // Selector 29 and every unlisted value take this branch.
            default:
                return b0_2.h();
        }
    }
}
