/*
 * Lazily splits one CSV line into fields: commas split fields only outside double quotes, and the
 * quote marks themselves are dropped.
 */
package com.lannotec.lannotec.collection.importflow

internal fun String.splitCsvFields(): Sequence<String> = sequence {
    val field = StringBuilder()
    var index = 0
    var inQuotes = false
    while (index < length) {
        val char = this@splitCsvFields[index]
        if (inQuotes) {
            // Inside quotes, a doubled quote stands for one literal quote, so "a""b" gives a"b.
            if (char == '"' && index + 1 < length && this@splitCsvFields[index + 1] == '"') {
                field.append('"')
                index += 2
            } else if (char == '"') {
                inQuotes = false
                index++
            } else {
                field.append(char)
                index++
            }
        } else if (char == '"') {
            inQuotes = true
            index++
        } else if (char == ',') {
            yield(field.toString())
            field.setLength(0)
            index++
        } else {
            field.append(char)
            index++
        }
    }
    // The last field is always yielded, even when empty, so "a," gives "a" and "".
    yield(field.toString())
}
