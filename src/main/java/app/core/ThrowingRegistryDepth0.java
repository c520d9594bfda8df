/*
 * ErrorHandler singleton. Initialising the class registers with ComposeHashing a
 * ProtobufAnnotation entry holding ProtobufTag(1).
 */
package app.core;

import collection.service.ComposerHelper;
import common.ComposeHashing;
import encoding.ErrorHandler;

public final class ThrowingRegistryDepth0 implements ErrorHandler {

    public static final ThrowingRegistryDepth0 INSTANCE = new ThrowingRegistryDepth0();

    static {
        ComposeHashing.register(
                ComposerHelper.of(ProtobufAnnotation.class, new ProtobufTag(1))
            );
    }

    @Override
    public final void encode(Object iface, Object impl) {
        // Every call throws what ComposeHashing.unsupported builds for the interface argument.
        throw ComposeHashing.unsupported(iface);
    }
}
