/*
 * Holds one mutable static AnalyticsTracker, null until something assigns it.
 */
package analytics.events2;

public final class AnalyticsTrackerHolder {
    public static AnalyticsTracker Instance;
}
