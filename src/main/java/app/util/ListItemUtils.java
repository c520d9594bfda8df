package app.util;

import android.icu.text.BreakIterator;

/** Text measures of the list forms' fields. */
public final class ListItemUtils {
    private ListItemUtils() {
    }

    /** Counts user-perceived characters rather than UTF-16 code units. */
    public static int countGraphemes(String text) {
        if (text.isEmpty()) {
            return 0;
        }
        BreakIterator iterator = BreakIterator.getCharacterInstance();
        iterator.setText(text);
        iterator.first();
        int count = 0;
        while (iterator.next() != BreakIterator.DONE) {
            count++;
        }
        return count;
    }
}
