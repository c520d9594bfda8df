/*
 * Holds one registered render callback for a node and delivers it position and timing data.
 * Entries are linked through next, either in a chain stored under index in the owner queue's
 * identity table or in the list starting at owner.head. dispatch builds a ComposerContext,
 * translating the offset into the space of the layout node's chain coordinator when that differs
 * from the node's own coordinator, then calls the callback; remove unlinks the entry from
 * whichever chain holds it.
 */
package app.render;

import app.lambda.ChainState;
import app.lambda.LayoutNodeBase;
import app.lambda.LayoutOwners;
import app.lambda.NodeChain;
import app.lambda.NodeCoordinator;
import app.util.OffsetPacker;
import callback.Callback;
import maps.IdentityTable;
import modifier.NodeHolder;

public final class RenderEntry {

    public final RenderQueue owner;
    public final int index;
    public final NodeHolder node;
    public final Callback callback;
    public long lastTime;
    public long offsetX;
    public long offsetY;
    public RenderEntry next;

    public RenderEntry(RenderQueue owner, int index, NodeHolder node, Callback callback) {
        this.owner = owner;
        this.index = index;
        this.node = node;
        this.callback = callback;
        // Long.MIN_VALUE marks an entry that has never been dispatched; RenderQueue.schedule tests
        // for it.
        this.lastTime = Long.MIN_VALUE;
    }

    public final void dispatch(long offset, long extent, long time, long period, float[] transform) {
        long currentTime = owner.lastFrame;
        NodeHolder node = this.node;
        NodeCoordinator coordinator = NodeChain.findCoordinator(node, 2);

        LayoutNodeBase layoutNode = NodeChain.layoutNodeOf(node);
        boolean attached = layoutNode.isAttached();
        ChainState chain = layoutNode.chain;
        ComposerContext context;

        // A detached layout node gets no context, so the callback is skipped.
        if (!attached) {
            context = null;
        } else if ((NodeCoordinator) chain.coordinator != coordinator) {
            // Convert the packed integer offset into packed float coordinates
            long offsetHigh = Float.floatToRawIntBits((float) (int) (offset >> 32));
            long adjustedOffset = Float.floatToRawIntBits((float) (int) (offset & 0xFFFFFFFFL)) & 0xFFFFFFFFL
                    | offsetHigh << 32;
            // Each 32-bit half of size is added to the matching half of the transformed offset;
            // halves (10, 20) plus size halves (100, 50) give (110, 70). The extent argument is
            // not used on this path.
            long size = coordinator.size;

            // Transform offset between coordinate spaces
            NodeCoordinator currentCoord = (NodeCoordinator) chain.coordinator;
            long transformedOffset = OffsetPacker.pack(currentCoord.transformOffset(coordinator, adjustedOffset));

            // The second corner is the transformed offset plus the coordinator's size, per 32-bit half
            context = new ComposerContext(transformedOffset,
                    0xFFFFFFFFL & (int) (transformedOffset & 0xFFFFFFFFL) + (int) (size & 0xFFFFFFFFL)
                    | (long) ((int) (transformedOffset >> 32) + (int) (size >> 32)) << 32,
                    time, period, currentTime, transform, node);
        } else {
            // When the node's coordinator is already the chain's coordinator, offset and extent
            // are passed through unchanged.
            context = new ComposerContext(offset, extent, time, period, currentTime, transform, node);
        }

        if (context == null) {
            return;
        }
        callback.invoke(context);
    }

    /**
     * Unlinks this entry: first from the table chain stored under index, then, if it is not found
     * there, from the list starting at owner.head. next is cleared whenever the entry is unlinked.
     */
    public final void remove() {
        // Find the table entry for this node's index
        IdentityTable table = owner.table;
        RenderEntry entryForIndex = (RenderEntry) table.get(index);

        if (entryForIndex != null) {
            // RenderEntry does not override equals, so this is an identity check.
            if (entryForIndex.equals(this)) {
                // This entry is the head of the linked list for this key
                RenderEntry nextEntry = next;
                next = null;

                // The successor takes over the slot, keeping the rest of the chain reachable.
                if (nextEntry != null) {
                    // Replace table entry with next in chain
                    int slot = table.indexOf(index);
                    Object[] values = table.values;
                    Object oldValue = values[slot];
                    table.keys[slot] = index;
                    values[slot] = nextEntry;
                    return;
                }
                // No more entries in chain, notify the rect manager
                int slot = table.indexOf(index);
                table.keys[slot] = index;
                table.values[slot] = null;
                LayoutNodeBase layoutNode = NodeChain.layoutNodeOf(node.getNode());
                // Only when the chain for this index becomes empty is the node's id invalidated in
                // the rect manager's tracker.
                if (layoutNode.isRectTracked) {
                    LayoutOwners.ownerOf(layoutNode).getRectManager().tracker.invalidate(layoutNode.id, false);
                    return;
                }
                return;
            }

            // Entry exists but isn't head - update table then find in chain
            int slot = table.indexOf(index);
            Object[] values = table.values;
            Object oldValue = values[slot];
            table.keys[slot] = index;
            values[slot] = entryForIndex;

            RenderEntry current = entryForIndex;
            while (true) {
                RenderEntry nextInChain = current.next;
                // Reaching the end without finding this entry falls through to the head-list
                // search below.
                if (nextInChain == null) {
                    break;
                }
                if (nextInChain == this) {
                    // Splice this entry out of the chain
                    current.next = next;
                    next = null;
                    return;
                }
                current = nextInChain;
            }
        }

        // Not found by index - search main linked list
        RenderEntry head = owner.head;
        // Removing the head just advances owner.head.
        if (head == this) {
            owner.head = head.next;
            next = null;
            return;
        }
        RenderEntry current = head;
        // Walks in pairs of predecessor and current so the predecessor can be relinked; a null
        // head ends the loop at once.
        RenderEntry candidate = head != null ? head.next : null;
        while (true) {
            RenderEntry prevEntry = current;
            current = candidate;

            if (current == null) {
                break;
            }
            if (current == this) {
                // Splice out of main list
                if (prevEntry != null) {
                    prevEntry.next = current.next;
                }
                next = null;
                return;
            }
            candidate = current.next;
        }
    }
}
