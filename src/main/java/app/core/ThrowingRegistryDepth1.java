/*
 * ErrorHandler singleton. Initialising the class registers with ComposeHashing a
 * ProtobufAnnotation entry around a tag-1 entry wrapped at level 2.
 */
package app.core;

import collection.service.ComposerHelper;
import common.ComposeHashing;
import encoding.ErrorHandler;

public final class ThrowingRegistryDepth1 implements ErrorHandler {

    public static final ThrowingRegistryDepth1 INSTANCE = new ThrowingRegistryDepth1();

    static {
        ComposeHashing.register(
                ComposerHelper.of(ProtobufAnnotation.class, 
                ComposerHelper.wrap(ComposerHelper.of(ProtobufAnnotation.class, new ProtobufTag(1)), 2))
            );
    }

    @Override
    public final void encode(Object iface, Object impl) {
        // Every call throws what ComposeHashing.unsupported builds for the interface argument.
        throw ComposeHashing.unsupported(iface);
    }
}
