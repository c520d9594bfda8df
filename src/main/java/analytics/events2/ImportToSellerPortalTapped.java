/*
 * Seller-portal event for tapping the import action, sharing its name handling and disabled state
 * with SellerPortalEvent.
 */
package analytics.events2;

public final class ImportToSellerPortalTapped extends SellerPortalEvent {
  public static final ImportToSellerPortalTapped INSTANCE = new ImportToSellerPortalTapped("Import to Seller Portal Tapped");

  public ImportToSellerPortalTapped(String name) {
    super(name);
  }

  @Override public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof ImportToSellerPortalTapped)) return false;
    // Any ImportToSellerPortalTapped matches, whatever name it was built with, and the constant
    // hash agrees.
    return true;
  }

  @Override public final int hashCode() {
    return -641836735;
  }

  @Override public final String toString() {
    return "ImportToSellerPortal";
  }
}
