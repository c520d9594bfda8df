/*
 * Holds the background and text colors of a button as packed long values, giving them value
 * equality and a readable text form.
 */
package app.ui.compose;

import graphics.ColorStatics;

/**
 * Pair of packed color values. equals compares each one through ColorStatics.isEqual, while
 * hashCode hashes the raw longs.
 */
public final class TcgButtonColors {
    public final long backgroundColor;
    public final long textColor;

    public TcgButtonColors(long backgroundColor, long textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TcgButtonColors)) {
            return false;
        }
        TcgButtonColors tcgButtonColors = (TcgButtonColors) obj;
        if (!ColorStatics.isEqual(this.backgroundColor, tcgButtonColors.backgroundColor)) {
            return false;
        }
        return ColorStatics.isEqual(this.textColor, tcgButtonColors.textColor);
    }

    @Override
    public final int hashCode() {
        // Mixes the two hashes as 31 times the background hash plus the text hash, so swapping the
        // colors changes the result.
        return Long.hashCode(this.textColor) + (Long.hashCode(this.backgroundColor) * 31);
    }

    @Override
    public final String toString() {
        // The text form labels the pair TCGButtonColors and formats each color through
        // ColorStatics.describe.
        return "TCGButtonColors(backgroundColor=" + ColorStatics.describe(this.backgroundColor) + ", textColor=" + ColorStatics.describe(this.textColor) + ")";
    }
}
