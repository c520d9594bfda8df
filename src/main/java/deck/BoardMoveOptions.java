/*
 * Immutable value that holds one flag, whether the move-to-sideboard option is shown. Equality,
 * hashing and the text form depend on that flag alone, while the mainboard option appears only as
 * a fixed false in hashCode and toString.
 */
package deck;

import collection.service.ComposerHelper;

/**
 * Data class for board move options.
 * The mainboard move is never visible; only the sideboard move flag is stored.
 */
public final class BoardMoveOptions {

    public final boolean isMoveToSideboardVisible;

    public BoardMoveOptions(boolean isMoveToSideboardVisible) {
        this.isMoveToSideboardVisible = isMoveToSideboardVisible;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BoardMoveOptions)) return false;
        BoardMoveOptions that = (BoardMoveOptions) other;
        return this.isMoveToSideboardVisible == that.isMoveToSideboardVisible;
    }

    @Override
    public int hashCode() {
        // The hash is seeded with the hash of false (1237) before the flag is mixed in: true gives
        // 1237 * 31 + 1231 = 39578 and false gives 39584.
        int result = Boolean.hashCode(false);
        result = result * 31 + Boolean.hashCode(isMoveToSideboardVisible);
        return result;
    }

    @Override
    public String toString() {
        // The fixed prefix always reports the mainboard option as false, so two instances that
        // differ only in that option cannot exist.
        return ComposerHelper.concatWithBoolean(
                "BoardMoveOptions(isMoveToMainboardVisible=false, isMoveToSideboardVisible=",
                ")",
                isMoveToSideboardVisible);
    }
}
