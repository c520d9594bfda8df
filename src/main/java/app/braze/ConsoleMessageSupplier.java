/*
 * Defers work on one WebView ConsoleMessage until invoke is called. Kind 0 passes the stored
 * message to the web-view activity's chrome-client helper, and every other kind passes it to the
 * in-app HTML view helper.
 */
package app.braze;

import android.webkit.ConsoleMessage;

import com.braze.ui.BrazeWebViewActivity$createWebChromeClient$1;
import com.braze.ui.inappmessage.views.InAppMessageHtmlBaseView$messageWebView$7;

import kotlin.jvm.functions.Function0;

public final class ConsoleMessageSupplier implements Function0 {
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BrazeWebViewActivity$createWebChromeClient$1.a(this.message);
            default:
                return InAppMessageHtmlBaseView$messageWebView$7.f(this.message);
        }
    }

    public final ConsoleMessage message;

    public final int kind;

    public ConsoleMessageSupplier(final ConsoleMessage message, final int kind) {
        this.kind = kind;
        this.message = message;
    }
}
