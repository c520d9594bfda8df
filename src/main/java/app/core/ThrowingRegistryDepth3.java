/*
 * ErrorHandler singleton. Initialising the class, for example on first use of INSTANCE, registers
 * with ComposeHashing a ProtobufAnnotation entry whose tag-1 core is wrapped at levels 2, 3 and 4,
 * innermost first.
 */
package app.core;

import collection.service.ComposerHelper;
import common.ComposeHashing;
import encoding.ErrorHandler;

public final class ThrowingRegistryDepth3 implements ErrorHandler {

    public static final ThrowingRegistryDepth3 INSTANCE = new ThrowingRegistryDepth3();

    static {
        ComposeHashing.register(
                ComposerHelper.of(ProtobufAnnotation.class, 
                ComposerHelper.wrap(ComposerHelper.of(ProtobufAnnotation.class, 
                ComposerHelper.wrap(ComposerHelper.of(ProtobufAnnotation.class, 
                ComposerHelper.wrap(ComposerHelper.of(ProtobufAnnotation.class, new ProtobufTag(1)), 2)), 3)), 4))
            );
    }

    @Override
    public final void encode(Object iface, Object impl) {
        // Every call throws what ComposeHashing.unsupported builds for the interface argument.
        throw ComposeHashing.unsupported(iface);
    }
}
