/*
 * Orders Map entries by their String keys using HeaderNames.compareNames; a key that is not a
 * String fails the cast.
 */
package app.http.stream;

import comparison.HeaderNames;

import java.util.Comparator;
import java.util.Map;

public final class HeaderKeyComparator implements Comparator {
    @Override
    public final int compare(Object entry, Object entry2) {
        return HeaderNames.compareNames((String) ((Map.Entry) entry).getKey(), (String) ((Map.Entry) entry2).getKey());
    }
}
