/*
 * Produces a space-separated list of name/version entries. The constructor formats a given set
 * once into summary, and describe then appends the entries currently in the registry's
 * libraryVersions, wrapping that set while holding its monitor.
 */
package app.wrapper;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class VersionSummary {
    public final String summary;
    public final DelegatingWrapper registry;

    public VersionSummary(Set set, DelegatingWrapper registry) {
        this.summary = VersionSummary.formatLibraries(set);
        this.registry = registry;
    }

    /**
     * Entries follow the set's iteration order, with a space only between them, so {a 1, b 2} can
     * give "a/1 b/2" and an empty set gives an empty string; any element that is not a
     * LibraryVersion throws ClassCastException.
     */
    public static String formatLibraries(Set set) {
        StringBuilder sb = new StringBuilder();
        Iterator iterator = set.iterator();
        while (iterator.hasNext()) {
            LibraryVersion libraryVersion = (LibraryVersion)iterator.next();
            sb.append(libraryVersion.libraryName);
            sb.append('/');
            sb.append(libraryVersion.version);
            if (iterator.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }

    // Appends the registered library versions, if any, to the fixed summary.
    public final String describe() {
        String summary = this.summary;
        DelegatingWrapper registry = this.registry;
        Set unmodifiableSet;
        synchronized ((HashSet) registry.libraryVersions) {
            unmodifiableSet = Collections.unmodifiableSet((HashSet) registry.libraryVersions);
        }
        // With no registered entries the summary is returned without a trailing space.
        if (unmodifiableSet.isEmpty()) {
            return summary;
        }

        Set unmodifiableSet2;
        synchronized ((HashSet) registry.libraryVersions) {
            unmodifiableSet2 = Collections.unmodifiableSet((HashSet) registry.libraryVersions);
        }
        return summary + ' ' + formatLibraries(unmodifiableSet2);
    }
}
