/*
 * Maps a numeric kind to one of thirty argument-free Braze calls and returns that call's result
 * when invoked. Kinds 0 to 28 call notification utilities, and anything else calls the push
 * receiver companion. It carries no other state, so the kind alone fixes what a given instance
 * yields.
 */
package app.dispatch3;

import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;

import kotlin.jvm.functions.Function0;

public final class NotificationUtilsTask implements Function0 {
    /**
     * The kind is set once in the constructor and read only by invoke, so one instance always
     * repeats the same call.
     */
    public final int kind;

    public NotificationUtilsTask(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Callers choose a call by number, so the pairing of kind to method here must stay as it
        // is. For example, kind 0 calls l and kind 28 calls X.
        switch (this.kind) {
            case 0:
                return BrazeNotificationUtils.l();
            case 1:
                return BrazeNotificationUtils.M();
            case 2:
                return BrazeNotificationUtils.e();
            case 3:
                return BrazeNotificationUtils.g();
            case 4:
                return BrazeNotificationUtils.x();
            case 5:
                return BrazeNotificationUtils.h0();
            case 6:
                return BrazeNotificationUtils.A();
            case 7:
                return BrazeNotificationUtils.L();
            case 8:
                return BrazeNotificationUtils.j0();
            case 9:
                return BrazeNotificationUtils.F();
            case 10:
                return BrazeNotificationUtils.i();
            case 11:
                return BrazeNotificationUtils.J();
            case 12:
                return BrazeNotificationUtils.Q();
            case 13:
                return BrazeNotificationUtils.u();
            case 14:
                return BrazeNotificationUtils.r();
            case 15:
                return BrazeNotificationUtils.Z();
            case 16:
                return BrazeNotificationUtils.e0();
            case 17:
                return BrazeNotificationUtils.c();
            case 18:
                return BrazeNotificationUtils.v();
            case 19:
                return BrazeNotificationUtils.K();
            case 20:
                return BrazeNotificationUtils.m();
            case 21:
                return BrazeNotificationUtils.f0();
            case 22:
                return BrazeNotificationUtils.b0();
            case 23:
                return BrazeNotificationUtils.C();
            case 24:
                return BrazeNotificationUtils.g0();
            case 25:
                return BrazeNotificationUtils.b();
            case 26:
                return BrazeNotificationUtils.a0();
            case 27:
                return BrazeNotificationUtils.k();
            case 28:
                return BrazeNotificationUtils.X();
            // Kind 29 and every unlisted value, such as 30 or -1, go to the push receiver
            // companion rather than notification utilities.
            default:
                return BrazePushReceiver.Companion.f();
        }
    }
}
