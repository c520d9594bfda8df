/*
 * Defines a pipeline whose phases come in a fixed order: Before, State, Monitoring, Engine,
 * Receive, as passed to the Pipeline constructor. isEnabled always returns true, because the only
 * constructor sets enabled to true.
 */
package http.pipeline;

import app.pipeline.Pipeline;
import events.EventKey;

public final class IncomingPipelinePhase extends Pipeline {

    public static final EventKey BEFORE = new EventKey("Before", 1);
    public static final EventKey STATE = new EventKey("State", 1);
    public static final EventKey MONITORING = new EventKey("Monitoring", 1);
    public static final EventKey ENGINE = new EventKey("Engine", 1);
    public static final EventKey RECEIVE = new EventKey("Receive", 1);
    public final boolean enabled;

    public IncomingPipelinePhase() {
        super(new EventKey[]{BEFORE, STATE, MONITORING, ENGINE, RECEIVE});
        this.enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
