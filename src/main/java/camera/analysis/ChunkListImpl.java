/*
 * A concrete AnalysisDispatcher that passes the given pins list straight to the superclass
 * constructor and adds no behavior of its own.
 */
package camera.analysis;

import java.util.List;

public final class ChunkListImpl extends AnalysisDispatcher {

    public ChunkListImpl(List pins) {
        super(pins);
    }

}
