/*
 * Holds the option x positions and widths recorded by a measure pass.
 */
package app.layout

data class LayoutMeasurements(
    val optionPositions: List<Int>,
    val optionWidths: ArrayList<Int>,
)
