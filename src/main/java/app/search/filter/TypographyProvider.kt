/*
 * Resolves a label's color by calling LabelColor.fromLabel(label).color with the composer, between
 * calls to composer.b0 and composer.r.
 */
package app.search.filter

import app.color.LabelColor

object TypographyProvider : Sc.c_2 {
    override fun b(o: Any?, o1: Any?, o2: Any?): Any? {
        val label = o as String
        val composer = o1 as L0.p_2
        (o2 as Number).toInt()
        composer.b0(-1804124605)
        val color: g1.u_2 = LabelColor.fromLabel(label).color(composer)
        composer.r(false)
        return color
    }
}
