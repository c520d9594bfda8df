/*
 * Supplies, on demand, a value built from one stored string, with kind choosing the builder. Being
 * a Function0, the message or result is produced only when invoked, and anew on every call. Some
 * kinds pair a fixed log-style prefix with the text through ValueFormatter or TextFormatter. The
 * rest pass the text to static helpers of the Braze SDK classes and return whatever those give.
 */
package braze;

import com.braze.Braze;
import com.braze.ui.actions.UriAction;
import com.braze.ui.actions.brazeactions.BrazeActionParser;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;
import com.braze.ui.inappmessage.listeners.DefaultInAppMessageWebViewClientListener;
import com.braze.ui.inappmessage.utils.BackgroundInAppMessagePreparer;
import com.braze.ui.inappmessage.views.InAppMessageBaseView;
import com.braze.ui.support.UriUtils;

import app.text.TextFormatter;

import kotlin.jvm.functions.Function0;

import support.ValueFormatter;

public final class StringActionSupplier implements Function0 {
   public final int kind;
   public final String text;

   public StringActionSupplier(String text, int kind) {
      this.kind = kind;
      this.text = text;
   }

   @Override
   public final Object invoke() {
      Object result;
      // Kinds 19 and 20 make the same calls as kinds 1 and 4. Any kind above 28, or a negative
      // one, takes the default branch.
      switch(this.kind) {
         case 0:
            result = UriAction.j(this.text);
            break;
         case 1:
            result = ValueFormatter.format("User wants to search for products with query: ", this.text);
            break;
         case 2:
            result = BrazeActionParser.h(this.text);
            break;
         case 3:
            result = BrazeActionParser.d(this.text);
            break;
         case 4:
            result = ValueFormatter.format("User wants to search for collections with query: ", this.text);
            break;
         case 5:
            result = ValueFormatter.format("User searching for set name: ", this.text);
            break;
         case 6:
            // Unlike the other formatter kinds, this one wraps the text with both a prefix and a
            // suffix.
            result = TextFormatter.format("Failed to deserialize ", this.text, " to ProductType");
            break;
         case 7:
            result = BrazeInAppMessageManager.X(this.text);
            break;
         case 8:
            result = DefaultInAppMessageWebViewClientListener.d(this.text);
            break;
         case 9:
            result = DefaultInAppMessageWebViewClientListener.j(this.text);
            break;
         case 10:
            result = DefaultInAppMessageWebViewClientListener.b(this.text);
            break;
         case 11:
            result = ValueFormatter.format("Message received: ", this.text);
            break;
         case 12:
            result = BackgroundInAppMessagePreparer.d(this.text);
            break;
         case 13:
            result = BackgroundInAppMessagePreparer.r(this.text);
            break;
         case 14:
            result = BackgroundInAppMessagePreparer.i(this.text);
            break;
         case 15:
            result = BackgroundInAppMessagePreparer.p(this.text);
            break;
         case 16:
            result = BackgroundInAppMessagePreparer.l(this.text);
            break;
         case 17:
            result = ((InAppMessageBaseView.Companion)null).a(this.text);
            break;
         case 18:
            result = UriUtils.a(this.text);
            break;
         case 19:
            result = ValueFormatter.format("User wants to search for products with query: ", this.text);
            break;
         case 20:
            result = ValueFormatter.format("User wants to search for collections with query: ", this.text);
            break;
         case 21:
            result = Braze.l1(this.text);
            break;
         case 22:
            result = Braze.d(this.text);
            break;
         case 23:
            result = Braze.v(this.text);
            break;
         case 24:
            result = Braze.E(this.text);
            break;
         case 25:
            result = Braze.m0(this.text);
            break;
         case 26:
            result = Braze.n0(this.text);
            break;
         case 27:
            result = Braze.o(this.text);
            break;
         case 28:
            result = Braze.h0(this.text);
            break;
         default:
            result = Braze.M(this.text);
      }

      return result;
   }
}
