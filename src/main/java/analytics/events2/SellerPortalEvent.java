/*
 * Base for seller-portal events. It stores the given name, returns it from getName and reports
 * itself disabled.
 */
package analytics.events2;

public abstract class SellerPortalEvent extends FlagEvent {
  public final String name;

  public SellerPortalEvent(String name) {
    super(false);
    this.name = name;
  }

  @Override
  public final String getName() {
    return name;
  }

  @Override
  public final boolean isEnabled() {
    return false;
  }
}
