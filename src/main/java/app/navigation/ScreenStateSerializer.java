/*
 * Returns the TextImportSerializer singleton itself instead of constructing a serializer.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ScreenStateSerializer {
    @NotNull
    public final KSerializer serializer() {
        return TextImportSerializer.INSTANCE;
    }
}
