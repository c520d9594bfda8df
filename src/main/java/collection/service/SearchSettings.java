/*
 * Holds a single fuzzy-search flag as a value object compared, hashed and printed by that flag
 * alone. Its Companion hands out SearchProductsSettingsRequest's serializer, and the bitmask
 * constructor checks which fields arrived.
 */
package collection.service;

import com.newrelic.agent.android.instrumentation.Instrumented;

import org.jetbrains.annotations.NotNull;

@Fd.g
@Instrumented
public final class SearchSettings {

    @NotNull
    public static final LocationSerializerProvider Companion = new LocationSerializerProvider();
    public final boolean isFuzzySearch;

    public SearchSettings(int i, boolean z) {
        // Bit 0 of the mask marks the flag as present: mask 0 fails this check and reaches the
        // throw, while mask 1 passes.
        if (1 != (i & 1)) {
            Jd.c0_2.i(i, 1, SearchProductsSettingsRequestSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.isFuzzySearch = z;
    }

    public SearchSettings(boolean isFuzzySearch) {
        this.isFuzzySearch = isFuzzySearch;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SearchSettings) && this.isFuzzySearch == ((SearchSettings) other).isFuzzySearch;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.isFuzzySearch);
    }

    @Override
    public final String toString() {
        // With the flag on this prints "SearchProductsSettingsRequest(isFuzzySearch=true)".
        return ComposerHelper.concatWithBoolean("SearchProductsSettingsRequest(isFuzzySearch=", ")", this.isFuzzySearch);
    }
}
