/*
 * Each call to serializer() builds a new PolymorphicSerializer. It writes a destination together
 * with its concrete type's serial name, such as the one set on CollectionProducts2.
 */
package app.navigation;

import kotlin.jvm.internal.Reflection;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.PolymorphicSerializer;

/**
 * Companion of NavigationDestination: gives the polymorphic serializer of the interface.
 */
public final class NavigationDestinationCompanion {
    public static final NavigationDestinationCompanion INSTANCE = new NavigationDestinationCompanion();

    public final KSerializer serializer() {
        return new PolymorphicSerializer(Reflection.getOrCreateKotlinClass(NavigationDestination.class));
    }
}
