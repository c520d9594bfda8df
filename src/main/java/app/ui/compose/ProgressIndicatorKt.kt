/*
 * Renders a bar whose filled fraction comes from the progress callback, passed through a0.h_2.b as
 * animatedProgress. The width written into a remembered L0.k0_2 by SizeChangedLambda, multiplied
 * by animatedProgress.value, sets the coordinate given to f1.b_2.b for two gradient brushes. One
 * brush uses the two brand colors and is drawn by DrawGradientLambda. The other uses the same
 * colors passed through g1.u_2.b with 0.1 and 0.7 and goes to m1.d_2. On both paths, a
 * ProgressIndicatorRestart holding progress, the chosen modifier and changed is attached to the
 * scope from impl.t().
 */
package app.ui.compose

import androidx.compose.foundation.layout.x0_2
import app.theme.BrandColors
import brand.BrandShapes
import gradients.gradientBrush
import shared.DrawGradientLambda

/**
 * Read into the local height, which sizes the outer box through x0_2.d and is also passed to
 * m1.d_2, so changing it affects both.
 */
val indicatorPadding: Float = 3f

fun ProgressIndicator(
    changed: Int,
    composer: L0.p_2,
    modifier: Z0.t_2?,
    progress: Function0<*>,
) {
    val impl = composer as L0.u_2
    impl.d0(1533280300)
    // The modifier is always treated as defaulted
    val dirty = changed or (if (impl.i(progress)) 4 else 2) or 0x30
    // Becomes Z0.q_2.a on the drawing path, so the modifier parameter is only used when impl.S
    // returns false.
    val appliedModifier: Z0.t_2?
    if (impl.S(dirty and 1, (dirty and 0x13) != 18)) {
        var remembered = impl.N()
        val empty = L0.o_2.a
        // Until widthState is written, widthState.g() returns 0, so both brush coordinates are 0
        // whatever the progress is.
        if (remembered === empty) {
            remembered = L0.k0_2(0.0f)
            impl.m0(remembered)
        }
        val widthState = remembered as L0.k0_2
        val animatedProgress = a0.h_2.b((progress.invoke() as Number).toFloat(), null, impl, 0, 30)
        val glowColors = arrayOfNulls<g1.u_2>(2)
        val progressColors = arrayOfNulls<g1.u_2>(2)
        val startColor = BrandColors.gradientStart
        progressColors[0] = g1.u_2(startColor)
        val endColor = BrandColors.gradientEnd
        progressColors[1] = g1.u_2(endColor)
        // For example, a width of 300 and an animatedProgress.value of 0.5 give 150 as the second
        // argument to f1.b_2.b. The glow brush further down computes the same product.
        val progressBrush = gradientBrush(
            Ec.x_2.k(progressColors),
            f1.b_2.b(2, widthState.g() * (animatedProgress.value as Number).toFloat(), 0.0f, 9187343241974906880L),
        )
        val glowStart = g1.u_2.b(0.1f, startColor)
        glowColors[0] = g1.u_2(glowStart)
        val glowEnd = g1.u_2.b(0.7f, endColor)
        glowColors[1] = g1.u_2(glowEnd)
        val glowColorList = Ec.x_2.k(glowColors)
        val width = widthState.g()
        val glowBrush = gradientBrush(
            glowColorList,
            f1.b_2.b(2, (animatedProgress.value as Number).toFloat() * width, 0.0f, 9187343241974906880L),
        )
        appliedModifier = Z0.q_2.a
        val fullWidth = x0_2.c(appliedModifier, 1.0f)
        val height = indicatorPadding
        val sized = x0_2.d(fullWidth, height)
        // SizeChangedLambda is only built when impl.N() yields L0.o_2.a, just like widthState, so
        // the stored lambda keeps referring to the same widthState.
        var onSizeChanged = impl.N()
        if (onSizeChanged === empty) {
            onSizeChanged = SizeChangedLambda(widthState, 0)
            impl.m0(onSizeChanged)
        }
        val boxModifier = y1.z_2.n(sized, onSizeChanged as Function1<*, *>)
        val measurePolicy = androidx.compose.foundation.layout.n_2.d(Z0.c_2.a, false)
        val compositeKeyHash = impl.T.hashCode()
        val localMap = impl.m()
        val materialized = Z0.a_2.d(impl, boxModifier)
        val nodeFactory = A1.h_2.b
        impl.f0()
        if (impl.S) {
            impl.l(nodeFactory)
        } else {
            impl.p0()
        }
        L0.j_2.B(impl, measurePolicy, A1.h_2.f)
        L0.j_2.B(impl, localMap, A1.h_2.e)
        L0.j_2.t(impl, compositeKeyHash, A1.h_2.g_2)
        L0.j_2.x(impl, A1.h_2.h)
        L0.j_2.B(impl, materialized, A1.h_2.d)
        // x0_2.c takes the fraction here and 1.0f for the outer box, so the filled box and the
        // brushes use the same animatedProgress value.
        val fillModifier = x0_2.c(x0_2.b, (animatedProgress.value as Number).toFloat())
        val shape = BrandShapes.progressShape
        val shadow = m1.d_2(5, height, 0L, g1.u_2.b, glowBrush, 1.0f, 3)
        androidx.compose.foundation.layout.n_2.a(fillModifier.then(d1.r_2(shape, shadow)), impl, 0)
        val fillMaxSize = x0_2.c
        // Uses the non-short-circuit or, so impl.g runs for both progressBrush and
        // animatedProgress every time. DrawGradientLambda is rebuilt when either check returns
        // true or nothing has been stored yet.
        val invalid = impl.g(progressBrush) or impl.g(animatedProgress)
        var onDraw = impl.N()
        if (invalid || onDraw === empty) {
            onDraw = DrawGradientLambda(5, progressBrush, animatedProgress)
            impl.m0(onDraw)
        }
        androidx.compose.foundation.y_2.b(fillMaxSize, onDraw as Function1<*, *>, impl, 6)
        impl.r(true)
    } else {
        impl.V()
        appliedModifier = modifier
    }
    val scope = impl.t()
    if (scope != null) {
        scope.d = ProgressIndicatorRestart(progress, appliedModifier, changed, 0)
    }
}
