/*
 * Supplies a value derived from a stored UriAction, with kind choosing which static UriAction
 * helper runs.
 */
package braze;

import android.net.Uri;

import com.braze.ui.actions.UriAction;

import kotlin.jvm.functions.Function0;

public final class UriActionSupplier implements Function0 {
   public final int kind;
   public final UriAction action;

   public UriActionSupplier(UriAction action, int kind) {
      this.kind = kind;
      this.action = action;
   }

   @Override
   public final Object invoke() {
      switch(this.kind) {
         case 0:
            return UriAction.k(this.action);
         case 1:
            return UriAction.e(this.action);
         case 2:
            return UriAction.c(this.action);
         default:
            // For example, a URI with path /a/b yields "Braze deep link: [a, b]" through the
            // List's toString.
            StringBuilder builder = new StringBuilder();
            builder.append("Braze deep link: ");
            Uri uri = this.action.getUri();
            return builder.append(uri.getPathSegments()).toString();
      }
   }
}
