/*
 * Immutable integer pair with value equality: two instances are equal exactly when both x and y
 * match.
 */
package app.camera2;

public final class Coordinate {
    public final int x;
    public final int y;

    public Coordinate(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Coordinate)) {
            return false;
        }
        Coordinate w = (Coordinate) obj;
        if (this.x != w.x) {
            return false;
        }
        return this.y == w.y;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 times x plus y, because Integer.hashCode returns the value itself. Example:
        // (1, 2) hashes to 1*31 + 2 = 33.
        return Integer.hashCode(this.y) + (Integer.hashCode(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "Coordinate(x=" + this.x + ", y=" + this.y + ")";
    }
}
