/*
 * Wraps String.trim as a reusable (String) -> Any? function object and exposes one shared
 * INSTANCE.
 */
package com.lannotec.lannotec.collection.importflow

import kotlin.jvm.internal.FunctionReferenceImpl as FunctionRef

// Function reference to String.trim.
class TrimFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionRef(arity, owner, name, signature, flags), (String) -> Any? {
    override fun invoke(s: String): String = s.trim()

    companion object {
        // Shared instance; its invoke returns the input with leading and trailing whitespace
        // removed.
        @JvmField
        val INSTANCE = TrimFunction(1, Class.forName("kotlin.text.StringsKt"), "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1)
    }
}
