/*
 * Returns the ProductDetailsResponseSerializer singleton for kotlinx.serialization to encode and
 * decode its type.
 */
package collection.service;

import kotlinx.serialization.KSerializer;

import org.jetbrains.annotations.NotNull;

public final class ProductDetailsResponseCompanion {
    @NotNull
    public final KSerializer serializer() {
        return ProductDetailsResponseSerializer.INSTANCE;
    }
}
