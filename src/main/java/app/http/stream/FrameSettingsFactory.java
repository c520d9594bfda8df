/*
 * Kotlin function reference to the FrameSettings constructor, usable anywhere a Function0 is
 * expected; FACTORY is a shared instance of it.
 */
package app.http.stream;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FrameSettingsFactory extends FunctionReferenceImpl implements Function0 {
    public static final FrameSettingsFactory FACTORY = new FrameSettingsFactory(0, FrameSettings.class, "<init>", "<init>()V", 0);

    @Override
    public final Object invoke() {
        // Each call yields a new, separate FrameSettings.
        return new FrameSettings();
    }

    public FrameSettingsFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
