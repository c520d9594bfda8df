/*
 * Returns the shared UserInfoResponseSerializer singleton as the KSerializer this holder supplies.
 */
package app.account;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class SettingsSerializerHolder {
    @NotNull
    public final KSerializer serializer() {
        return UserInfoResponseSerializer.INSTANCE;
    }
}
