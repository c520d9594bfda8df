/*
 * Handler subclass bound to the given Looper, optionally with a Handler.Callback that receives
 * messages first.
 */
package playcore;

import android.os.Handler;
import android.os.Looper;

public class MainHandler extends Handler {
   public MainHandler(Looper looper, int kind) {
      super(looper);
      Looper.getMainLooper();
   }

   public MainHandler(Looper looper) {
      super(looper);
   }

   public MainHandler(Looper looper, Handler.Callback callback) {
      super(looper, callback);
   }
}
