/*
 * Defers one of eight Braze calls over a single Intent, chosen by kind, and returns that call's
 * result when invoked. The calls span notification utilities, the push receiver companion, the
 * trampoline activity, the Braze entry point and the delivery-flush receiver.
 */
package app.dispatch3;

import android.content.Intent;

import com.braze.Braze;
import com.braze.BrazeFlushPushDeliveryReceiver;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.push.NotificationTrampolineActivity;

import kotlin.jvm.functions.Function0;

public final class IntentTask implements Function0 {
    public final int kind;
    /**
     * The intent is stored as given and forwarded untouched to whichever call the kind selects.
     */
    public final Intent intent;

    public IntentTask(Intent intent, int i) {
        this.kind = i;
        this.intent = intent;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 6 each map to one call. Kind 7, and any value outside 0 to 6, falls through
        // to the flush-push-delivery receiver.
        switch (this.kind) {
            case 0:
                return BrazeNotificationUtils.H(this.intent);
            case 1:
                return BrazeNotificationUtils.O(this.intent);
            case 2:
                return BrazePushReceiver.Companion.u(this.intent);
            case 3:
                return BrazePushReceiver.Companion.n(this.intent);
            case 4:
                return BrazePushReceiver.Companion.s(this.intent);
            case 5:
                return NotificationTrampolineActivity.d(this.intent);
            case 6:
                return Braze.n1(this.intent);
            default:
                return BrazeFlushPushDeliveryReceiver.a(this.intent);
        }
    }
}
