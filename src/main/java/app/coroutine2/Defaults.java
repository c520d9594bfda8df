/*
 * Holds one shared cubic Bézier easing curve, built once when the class loads.
 */
package app.coroutine2;

import androidx.compose.animation.core.CubicBezierEasing;

public abstract class Defaults {
    public static final CubicBezierEasing defaultSpacing = new CubicBezierEasing(0.1f, 0.1f, 0.0f, 1.0f);
}
