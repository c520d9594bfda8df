/*
 * Marks one slot of a shared boolean array and fires onComplete only once all slots are true. Two
 * instances sharing the array and callback, one of kind 0 setting slot 0 and one of another kind
 * setting slot 1, act as a join: the callback runs on whichever call completes the set. For
 * example, with {false,false}, kind 0 gives {true,false} and returns. A later default-kind call
 * gives {true,true} and invokes onComplete. Kind 0 needs at least one slot and other kinds at
 * least two, or the write throws ArrayIndexOutOfBoundsException. A repeated call after all slots
 * are set invokes the callback again.
 */
package app.navigation.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagCheckAction implements Function0 {
   public final int kind;
   public final boolean[] flags;
   public final Function0 onComplete;

   public FlagCheckAction(boolean[] flags, Function0 onComplete, int kind) {
      this.kind = kind;
      this.flags = flags;
      this.onComplete = onComplete;
   }

   @Override
   public final Object invoke() {
      Unit result;
      Function0 callback;
      boolean[] flags;
      int length;
      int index;
      switch(this.kind) {
         case 0:
            flags = this.flags;
            flags[0] = true;
            length = flags.length;
            index = 0;

            // Runs the callback only once every flag is set
            while(true) {
               result = Unit.INSTANCE;
               if (index >= length) {
                  callback = this.onComplete;
                  break;
               }

               if (!flags[index]) {
                  return result;
               }

               ++index;
            }
            break;
         default:
            flags = this.flags;
            int size = flags.length;
            flags[1] = true;
            int limit = size;
            index = 0;

            while(true) {
               result = Unit.INSTANCE;
               if (index >= limit) {
                  callback = this.onComplete;
                  break;
               }

               if (!flags[index]) {
                  return result;
               }

               ++index;
            }
      }

      callback.invoke();
      return result;
   }
}
