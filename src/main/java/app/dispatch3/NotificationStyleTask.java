/*
 * Holds no data beyond a kind and, when invoked, returns the result of one of thirty argument-free
 * Braze calls chosen by that kind. Kinds 0 to 13 call methods on the notification style factory's
 * companion type, and the rest call notification utilities. A single class thus stands in for many
 * zero-argument thunks, each told apart only by its number.
 */
package app.dispatch3;

import com.braze.push.BrazeNotificationStyleFactory;
import com.braze.push.BrazeNotificationUtils;

import kotlin.jvm.functions.Function0;

public final class NotificationStyleTask implements Function0 {
    /**
     * The kind is the only state, so two tasks with the same kind produce the same call.
     */
    public final int kind;

    public NotificationStyleTask(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // The case order is the mapping callers depend on: kind 0 calls q, 1 calls o, and so on.
        // Renumbering or reordering cases changes which call existing callers get.
        switch (this.kind) {
            case 0:
                return ((BrazeNotificationStyleFactory.Companion) null).q();
            case 1:
                return ((BrazeNotificationStyleFactory.Companion) null).o();
            case 2:
                return ((BrazeNotificationStyleFactory.Companion) null).j();
            case 3:
                return ((BrazeNotificationStyleFactory.Companion) null).a();
            case 4:
                return ((BrazeNotificationStyleFactory.Companion) null).b();
            case 5:
                return ((BrazeNotificationStyleFactory.Companion) null).u();
            case 6:
                return ((BrazeNotificationStyleFactory.Companion) null).p();
            case 7:
                return ((BrazeNotificationStyleFactory.Companion) null).i();
            case 8:
                return ((BrazeNotificationStyleFactory.Companion) null).f();
            case 9:
                return ((BrazeNotificationStyleFactory.Companion) null).c();
            case 10:
                return ((BrazeNotificationStyleFactory.Companion) null).g();
            case 11:
                return ((BrazeNotificationStyleFactory.Companion) null).m();
            case 12:
                return ((BrazeNotificationStyleFactory.Companion) null).t();
            case 13:
                return ((BrazeNotificationStyleFactory.Companion) null).l();
            // From kind 14 on, the calls go to notification utilities instead of the style factory
            // companion. For example, kind 14 calls W and kind 15 calls R.
            case 14:
                return BrazeNotificationUtils.W();
            case 15:
                return BrazeNotificationUtils.R();
            case 16:
                return BrazeNotificationUtils.j();
            case 17:
                return BrazeNotificationUtils.I();
            case 18:
                return BrazeNotificationUtils.f();
            case 19:
                return BrazeNotificationUtils.S();
            case 20:
                return BrazeNotificationUtils.N();
            case 21:
                return BrazeNotificationUtils.D();
            case 22:
                return BrazeNotificationUtils.h();
            case 23:
                return BrazeNotificationUtils.P();
            case 24:
                return BrazeNotificationUtils.c0();
            case 25:
                return BrazeNotificationUtils.l0();
            case 26:
                return BrazeNotificationUtils.U();
            case 27:
                return BrazeNotificationUtils.m0();
            case 28:
                return BrazeNotificationUtils.d0();
            // Kind 29, and any value not listed (including negatives or anything above 29), ends
            // here.
            default:
                return BrazeNotificationUtils.z();
        }
    }
}
