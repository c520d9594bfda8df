package app.home.tabs

import y1.P_2
import y1.Q_2
import y1.S_2
import y1.T_2
import y1.g0_2

/**
 * Stacks the "icon" child above the "label" child; the layout takes the full max width.
 */
public object IconLabelMeasurePolicy : Q_2 {
    public override fun c(measureScope: T_2, measurables: List<*>, constraints: Long): S_2 {
        val size = measurables.size
        var labelIndex = 0
        // The first child tagged "icon" is the one used. The search for "label" scans the whole
        // list, so the label may come before the icon.
        for (iconIndex in 0 until size) {
            val iconMeasurable = measurables[iconIndex] as P_2
            if (y1.z_2.i(iconMeasurable) == "icon") {
                val iconPlaceable: g0_2 = iconMeasurable.K(constraints)
                val labelConstraints = V1.a_2.a(0, Int.MAX_VALUE, 0, 0, 13, constraints)
                val labelCount = measurables.size
                while (labelIndex < labelCount) {
                    val labelMeasurable = measurables[labelIndex] as P_2
                    if (y1.z_2.i(labelMeasurable) == "label") {
                        val labelPlaceable: g0_2 = labelMeasurable.K(labelConstraints)
                        // The height is the sum of both heights. The width is always the maximum
                        // width, whatever the children measure.
                        val width = V1.a_2.h(constraints)
                        return T_2.B0(
                            measureScope,
                            width,
                            iconPlaceable.b + labelPlaceable.b,
                            B0.N_2(iconPlaceable, width, labelPlaceable, 2),
                        )
                    }
                    labelIndex++
                }
                // Reached when an icon exists but no child is tagged "label".
                X1.a_2.b("Collection contains no element matching the predicate.")
            }
        }
        // Reached when no child is tagged "icon", including an empty list.
        X1.a_2.b("Collection contains no element matching the predicate.")
    }
}
