/*
 * Selects one of thirty argument-free Braze calls by kind and returns its result on invoke. Kinds
 * 0 to 11 go to the push receiver companion, 12 to 17 to the trampoline activity, and 18 to HTML
 * utilities. The remaining kinds go to request helpers.
 */
package app.dispatch3;

import com.braze.push.BrazePushReceiver;
import com.braze.push.NotificationTrampolineActivity;
import com.braze.push.support.HtmlUtils;
import com.braze.requests.a_2;
import com.braze.requests.b_2;
import com.braze.requests.d_2;

import kotlin.jvm.functions.Function0;

public final class PushReceiverTask implements Function0 {
    /**
     * The kind is fixed at construction, and it alone decides which call invoke makes.
     */
    public final int kind;

    public PushReceiverTask(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // The numbers are assigned in contiguous runs per target class, so a new entry added
        // mid-run would shift the meaning of every later kind.
        switch (this.kind) {
            case 0:
                return BrazePushReceiver.Companion.t();
            case 1:
                return BrazePushReceiver.Companion.i();
            case 2:
                return BrazePushReceiver.Companion.j();
            case 3:
                return BrazePushReceiver.Companion.m();
            case 4:
                return BrazePushReceiver.Companion.o();
            case 5:
                return BrazePushReceiver.Companion.a();
            case 6:
                return BrazePushReceiver.Companion.q();
            case 7:
                return BrazePushReceiver.Companion.v();
            case 8:
                return BrazePushReceiver.Companion.k();
            case 9:
                return BrazePushReceiver.Companion.c();
            case 10:
                return BrazePushReceiver.Companion.b();
            case 11:
                return BrazePushReceiver.Companion.x();
            // Kinds 12 to 17 call the trampoline activity, in the order a, c, g, f, e, b.
            case 12:
                return NotificationTrampolineActivity.a();
            case 13:
                return NotificationTrampolineActivity.c();
            case 14:
                return NotificationTrampolineActivity.g();
            case 15:
                return NotificationTrampolineActivity.f();
            case 16:
                return NotificationTrampolineActivity.e();
            case 17:
                return NotificationTrampolineActivity.b();
            case 18:
                return HtmlUtils.a();
            // Kind 18 is the single HTML utilities call. Kinds 19 to 21 then go to one request
            // helper, and 22 to 28 to another.
            case 19:
                return a_2.m();
            case 20:
                return a_2.g();
            case 21:
                return a_2.l();
            case 22:
                return b_2.d();
            case 23:
                return b_2.g();
            case 24:
                return b_2.h();
            case 25:
                return b_2.i();
            case 26:
                return b_2.j();
            case 27:
                return b_2.k();
            case 28:
                return b_2.f();
            // Kind 29 and any value not listed above fall through to this last request helper.
            default:
                return d_2.d();
        }
    }
}
