/*
 * Returns the companion serializer of WebViewScreen directly; every instance behaves the same.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ToolbarRouteSerializer {
    @NotNull
    public final KSerializer serializer() {
        return WebViewScreen.Companion.serializer();
    }
}
