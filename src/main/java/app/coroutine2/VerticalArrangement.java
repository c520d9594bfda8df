/*
 * Computes the vertical offset of content inside a box with an equal margin at top and bottom.
 * Content that does not fit between the margins is centered in the full box. Otherwise the
 * alignment's result is clamped so the content stays inside the margins.
 */
package app.coroutine2;

import app.util.ListItemUtils;

import kotlin.ranges.RangesKt;

import ui.LayoutSpec;
import ui.unit.Bounds;

public final class VerticalArrangement implements VerticalArrangementSpec {
    public final LayoutSpec alignment;
    public final int margin;

    public VerticalArrangement(LayoutSpec alignment, int margin) {
        this.alignment = alignment;
        this.margin = margin;
    }

    @Override
    public final int arrange(Bounds bounds, long size, int availableSize) {
        // the height is packed into the lower 32 bits
        int availableSizeInt = (int) (size & 0xffffffffL);
        int margin = this.margin;
        // Space left between the two margins; with height 200 and margin 16 this is 168.
        int defaultMinSize = availableSizeInt - margin * 2;
        if (availableSize >= defaultMinSize) {
            // With height 200 and content 170 this gives 15, ignoring the margins.
            return Math.round((1 + 0.0f) * ((availableSizeInt - availableSize) / 2.0f));
        }
        // Reached only when the content is smaller than the inner space, so the range is never
        // empty. With height 200, margin 16 and content 100, the offset lies in 16..84.
        return RangesKt.coerceIn(alignment.align(availableSize, availableSizeInt), margin, (availableSizeInt - margin) - availableSize);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VerticalArrangement)) {
            return false;
        }
        VerticalArrangement verticalArrangement = (VerticalArrangement) obj;
        if (alignment.equals(verticalArrangement.alignment)) {
            return this.margin == verticalArrangement.margin;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.margin) + (Float.hashCode(alignment.bias) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Vertical(alignment=");
        sb.append(alignment);
        sb.append(", margin=");
        return ListItemUtils.toStringWithMargin(sb, this.margin, ')');
    }
}
