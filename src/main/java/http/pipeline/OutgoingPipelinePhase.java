/*
 * Defines a pipeline whose phases come in a fixed order: Before, State, Transform, Render, Send,
 * as handed to the Pipeline constructor. isEnabled always returns true, because the only
 * constructor sets enabled to true.
 */
package http.pipeline;

import app.pipeline.Pipeline;
import events.EventKey;

public final class OutgoingPipelinePhase extends Pipeline {

    public static final EventKey BEFORE = new EventKey("Before", 1);
    public static final EventKey STATE = new EventKey("State", 1);
    public static final EventKey TRANSFORM = new EventKey("Transform", 1);
    public static final EventKey RENDER = new EventKey("Render", 1);
    public static final EventKey SEND = new EventKey("Send", 1);
    public final boolean enabled;

    public OutgoingPipelinePhase() {
        super(new EventKey[]{BEFORE, STATE, TRANSFORM, RENDER, SEND});
        this.enabled = true;
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
