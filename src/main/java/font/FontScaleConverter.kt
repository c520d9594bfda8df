/*
 * Converts font sizes between sp and dp through a lookup table built from two paired arrays.
 * Equality and hashing compare array contents, so converters built from equal values act as the
 * same key.
 */
package font

import androidx.compose.ui.unit.fontscaling.FontScaleConverterTable
import androidx.compose.ui.unit.fontscaling.FontScaleConverter as FontScaleMapping

class FontScaleConverter(
    val fromSpValues: FloatArray,
    val toDpValues: FloatArray,
) : FontScaleMapping {
    init {
        // Each sp entry needs a matching dp entry, and an empty table has nothing to look up.
        require(fromSpValues.size == toDpValues.size && fromSpValues.isNotEmpty()) {
            "Array lengths must match and be nonzero"
        }
    }

    /**
     * This is declared after the init block, so the table is only built once the size check has
     * passed.
     */
    private val table = FontScaleConverterTable(fromSpValues, toDpValues)

    override fun convertSpToDp(sp: Float): Float = table.convertSpToDp(sp)

    override fun convertDpToSp(dp: Float): Float = table.convertDpToSp(dp)

    /**
     * Compares by contents rather than array identity, matching how hashCode combines the content
     * hashes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return fromSpValues.contentEquals(other.fromSpValues) &&
                toDpValues.contentEquals(other.toDpValues)
    }

    override fun hashCode(): Int {
        var result = fromSpValues.contentHashCode()
        result = 31 * result + toDpValues.contentHashCode()
        return result
    }

    override fun toString(): String =
        "FontScaleConverter{fromSpValues=${fromSpValues.contentToString()}, " +
                "toDpValues=${toDpValues.contentToString()}}"
}
