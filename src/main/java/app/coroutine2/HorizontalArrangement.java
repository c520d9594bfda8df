/*
 * Computes the horizontal offset of content inside a box. Content at least as wide as the box is
 * centered; narrower content gets the alignment's result, clamped inside the box. Margin is fixed
 * at zero, which hashCode and toString both reflect.
 */
package app.coroutine2;

import androidx.compose.ui.unit.LayoutDirection;

import kotlin.ranges.RangesKt;

import ui.HorizontalAlignment;
import ui.unit.Bounds;

public final class HorizontalArrangement implements HorizontalArrangementSpec {
    public final HorizontalAlignment alignment;

    public HorizontalArrangement(HorizontalAlignment alignment) {
        this.alignment = alignment;
    }

    @Override
    public final int arrange(Bounds bounds, long size, int availableSize, LayoutDirection layoutDirection) {
        // the width is packed into the upper 32 bits
        int availableSizeInt = (int) (size >> 32);
        if (availableSize >= availableSizeInt) {
            // The direction factor comes to 1 in either direction, so the result is half the
            // negative overflow. For a box of 100 and content of 120 the offset is -10.
            return Math.round((1 + (layoutDirection != LayoutDirection.Ltr ? 0.0f * -1 : 0.0f)) * ((availableSizeInt - availableSize) / 2.0f));
        }
        // Reached only when the content is narrower than the box, so the range is never empty. For
        // a box of 100 and content of 40 the offset stays within 0..60.
        return RangesKt.coerceIn(alignment.align(availableSize, availableSizeInt, layoutDirection), 0, availableSizeInt - availableSize);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof HorizontalArrangement) {
            HorizontalArrangement other = (HorizontalArrangement) obj;
            if (alignment.equals(other.alignment)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(0) + (Float.hashCode(alignment.bias) * 31);
    }

    @Override
    public final String toString() {
        return "Horizontal(alignment=" + alignment + ", margin=0)";
    }
}
