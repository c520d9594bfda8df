/*
 * Flag event for a web view with a literal name. isEnabled is pinned to false whatever the
 * constructor argument.
 */
package analytics.events2;

public final class WebViewViewed extends FlagEvent {
  public static final WebViewViewed INSTANCE = new WebViewViewed(false);

  public WebViewViewed(boolean isEnabled) {
    super(isEnabled);
  }

  @Override
  public final String getName() {
    return "WebView Viewed";
  }

  @Override
  public final boolean isEnabled() {
    return false;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof WebViewViewed)) return false;
    // Any two instances are equal, which matches the constant hash.
    return true;
  }

  @Override
  public final int hashCode() {
    return -1549329204;
  }

  @Override
  public final String toString() {
    return "WebView";
  }
}
