/*
 * Immutable pair of library name and version, compared by value on both strings; VersionSummary
 * formats these pairs as name/version entries.
 */
package app.wrapper;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // Only the version is checked, and a null one throws NullPointerException before the
        // object is built.
        if (version == null) {
            throw new NullPointerException(
                    "Null version");
        } else {
            this.version = version;
        }
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else {
            if (o instanceof LibraryVersion) {
                LibraryVersion other = (LibraryVersion)o;
                if (libraryName.equals(other.libraryName) && version.equals(other.version)) {
                    return true;
                }
            }
            return false;
        }
    }

    public int hashCode() {
        // 0xf4243 equals 1000003; the name hash is XORed with it, multiplied by 1000003, then
        // XORed with the version hash, so both strings shape the result.
        return ((libraryName.hashCode() ^ 0xf4243) * 1000003 ^ version.hashCode());
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(libraryName);
        sb.append(", version=");
        sb.append(version);
        sb.append("}");
        return sb.toString();
    }
}
