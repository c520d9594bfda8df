package app.search.filter

import app.theme.TcgColors

class ColorProvider(
    val tcgColors: TcgColors,
    val kind: Int,
) : Sc.c_2 {
    override fun b(o1: Any?, o2: Any?, o3: Any?): Any? {
        val tab = o1 as String
        val composer = o2 as L0.p_2
        (o3 as Number).toInt()
        // Kinds 0 and 2 always give colorTextPrimary. Kinds 1 and 3 or higher give
        // colorTextPrimary only for exactly "Normal" (case-sensitive), else
        // colorSpecialTextPrinting.
        return if (kind != 0) if (kind != 1) if (kind != 2) {
            // Each branch brackets its reads between b0 with its own key and r(false).
            composer.b0(1600137723)
            val b: Boolean = "Normal".equals(tab)
            val color: g1.u_2
            val tcgColors_3: TcgColors = this.tcgColors
            if (b) color = tcgColors_3.colorTextPrimary else color = tcgColors_3.colorSpecialTextPrinting
            composer.r(false)
            color
        } else {
            composer.b0(2045637635)
            val tcgColors_2: TcgColors = this.tcgColors
            val color: g1.u_2 = tcgColors_2.colorTextPrimary
            composer.r(false)
            color
        } else {
            composer.b0(874131340)
            val isNormal: Boolean = "Normal".equals(tab)
            val color: g1.u_2
            val tcgColors_1: TcgColors = this.tcgColors
            if (isNormal) color = tcgColors_1.colorTextPrimary else color = tcgColors_1.colorSpecialTextPrinting
            composer.r(false)
            color
        } else {
            composer.b0(2130382980)
            val tcgColors: TcgColors = this.tcgColors
            val color: g1.u_2 = tcgColors.colorTextPrimary
            composer.r(false)
            color
        }
    }
}
