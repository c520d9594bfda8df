/*
 * Holds a Bundle and a kind, and on invoke passes the bundle to one of two Braze push calls chosen
 * by that kind, returning the call's result.
 */
package app.dispatch3;

import android.os.Bundle;

import com.braze.push.BrazeNotificationActionUtils;
import com.braze.push.BrazePushReceiver;

import kotlin.jvm.functions.Function0;

public final class BundleTask implements Function0 {
    public final int kind;
    public final Bundle bundle;

    public BundleTask(Bundle bundle, int i) {
        this.kind = i;
        this.bundle = bundle;
    }

    @Override
    public final Object invoke() {
        // Only kind 0 goes to the notification-action helper, so every other value, negative ones
        // included, reaches the push receiver companion.
        switch (this.kind) {
            case 0:
                return BrazeNotificationActionUtils.h(this.bundle);
            default:
                return BrazePushReceiver.Companion.r(this.bundle);
        }
    }
}
