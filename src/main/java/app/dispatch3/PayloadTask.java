/*
 * Wraps a Braze notification payload with a kind and, when invoked, hands the payload to one of
 * three Braze calls, returning whatever that call produces.
 */
package app.dispatch3;

import com.braze.models.push.BrazeNotificationPayload;
import com.braze.push.BrazeNotificationFactory;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;

import kotlin.jvm.functions.Function0;

public final class PayloadTask implements Function0 {
    public final int kind;
    /**
     * The payload is stored as given and forwarded unchanged to the selected call.
     */
    public final BrazeNotificationPayload payload;

    public PayloadTask(BrazeNotificationPayload brazeNotificationPayload, int i) {
        this.kind = i;
        this.payload = brazeNotificationPayload;
    }

    @Override
    public final Object invoke() {
        // Kind 0 uses the notification factory companion, kind 1 uses notification utilities, and
        // every other value uses the push receiver companion.
        switch (this.kind) {
            case 0:
                return ((BrazeNotificationFactory.Companion) null).a(this.payload);
            case 1:
                return BrazeNotificationUtils.Y(this.payload);
            default:
                return BrazePushReceiver.Companion.w(this.payload);
        }
    }
}
