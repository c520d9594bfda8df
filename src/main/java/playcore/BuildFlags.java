package playcore;

import android.os.Build;

public abstract class BuildFlags {
   public static final int mutableFlag;

   static {
      int flag;
      // Non-zero only on API 31 and later. Older releases get 0, adding no bits.
      if (Build.VERSION.SDK_INT >= 31) {
         flag = 33554432;
      } else {
         flag = 0;
      }

      mutableFlag = flag;
   }
}
