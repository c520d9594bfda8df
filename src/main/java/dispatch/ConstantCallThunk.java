/*
 * Wraps an argument-free call as a Kotlin Function0. The constructor fixes an int selector, and
 * invoke() switches on it. It either forwards to one of many static no-argument methods in
 * com.braze.managers and returns what they return, or returns one of four fixed log-style strings.
 * The selector is final, so one instance always takes the same branch.
 */
package dispatch;

import com.braze.managers.s0_2;
import com.braze.managers.t0_2;

import kotlin.jvm.functions.Function0;

// Runs one of several argument-free calls, or returns a fixed message, chosen by index.
public final class ConstantCallThunk implements Function0 {
    /**
     * Selector fixed at construction; values 0 to 28 pick a specific branch, and every other
     * value, negatives included, falls to the default message.
     */
    public final int index;

    public ConstantCallThunk(int idx) {
        this.index = idx;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each branch returns directly, so there is no fall-through. The result is typed Object
        // because branches mix delegate results with String constants.
        switch (this.index) {
            case 0:
                return com.braze.managers.r_2.b();
            case 1:
                return com.braze.managers.r_2.c();
            case 2:
                return com.braze.managers.r_2.e();
            case 3:
                return com.braze.managers.s_2.a();
            case 4:
                return s0_2.j();
            case 5:
                return s0_2.h();
            case 6:
                return s0_2.d();
            case 7:
                return s0_2.e();
            case 8:
                return s0_2.f();
            case 9:
                return s0_2.b();
            case 10:
                return com.braze.managers.t_2.g();
            case 11:
                return com.braze.managers.t_2.i();
            case 12:
                return com.braze.managers.t_2.a();
            case 13:
                return t0_2.a();
            case 14:
                return t0_2.b();
            case 15:
                return t0_2.c();
            case 16:
                return t0_2.d();
            case 17:
                return t0_2.e();
            case 18:
                return t0_2.f();
            case 19:
                return com.braze.managers.v_2.a();
            case 20:
                return com.braze.managers.y_2.c();
            case 21:
                return com.braze.managers.y_2.d();
            case 22:
                return com.braze.managers.y_2.e();
            case 23:
                return com.braze.managers.y_2.b();
            case 24:
                return com.braze.managers.z_2.a();
            case 25:
                return com.braze.managers.z_2.b();
            // Selectors 26 to 28 make no call; the message text is the whole result, so selector
            // 27 yields the no-products-staged text.
            case 26:
                return "User wants to move products into a collection";
            case 27:
                return "No products staged for adding to a collection";
            case 28:
                return "Failed to import products into a collection";
            // Reached for 29 and any out-of-range selector such as -1 or 100, so a bad selector
            // yields this message instead of failing.
            default:
                return "Failed to update quick edit quantity";
        }
    }
}
