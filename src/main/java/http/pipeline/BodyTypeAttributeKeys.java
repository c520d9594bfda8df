/*
 * Creates one shared AttributeKey named BodyTypeAttributeKey when the class is first loaded. The
 * key's type is described by a TypeInfo built for TypeInfo itself.
 */
package http.pipeline;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.reflect.KType;
import io.ktor.util.AttributeKey;
import io.ktor.util.reflect.TypeInfo;

public abstract class BodyTypeAttributeKeys {
    public static final AttributeKey bodyTypeKey;

    static {
        KClass refKclass = Reflection.getOrCreateKotlinClass(TypeInfo.class);
        KType refType = null;
        try {
            refType = Reflection.typeOf(TypeInfo.class);
        } catch (Throwable ignored) {
            // the type stays null when it cannot be resolved
        }
        TypeInfo bodyType = new TypeInfo(refKclass, refType);
        bodyTypeKey = new AttributeKey("BodyTypeAttributeKey", bodyType);
    }
}
