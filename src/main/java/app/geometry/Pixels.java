package app.geometry;

/**
 * Value type for a dimension in whole pixels. Equality and hash follow px alone, so Pixels(4)
 * equals any other Pixels(4).
 */
public final class Pixels implements Dimension {

    public final int px;

    public Pixels(int px) {
        this.px = px;
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof Pixels && this.px == ((Pixels) obj).px;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.px);
    }

    @Override
    public final String toString() {
        return "Pixels(px=" + this.px + ')';
    }
}
