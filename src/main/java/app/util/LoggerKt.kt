/*
 * Obtains named loggers from the logger registry, and assembles a MeasurementResult from text
 * selection offsets and an optional previous range.
 */
package app.util

import app.logging.LoggerFactory
import app.logging.ProductDetailsLogTag
import app.measurement.MeasurementResult
import app.text.SpanBound
import app.text.SpanInfo
import app.text.SpanPair
import app.di2.TextRange
import app.text.TextSpan

public fun getLogger2(name: String): ProductDetailsLogTag =
    LoggerFactory.registry().loggerFactory().getLogger(name)

public fun buildSelectionResult(
    layout: TextSpan,
    rawStartOffset: Int,
    rawEndOffset: Int,
    rawPreviousOffset: Int,
    previousRange: TextRange,
    skipPrevious: Boolean,
    startHandle: Boolean
): MeasurementResult {
    // The previous range is only turned into a span pair when it is wanted.
    val previousSelection = if (skipPrevious) {
        null
    } else {
        // Each bound pairs the marker found in the layout at that offset with the offset itself
        // and the constant 1L. The range's reversed flag is kept as given.
        SpanPair(
            SpanBound(spanMarkerAt(layout, previousRange.start), previousRange.start, 1L),
            SpanBound(spanMarkerAt(layout, previousRange.end), previousRange.end, 1L),
            previousRange.reversed
        )
    }
    val info = SpanInfo(rawStartOffset, rawEndOffset, rawPreviousOffset, layout)
    return MeasurementResult(startHandle, previousSelection, info)
}
