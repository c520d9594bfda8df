/*
 * Builds a track-event log string on invoke from the event name and the properties map; kind 0
 * gives the Segment-labelled text and any other kind the Braze-labelled one.
 */
package app.analytics;

import java.util.LinkedHashMap;

import analytics.events2.TrackedEvent;

import kotlin.jvm.functions.Function0;

/**
 * Diagnostic message for event tracking
 */
public final class TrackEventMessage implements Function0 {
    public final int kind;
    public final TrackedEvent event;
    public final LinkedHashMap properties;

    public TrackEventMessage(TrackedEvent event, LinkedHashMap linkedHashMap, int n) {
        this.kind = n;
        this.event = event;
        this.properties = linkedHashMap;
    }

    @Override
    public final Object invoke() {
        // The default branch returns first; case 0 has no body and drops out of the switch to the
        // final return.
        switch (this.kind) {
            default: {
                return "Braze Analytics: Track event, name = " + this.event.getName() + ", properties = " + this.properties;
            }
            case 0: 
        }
        return "Segment Analytics: Track event, name = " + this.event.getName() + ", properties = " + this.properties;
    }
}
