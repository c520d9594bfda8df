/*
 * A value wrapper around a LocaleListWrapper whose equality, hash code and text all come from it.
 */
package app.task;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleHolder {
    public final LocaleListWrapper localeList;

    static {
        new LocaleList(new Locale[0]);
    }

    public LocaleHolder(LocaleListWrapper localeList) {
        this.localeList = localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean localeListEquals;
        // Only another LocaleHolder can be equal, and only when the wrapped values are equal; null
        // or any other type gives false.
        if (obj instanceof LocaleHolder) {
            localeListEquals = this.localeList.equals(((LocaleHolder) obj).localeList);
            if (localeListEquals) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int localeListHashCode;
        // This hashes the inner localeList, while equals compares the wrappers, so the two stay
        // consistent only if LocaleListWrapper.equals compares that same inner list.
        localeListHashCode = this.localeList.localeList.hashCode();
        return localeListHashCode;
    }

    @Override
    public final String toString() {
        String text;
        LocaleListWrapper wrapper = this.localeList;
        text = wrapper.localeList.toString();
        return text;
    }
}
