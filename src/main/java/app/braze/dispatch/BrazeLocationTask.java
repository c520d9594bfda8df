package app.braze.dispatch;

import com.braze.BrazeUser;

import kotlin.jvm.functions.Function0;

/**
 * Defers a call that passes the stored key and two doubles to one of two static functions and
 * returns its result. Kind 0 picks a_2.b, and every other value picks BrazeUser.K.
 */
public final class BrazeLocationTask implements Function0 {
    public final int kind;
    public final String key;
    public final double firstValue;
    public final double secondValue;

    public BrazeLocationTask(String userId, int entity, double durationMillis, double worker) {
        // The entity argument becomes kind, so it only chooses the branch and is never passed on;
        // the two doubles keep their order.
        this.kind = entity;
        this.key = userId;
        this.firstValue = durationMillis;
        this.secondValue = worker;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                {
                    double firstValue = this.firstValue;
                    double secondValue = this.secondValue;
                    return com.braze.models.outgoing.event.a_2.b(key, firstValue, secondValue);
                }
            default:
                {
                    double firstValue = this.firstValue;
                    double secondValue = this.secondValue;
                    return BrazeUser.K(key, firstValue, secondValue);
                }
        }
    }
}
