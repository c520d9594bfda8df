/*
 * Describes overlay destinations polymorphically. It builds a SealedClassSerializer over
 * DestinationCompanionHolder with two registered subclasses, ProductImage2 and WebViewDestination.
 */
package app.navigation;

import java.lang.annotation.Annotation;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SealedClassSerializer;

import org.jetbrains.annotations.NotNull;

public final class OverlayNavigationDestinationSerializer {
    public static final OverlayNavigationDestinationSerializer INSTANCE;

    static {
        OverlayNavigationDestinationSerializer overlayNavigationDestinationSerializer0 = new OverlayNavigationDestinationSerializer();
        INSTANCE = overlayNavigationDestinationSerializer0;
    }

    @NotNull
    public final KSerializer serializer() {
        // A new serializer is built on every call. The class array and the serializer array pair
        // up by index, so a new subclass must be added to both at the same position. A subclass
        // left out cannot be serialized.
        return new SealedClassSerializer("com.lannotec.lannotec.core.navigation.OverlayNavigationDestination", Reflection.getOrCreateKotlinClass(DestinationCompanionHolder.class), new KClass[]{Reflection.getOrCreateKotlinClass(ProductImage2.class), Reflection.getOrCreateKotlinClass(WebViewDestination.class)}, new KSerializer[]{ProductImage2.Companion.serializer(), WebViewDestination.Companion.serializer()}, new Annotation[0]);
    }
}
