package app.core

import app.collection3.ValueProvider
import kotlinx.collections.immutable.ImmutableList

/**
 * Finds a parameter by value or returns first available parameter.
 */
fun findByValue(parameters: ImmutableList<ValueProvider>, value: String): ValueProvider? {
    // Try to find a parameter with matching value
    var found: ValueProvider? = null
    var index = 0
    // Returns the earliest match, so when values repeat the first parameter in list order wins.
    while (index < parameters.size) {
        val param = parameters[index]
        val paramValue = param.value
        if (paramValue == value) {
            found = param
            break
        }
        index++
    }
    if (found != null) return found

    // Fallback to first parameter
    return parameters.first()
}
