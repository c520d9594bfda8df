package app.dispatch3;

import com.braze.push.BrazeNotificationUtils;
import com.braze.push.BrazePushReceiver;
import com.braze.requests.b_2;
import com.braze.requests.d_2;
import com.braze.requests.l_2;
import com.braze.storage.e0_2;
import com.braze.storage.f0_2;
import com.braze.storage.h0_2;
import com.braze.storage.j_2;
import com.braze.storage.p_2;
import com.braze.storage.u_2;

import kotlin.jvm.functions.Function0;

import support.ValueFormatter;

/**
 * Deferred call or message over one string, chosen by kind. Kinds outside 0 to 28 all go to the
 * default branch.
 */
public final class StringTask implements Function0 {
    public final int kind;
    public final String text;

    /**
     * The string comes before kind in the arguments.
     */
    public StringTask(String str, int i) {
        this.kind = i;
        this.text = str;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeNotificationUtils.q(this.text);
            case 1:
                return BrazeNotificationUtils.s(this.text);
            case 2:
                return BrazeNotificationUtils.B(this.text);
            case 3:
                return BrazePushReceiver.Companion.p(this.text);
            case 4:
                return BrazePushReceiver.Companion.g(this.text);
            case 5:
                return BrazePushReceiver.Companion.l(this.text);
            case 6:
                // Kinds 6, 7 and 11 to 14 only build log text by prefixing the string; they make
                // no SDK call.
                return ValueFormatter.concat("Failed to decode deep link value - ", this.text);
            case 7:
                return ValueFormatter.concat("Failed to parse shop url for deep link - ", this.text);
            case 8:
                // Here b_2 and d_2 are the classes from the requests package.
                return b_2.a(this.text);
            case 9:
                return d_2.a(this.text);
            case 10:
                return l_2.b(this.text);
            case 11:
                return ValueFormatter.concat("User selected file with uri: ", this.text);
            case 12:
                // Kinds 12 and 13 give identical text, so either number gives the same game-search
                // message.
                return ValueFormatter.concat("User wants to search for a game with query: ", this.text);
            case 13:
                return ValueFormatter.concat("User wants to search for a game with query: ", this.text);
            case 14:
                return ValueFormatter.concat("User wants to search for collections with query: ", this.text);
            case 15:
                // The same fixed version string is passed with the text on every call for this
                // kind.
                return e0_2.a(this.text, "37.0.0");
            case 16:
                return f0_2.a(this.text);
            case 17:
                return h0_2.a(this.text);
            case 18:
                return j_2.a(this.text);
            case 19:
                return p_2.c(this.text);
            case 20:
                return p_2.e(this.text);
            case 21:
                return p_2.f(this.text);
            case 22:
                return p_2.i(this.text);
            case 23:
                return p_2.j(this.text);
            case 24:
                return p_2.b(this.text);
            case 25:
                return p_2.h(this.text);
            case 26:
                return p_2.l(this.text);
            case 27:
                return p_2.m(this.text);
            case 28:
                return p_2.k(this.text);
            default:
                return u_2.a(this.text);
        }
    }
}
