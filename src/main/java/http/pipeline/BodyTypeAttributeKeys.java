package http.pipeline;

import support.ClassReferenceFactory;
import support.KClassRef;
import support.KType;
import attributes.PluginKey;
import typeinfo.BodyType;

public abstract class BodyTypeAttributeKeys {
    public static final PluginKey bodyTypeKey;

    static {
        KClassRef refKclass = ClassReferenceFactory.kClassOf(BodyType.class);
        KType refType = null;
        // If resolving the type throws, the key is built with a null type, so static
        // initialization does not fail.
        try {
            refType = ClassReferenceFactory.typeOf(BodyType.class);
        } catch (Throwable ignored) {
            // the type stays null when it cannot be resolved
        }
        BodyType bodyType = new BodyType(refKclass, refType);
        bodyTypeKey = new PluginKey("BodyTypeAttributeKey", bodyType);
    }
}
