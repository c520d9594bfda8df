/*
 * Both arrays are filled once in the static initializer, each sized by its enum's value count, and
 * an entry left at 0 means that ordinal has no case.
 */
package app.productdetails2;

import app.merge.MergeState;
import app.options.SwapOption;
import app.values.OptionValue;

// ordinal-to-case tables for switches over the enums
public abstract class SwapSwitchMaps {
   public static final int[] $SwitchMap$app$options$SwapOption;
   public static final int[] $SwitchMap$app$merge$MergeState;

   static {
      int[] optionMap = new int[SwapOption.values().length];
      try {
         // SwapOption ordinal 1 maps to case 1 and ordinal 2 to case 2, leaving ordinal 0 at 0.
         optionMap[1] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         OptionValue value = SwapOption.EXTENDED;
         optionMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$options$SwapOption = optionMap;
      // MergeState ordinals 0, 2, 3, 1 and 4 map to cases 1 to 5 in that order, so the case
      // numbers do not follow ordinal order; for example, ordinal 1 gives case 4.
      int[] mergeMap = new int[MergeState.values().length];
      try {
         mergeMap[0] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         MergeState merged = MergeState.MERGED;
         mergeMap[2] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         MergeState merged = MergeState.MERGED;
         mergeMap[3] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         MergeState merged = MergeState.MERGED;
         mergeMap[1] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         MergeState merged = MergeState.MERGED;
         mergeMap[4] = 5;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$app$merge$MergeState = mergeMap;
   }
}
