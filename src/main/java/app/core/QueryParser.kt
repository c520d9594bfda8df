package app.core

import io.ktor.http.Parameters
import io.ktor.http.ParametersBuilder

/**
 * Parses a single query part and appends it to the ParametersBuilder.
 */
fun parseQueryPart(builder: ParametersBuilder, query: String, startIndex: Int, equalsIndex: Int, endIndex: Int) {
    // A bare name is stored with an empty value list, unlike "name=", which stores one empty
    // string.
    if (equalsIndex == -1) {
        // No equals sign - treat as name without values
        val nameStart = trimStart(query, startIndex, endIndex)
        val nameEnd = trimEnd(query, nameStart, endIndex)
        if (nameEnd > nameStart) {
            val name = query.substring(nameStart, nameEnd)
            builder.appendAll(name, emptyList())
        }
    } else {
        // Has equals sign - parse as name=value
        val nameStart = trimStart(query, startIndex, equalsIndex)
        val nameEnd = trimEnd(query, nameStart, equalsIndex)
        // Parts with a blank name are dropped, so "=x" and empty parts between "&&" add nothing.
        if (nameEnd > nameStart) {
            val name = query.substring(nameStart, nameEnd)
            // Whitespace is trimmed on both sides of name and value: " a = b " gives "a" and "b".
            val valueStart = trimStart(query, equalsIndex + 1, endIndex)
            val valueEnd = trimEnd(query, valueStart, endIndex)
            val value = query.substring(valueStart, valueEnd)
            builder.append(name, value)
        }
    }
}

/**
 * Parses query string into Parameters.
 */
fun parseQuery(query: String): Parameters {
    // An empty query returns the shared empty instance without creating a builder.
    if (query.lastIndex < 0) {
        return Parameters.Empty
    }

    val builder = ParametersBuilder()
    var startIndex = 0
    var equalsIndex = -1
    var paramCount = 0
    val maxParams = 1000

    var index = 0
    while (index < query.length) {
        // At most 1000 parts are parsed; after the 1000th '&' the rest of the string, including
        // the last part, is ignored.
        if (paramCount == maxParams) {
            break
        }

        val char = query[index]
        if (char == '&') {
            // End of parameter
            parseQueryPart(builder, query, startIndex, equalsIndex, index)
            equalsIndex = -1
            startIndex = index + 1
            paramCount++
        } else if (char == '=' && equalsIndex == -1) {
            // First equals sign in parameter
            equalsIndex = index
        }

        index++
    }

    // Parse last parameter
    if (paramCount != maxParams) {
        parseQueryPart(builder, query, startIndex, equalsIndex, query.length)
    }

    return builder.build()
}

/**
 * Trims whitespace from end of string.
 */
fun trimEnd(text: String, startIndex: Int, endIndex: Int): Int {
    var end = endIndex
    // Never moves below startIndex, so the result is at least startIndex and the substring range
    // stays valid.
    while (end > startIndex && text[end - 1].isWhitespace()) {
        end--
    }
    return end
}

/**
 * Trims whitespace from start of string.
 */
fun trimStart(text: String, startIndex: Int, endIndex: Int): Int {
    var index = startIndex
    while (index < endIndex && text[index].isWhitespace()) {
        index++
    }
    return index
}
