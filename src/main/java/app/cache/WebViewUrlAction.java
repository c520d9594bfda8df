/*
 * Zero-argument UI action tied to a Compose MutableState and a string callback. Variant 0 sends an
 * empty string to the callback and then sets the state to an empty string. Variants 1 and 2 read
 * the current URL from a WebView held in the state and pass it on. All other variants set the
 * state to null and then send an empty string.
 */
package app.cache;

import android.webkit.WebView;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class WebViewUrlAction implements Function0 {
    public final int variant;
    public final MutableState state;
    public final Function1 callback;

    /**
     * The two constructors differ only in parameter order and fill the same fields, so callers may
     * pass the state and callback either way.
     */
    public WebViewUrlAction(Function1 function1, MutableState mutableState, int variant) {
        this.variant = variant;
        this.callback = function1;
        this.state = mutableState;
    }

    public WebViewUrlAction(MutableState mutableState, Function1 function1, int variant) {
        this.variant = variant;
        this.state = mutableState;
        this.callback = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // The callback runs before the state is cleared, so it still sees the old state
                // value if it reads it.
                this.callback.invoke("");
                this.state.setValue("");
                return Unit.INSTANCE;
            case 1:
                // The state must hold a WebView or null, and any other type throws
                // ClassCastException. A null state or a null URL skips the callback.
                WebView webView = (WebView) this.state.getValue();
                if (webView != null) {
                    String url = webView.getUrl();
                    if (url != null) {
                        this.callback.invoke(url);
                    }
                }
                return Unit.INSTANCE;
            case 2:
                WebView webView2 = (WebView) this.state.getValue();
                if (webView2 != null) {
                    String url2 = webView2.getUrl();
                    if (url2 != null) {
                        this.callback.invoke(url2);
                    }
                }
                return Unit.INSTANCE;
            case 3:
                // Unlike variant 0, the state is cleared to null before the callback receives the
                // empty string.
                this.state.setValue(null);
                this.callback.invoke("");
                return Unit.INSTANCE;
            default:
                this.state.setValue(null);
                this.callback.invoke("");
                return Unit.INSTANCE;
        }
    }
}
