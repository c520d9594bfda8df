/*
 * Holds PendingIntent.FLAG_MUTABLE on Android 12 (API S) and later and 0 earlier, so OR-ing it
 * into flags is harmless on older versions.
 */
package playcore;

import android.app.PendingIntent;
import android.os.Build;

public abstract class BuildFlags {
   public static final int mutableFlag;

   static {
      int flag;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
         flag = PendingIntent.FLAG_MUTABLE;
      } else {
         flag = 0;
      }

      mutableFlag = flag;
   }
}
