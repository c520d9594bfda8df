/*
 * Captures one int and a selector and, when invoked, feeds that int to the chosen branch. Most
 * branches pass it to a static helper in the in-app message, push, permission, validation,
 * logging, content-card or trigger code. Two branches build a value locally. The result is
 * returned boxed as Object.
 */
package dispatch;

import app.runtime.ScrollPosition;

import com.braze.enums.Month;
import com.braze.models.inappmessage.InAppMessageBase;
import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.support.BrazeLogger;
import com.braze.support.PermissionUtils;
import com.braze.support.ValidationUtils;
import com.braze.ui.contentcards.adapters.ContentCardAdapter;
import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView;
import com.braze.ui.inappmessage.views.InAppMessageImmersiveBaseView;

import kotlin.jvm.functions.Function0;

// Runs one of several calls on the captured int value, chosen by index.
public final class IntValueThunk implements Function0 {
    public final int index;
    /**
     * Argument shared by every branch; it is final and only read.
     */
    public final int value;

    public IntValueThunk(int value2, int idx) {
        this.index = idx;
        this.value = value2;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Branches return directly, so exactly one helper runs per invoke().
        switch (this.index) {
            case 0:
                return com.braze.managers.i.a(this.value);
            case 1:
                return com.braze.managers.i.b(this.value);
            case 2:
                return InAppMessageBase.a(this.value);
            case 3:
                return InAppMessageBase.d(this.value);
            // Divides by 100.0F in float arithmetic, so 75 becomes 0.75f and 250 becomes 2.5f; an
            // int division would truncate 75 to 0. The float is autoboxed to Float.
            case 4:
                return this.value / 100.0F;
            case 5:
                return BrazeNotificationUtils.a(this.value);
            case 6:
                return BrazeNotificationUtils.E(this.value);
            case 7:
                return BrazeNotificationUtils.p(this.value);
            case 8:
                return BrazeNotificationUtils.y(this.value);
            case 9:
                return BrazePushReceiver.Companion.h(this.value);
            case 10:
                return BrazeLogger.f(this.value);
            case 11:
                return PermissionUtils.d(this.value);
            case 12:
                return PermissionUtils.b(this.value);
            case 13:
                return PermissionUtils.f(this.value);
            case 14:
                return ValidationUtils.b(this.value);
            case 15:
                return ValidationUtils.c(this.value);
            case 16:
                return com.braze.support.k_2.a(this.value);
            case 17:
                return com.braze.triggers.managers.c_2.a(this.value);
            case 18:
                return ContentCardAdapter.i(this.value);
            case 19:
                return ContentCardAdapter.j(this.value);
            case 20:
                return DefaultInAppMessageViewWrapper.k(this.value);
            case 21:
                return DefaultInAppMessageViewWrapper.r(this.value);
            case 22:
                return InAppMessageHtmlBaseView.d(this.value);
            case 23:
                return InAppMessageImmersiveBaseView.a(this.value);
            // Wraps the int in a new ScrollPosition instead of calling a helper, so each invoke()
            // creates a fresh object.
            case 24:
                return new ScrollPosition(this.value);
            // Selector 25 and any other unlisted value go to Month.Companion.a with the stored
            // int.
            default:
                return Month.Companion.a(this.value);
        }
    }
}
