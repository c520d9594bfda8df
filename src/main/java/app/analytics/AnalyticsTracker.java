/*
 * Extends analytics.events2.AnalyticsTracker in this package without adding any members.
 */
package app.analytics;

public interface AnalyticsTracker extends analytics.events2.AnalyticsTracker {
}
