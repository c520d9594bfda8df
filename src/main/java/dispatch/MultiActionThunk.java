/*
 * Captures two objects and a boolean and runs one of six actions on invoke(), chosen by the
 * selector. Some branches forward all three to a static call and return its result. Others act on
 * UI state held in MutableState holders and then return Unit: navigating a WebView back, updating
 * a page, or stepping a ScrollPosition.
 */
package dispatch;

import app.runtime.MutableState;
import app.runtime.ScrollPosition;

import page.PageHandle;

import android.webkit.WebView;

import com.braze.Braze;

import java.io.Serializable;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Runs one of several actions on the two captured values and the flag, chosen by index.
public final class MultiActionThunk implements Function0 {
    public final int index;
    public final boolean flag;
    public final Object first;
    public final Object second;

    public MultiActionThunk(int idx, Object o, Object o2, boolean flag) {
        this.index = idx;
        this.flag = flag;
        this.first = o;
        this.second = o2;
    }

    /**
     * Fills the same fields as the other constructor with the first argument typed Serializable;
     * the argument order differs, so callers must match it.
     */
    public MultiActionThunk(Serializable first, Object second, boolean flag, int idx) {
        this.index = idx;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                String str = (String) this.first;
                String str2 = (String) this.second;
                return com.braze.managers.y_2.a(this.flag, str, str2);
            case 1:
                Function0 invoke = (Function0) this.first;
                MutableState webViewState = (MutableState) this.second;
                WebView webView = (WebView) webViewState.getValue();
                // Prefers in-page back navigation. Only when there is no WebView, or it cannot go
                // back, does the flag decide whether the callback runs. getValue is called again
                // before goBack, and that second result is null-checked on its own.
                if (webView != null && webView.canGoBack()) {
                    WebView webView2 = (WebView) webViewState.getValue();
                    if (webView2 != null) {
                        webView2.goBack();
                    }
                } else if (this.flag) {
                    invoke.invoke();
                }
                return Unit.INSTANCE;
            case 2:
                Throwable exception = (Throwable) this.first;
                com.braze.models.o_2 model = (com.braze.models.o_2) this.second;
                return com.braze.models.outgoing.event.a_2.b(exception, model, this.flag);
            case 3:
                return Braze.x((String) this.first, (Set) this.second, this.flag);
            case 4:
                PageHandle page = (PageHandle) this.first;
                MutableState doneDrawing = (MutableState) this.second;
                // Updates the page only when the flag is false and the holder reads true, then
                // resets the holder to false, so a repeat call does nothing until it is set true
                // again.
                if (!this.flag && ((Boolean) doneDrawing.getValue()).booleanValue()) {
                    PageHandle.update(page);
                    doneDrawing.setValue(Boolean.FALSE);
                }
                return Unit.INSTANCE;
            default:
                Function0 action = (Function0) this.first;
                ScrollPosition position = (ScrollPosition) this.second;
                // Passes g() minus one to i(), then runs the action only when g() returns 0 and
                // the flag is set.
                position.i(position.g() - 1);
                position.g();
                if (position.g() == 0 && this.flag) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
