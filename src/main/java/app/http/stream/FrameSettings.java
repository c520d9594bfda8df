/*
 * Mutable settings holder with two empty lists, a fixed Default mode, a kind that starts at
 * HEADERS, and a config that starts null until set.
 */
package app.http.stream;

import config.FrameConfig;

import java.util.ArrayList;

public final class FrameSettings {
    public FrameConfig config;
    public final ArrayList items = new ArrayList<>();
    public final ArrayList extras = new ArrayList<>();
    public final CategoryFiltersResponseCompanion mode = CategoryFiltersResponseCompanion.Default;
    public DetailLevel kind = DetailLevel.HEADERS;
}
