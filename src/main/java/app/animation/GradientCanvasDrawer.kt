/*
 * Strokes a closed four-corner outline with DrawStyles.stroke. On each invoke it reads the current
 * values of the eight coordinate holders, casts each to Number and then to Float, and packs every
 * x,y pair into one Long. For x=1f and y=2f, the packed value is 0x3F800000_40000000. The y bits
 * are masked because toLong sign-extends negative raw bits.
 */
package app.animation

import Ec.x_2
import app.drawing.DrawStyles

class GradientCanvasDrawer(
    private val cornerX1: a0.d_2,
    private val cornerY1: a0.d_2,
    private val cornerX2: a0.d_2,
    private val cornerY2: a0.d_2,
    private val cornerX3: a0.d_2,
    private val cornerY3: a0.d_2,
    private val cornerX4: a0.d_2,
    private val cornerY4: a0.d_2
) : (i1.d_2) -> Unit {
    override fun invoke(canvas: i1.d_2) {
        // The first corner is repeated as the fifth point so the outline returns to its start.
        val path = x_2.k(
            arrayOf(
                f1.b_2(packPoint((cornerX1.d() as Number).toFloat(), (cornerY1.d() as Number).toFloat())),
                f1.b_2(packPoint((cornerX2.d() as Number).toFloat(), (cornerY2.d() as Number).toFloat())),
                f1.b_2(packPoint((cornerX3.d() as Number).toFloat(), (cornerY3.d() as Number).toFloat())),
                f1.b_2(packPoint((cornerX4.d() as Number).toFloat(), (cornerY4.d() as Number).toFloat())),
                f1.b_2(packPoint((cornerX1.d() as Number).toFloat(), (cornerY1.d() as Number).toFloat()))
            )
        )
        canvas.h(path, DrawStyles.stroke)
    }

    // x in the high 32 bits, y in the low 32 bits
    private fun packPoint(x: Float, y: Float): Long =
        (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
}
