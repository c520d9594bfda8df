/*
 * Seller-portal event for a failed import. SellerPortalEvent returns the constructor name from
 * getName and reports isEnabled as false.
 */
package analytics.events2;

public final class ImportToSellerPortalFailed extends SellerPortalEvent {
  public static final ImportToSellerPortalFailed INSTANCE = new ImportToSellerPortalFailed("Import to Seller Portal Failed");

  public ImportToSellerPortalFailed(String name) {
    super(name);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ImportToSellerPortalFailed)) return false;
    // The name is not compared, so every instance equals INSTANCE.
    return true;
  }

  @Override public final int hashCode() {
    return 155722974;
  }

  @Override public final String toString() {
    return "ImportToSellerPortalFailed";
  }
}
