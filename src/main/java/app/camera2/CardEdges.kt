/*
 * Holds the four corner points of a detected card, ordered clockwise from top-left.
 */
package app.camera2

data class CardEdges(
  val topLeft: Coordinate,
  val topRight: Coordinate,
  val bottomRight: Coordinate,
  val bottomLeft: Coordinate,
)
