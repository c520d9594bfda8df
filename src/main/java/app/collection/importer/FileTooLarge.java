/*
 * ImportError carrying a file size in bytes; equality, hash and text depend only on that size, so
 * two errors with the same size are equal.
 */
package app.collection.importer;

import collection.service.ComposerHelper;

public final class FileTooLarge implements ImportError {
    public final long fileSizeBytes;

    public FileTooLarge(long fileSizeBytes) {
        this.fileSizeBytes = fileSizeBytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            return o instanceof FileTooLarge && this.fileSizeBytes == ((FileTooLarge) o).fileSizeBytes;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.fileSizeBytes);
    }

    @Override
    public final String toString() {
        // Unlike concatWithBoolean in the other value types, the value comes first here and the
        // prefix and suffix follow.
        return ComposerHelper.concatWithLong(this.fileSizeBytes, "FileTooLarge(fileSizeBytes=", ")");
    }
}
