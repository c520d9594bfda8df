/*
 * Contract for tracking an event with EventValue lists, item lists and screen names, plus
 * initialize, flush and close.
 */
package analytics.events2;

import java.util.List;

public interface AnalyticsTracker {
    void initialize();

    void trackExperiment(TrackedEvent event, List<? extends EventValue> user);

    void trackItems(List<? extends EventValue> items);

    void setScreenName(String name);

    void flush();

    void close();
}
