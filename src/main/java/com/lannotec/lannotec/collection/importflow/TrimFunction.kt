package com.lannotec.lannotec.collection.importflow

import functions.FunctionRef
import kotlin.text.k_2

// Function reference to String.trim.
class TrimFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionRef(arity, owner, name, signature, flags), (String) -> String {
    override fun invoke(s: String): String = s.trim()

    companion object {
        // One shared instance; arity 1 matches the single String argument of invoke.
        @JvmField
        val INSTANCE = TrimFunction(1, k_2::class.java, "trim", "trim(Ljava/lang/String;)Ljava/lang/String;", 1)
    }
}
