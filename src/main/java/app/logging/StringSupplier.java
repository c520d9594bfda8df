/*
 * Returns one value per kind, chosen by the switch in invoke: fixed log message texts, results of
 * static methods on several helper classes, a new AnimationHolder, Unit, or composer text. Nothing
 * is cached, so every invoke runs the helper call again. kind values of 29 and above, and negative
 * ones, all fall to the default branch.
 */
package app.logging;

import animation.AnimationDefaults;
import animation.AnimationState;
import app.paging.AppLaunchStore;
import app.runtime.ComposerUtils;
import app.webview.LogoutDetectingWebViewClient;
import com.braze.models.IBrazeLocation;
import com.braze.models.outgoing.d_2;
import com.braze.models.outgoing.event.a_2;
import com.braze.models.outgoing.event.b_2;
import com.braze.models.outgoing.h_2;
import com.braze.models.push.BrazeNotificationPayload;
import com.braze.models.response.m_2;
import holders.AnimationHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import reflect.PropertyRef;

public final class StringSupplier implements Function0 {
    public final int kind;

    public StringSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Kinds 0 and 1 return whatever the two d_2 calls give, unchanged.
            case 0 -> {
                return d_2.a();
            }
            case 1 -> {
                return d_2.b();
            }
            case 2 -> {
                return h_2.b();
            }
            case 3 -> {
                return "401 Unauthorized detected - signing out user";
            }
            case 4 -> {
                // The read of LogoutDetectingWebViewClient.pageState does not change the returned
                // message.
                int pageState = LogoutDetectingWebViewClient.pageState;
                return "We were on the LogOut page but have navigated away from it. Simulating successful LogOut";
            }
            case 5 -> {
                return "Failed to authenticate user";
            }
            case 6 -> {
                return "WebView created outside of ComponentActivity";
            }
            case 7 -> {
                return a_2.b();
            }
            case 8 -> {
                // Kinds 7 and 8 call the overloads of a_2.b with no argument and with a null
                // location.
                return a_2.b((IBrazeLocation) null);
            }
            case 9 -> {
                return a_2.q("feed_displayed");
            }
            case 10 -> {
                return a_2.c();
            }
            case 11 -> {
                return b_2.b();
            }
            case 12 -> {
                return "Failed to get collections count";
            }
            case 13 -> {
                return "Clearing auth storage";
            }
            case 14 -> {
                // A new holder is made on every call, starting at 0f with the default component
                // dimension; null and 12 go to AnimationState as given.
                return new AnimationHolder(new AnimationState(Float.valueOf(0.0f),
                        AnimationDefaults.DefaultComponentDimension, null, 12));
            }
            case 15 -> {
                return BrazeNotificationPayload.Companion.h();
            }
            case 16 -> {
                return BrazeNotificationPayload.Companion.e();
            }
            case 17 -> {
                PropertyRef[] properties = AppLaunchStore.storeProperties; // triggers class initialization
                return "Setting landing screen as seen";
            }
            case 18 -> {
                return "Retrieved existing device ID from storage";
            }
            case 19 -> {
                return "Failed to get Android ID";
            }
            case 20 -> {
                // Kinds 20 and 21 both yield Unit.
                return Unit.INSTANCE;
            }
            case 21 -> {
                return Unit.INSTANCE;
            }
            case 22 -> {
                return ComposerUtils.fromText("");
            }
            case 23 -> {
                return "User wants to onDeleteProductClick";
            }
            case 24 -> {
                return "User wants to onEditProductClick";
            }
            case 25 -> {
                return m_2.d();
            }
            case 26 -> {
                return m_2.i();
            }
            case 27 -> {
                return m_2.h();
            }
            case 28 -> {
                return m_2.f();
            }
            // Reached by any kind outside 0 to 28.
            default -> {
                return m_2.e();
            }
        }
    }
}
