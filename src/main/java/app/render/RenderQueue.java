/*
 * Holds the state shared by render entries: the head list, the table of chains by index, and the
 * last frame time that dispatch reads. schedule throttles dispatch so that an entry runs at most
 * once for each newer now value.
 */
package app.render;

import maps.IdentityTable;
import maps.Tables;

public final class RenderQueue {
    public long startTime;
    public long endTime;
    public RenderEntry head;
    public final IdentityTable table;
    public long lastFrame;
    public float[] transform;
    public long minTime;

    public RenderQueue() {
        IdentityTable empty = Tables.EMPTY;
        this.table = new IdentityTable();
        this.minTime = -1L;
        this.startTime = 0L;
        this.endTime = 0L;
    }

    public final void schedule(RenderEntry entry, long time, long period, float[] matrix, long now) {
        long last = entry.lastTime;
        // True means skip: the entry already ran at a time not earlier than now, e.g. lastTime 100
        // skips now 100 and runs now 101. The MIN_VALUE check matters because now minus
        // Long.MIN_VALUE overflows; for now 0 it gives MIN_VALUE, which is not above zero.
        boolean shouldFire = now - last <= 0 && last != Long.MIN_VALUE;

        if (shouldFire) {
            return;
        }

        entry.lastTime = now;
        // offsetX is passed as the offset and offsetY as the extent.
        entry.dispatch(entry.offsetX, entry.offsetY, time, period, matrix);
    }
}
