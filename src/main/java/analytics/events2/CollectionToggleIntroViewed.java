/*
 * Flag event whose name and enabled state are fixed in code rather than taken from the
 * constructor. Equality treats every instance as the same event.
 */
package analytics.events2;

public final class CollectionToggleIntroViewed extends FlagEvent {
  public static final CollectionToggleIntroViewed INSTANCE = new CollectionToggleIntroViewed(false);

  public CollectionToggleIntroViewed(boolean isEnabled) {
    super(isEnabled);
  }

  @Override
  public final String getName() {
    return "Collection Toggle Feature Intro Viewed";
  }

  @Override
  public final boolean isEnabled() {
    // Returns false even when the constructor was given true.
    return false;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CollectionToggleIntroViewed)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // The hash is fixed to match equals, which ignores all state.
    return 1861269307;
  }

  @Override
  public final String toString() {
    return "Tooltip";
  }
}
