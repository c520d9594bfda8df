/*
 * Swap key that identifies a product set by its id. Equality goes through LongIds.idsEqual,
 * hashing uses Long.hashCode, and toString renders the id with LongIds.idToString.
 */
package app.productdetails2;

import app.ids.LongIds;
import app.text.StringConcat;

public final class SwapSet implements SwapKey {
   public final long productId;

   public SwapSet(long productId) {
      this.productId = productId;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Any value that is not a SwapSet, including null, is never equal.
      if (other instanceof SwapSet) {
         long ownId = this.productId;
         long otherId = ((SwapSet)other).productId;
         if (LongIds.idsEqual(ownId, otherId)) {
            result = true;
            return result;
         }
      }

      result = false;
      return result;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.productId);
   }

   @Override
   public final String toString() {
      return StringConcat.concat("SwapSet(productId=", LongIds.idToString(this.productId), ")");
   }
}
