/*
 * Converts between packed 64-bit coordinate pairs and float rectangles, and turns a timestamp into
 * a local date-time for a zone. Packed values hold the raw float bits of the first coordinate in
 * the high 32 bits and the second in the low 32 bits.
 */
package app.util

import app.geometry.FloatRect
import app.time.LocalDateTimeValue
import app.time.Timestamp
import app.time.ZoneValue
import app.ui.measure.LayoutMeasurableHelper
import app.ui.measure.ViewState
import java.time.DateTimeException
import java.time.LocalDateTime

// The point is packed as x in the high 32 bits and y in the low 32 bits.
fun containsPackedPoint(packed: Long, rect: FloatRect): Boolean {
    val x = Float.fromBits((packed shr 32).toInt())
    val y = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
    // Both ranges are closed, so a point lying exactly on an edge counts as inside.
    return x in rect.left..rect.right && y in rect.top..rect.bottom
}

public fun toLocalDateTime(
    timestamp: Timestamp,
    timeZone: ZoneValue): LocalDateTimeValue =
    try {
        LocalDateTimeValue(
            value = LocalDateTime.ofInstant(timestamp.instant, timeZone.zone))
    } catch (exception: DateTimeException) {
        // A DateTimeException, raised when the instant falls outside the supported date-time
        // range, is rethrown wrapped as TimeConversionException.
        throw TimeConversionException(exception)
    }

public fun ViewState.readRect(): FloatRect {
    val rect = LayoutMeasurableHelper.findBounds(this, doConsistencyCheck = true)
    val topLeft = toPackedOffset(rect.packedTopLeft())
    val bottomRight = toPackedOffset((rect.right.toRawBits().toLong() shl 32) or (rect.bottom.toRawBits().toLong() and 0xFFFFFFFFL))
    return FloatRect(Float.fromBits((topLeft shr 32).toInt()), Float.fromBits((topLeft and 0xFFFFFFFF).toInt()), Float.fromBits((bottomRight shr 32).toInt()), Float.fromBits((bottomRight and 0xFFFFFFFF).toInt()))
}
