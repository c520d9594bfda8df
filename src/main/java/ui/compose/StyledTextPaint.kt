/*
 * Extends Android's TextPaint with setters that cache the last alpha, color, shader brush, draw
 * style, shadow and text decoration they applied. Most of them skip work when the new value
 * matches the cached one. Color and shader exclude each other: setting a color clears the shader
 * fields, and applying a shader brush clears the cached color. Alpha, shader and stroke settings
 * go through a g1.f_2 that is built lazily around this paint.
 */
package ui.compose

import dispatch.LongTimeoutThunk
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint

class StyledTextPaint : TextPaint {

    @JvmField
    var nativePaint: g1.f_2? = null

    @JvmField
    var alphaValue: Int = 0

    @JvmField
    var color: g1.u_2? = null

    @JvmField
    var textDecoration: U1.l_2? = null

    @JvmField
    var shadow: g1.Q_2? = null

    @JvmField
    var shader: g1.q_2? = null

    @JvmField
    var shaderState: L0.J_2<*>? = null

    @JvmField
    var shaderSize: f1.e_2? = null

    @JvmField
    var drawStyle: i1.e_2? = null

    /**
     * The wrapper is built from this paint on first access and cached, so every later call reaches
     * the same object.
     */
    val nativePaintAccess: g1.f_2
        get() {
            val nativePaint = this.nativePaint
            return if (nativePaint != null) {
                nativePaint
            } else {
                return g1.f_2(this).also { this.nativePaint = it }
            }
        }

    constructor(flags: Int) : super(flags)

    fun setPaintAlpha(value: Int) {
        // alphaValue starts at 0, so a first call with 0 does nothing.
        if (value != alphaValue) {
            nativePaintAccess.f(value)
            alphaValue = value
        }
    }

    fun setShaderBrush(brush: g1.q_2?, size: Long, alpha: Float) {
        if (brush == null) {
            shaderState = null
            shader = null
            shaderSize = null
            setShader(null)
        } else when (brush) {
            is g1.U_2 -> {
                setPaintColor(d6.w4_2.a(alpha, brush.a))
                return
            }

            is g1.P_2 -> {
                // The state is rebuilt only when the brush differs from the cached one or f1.e_2.a
                // reports a different size. An unspecified size never replaces it, but whatever
                // state is cached is still applied below.
                var shaderInvalid = shader != brush
                run shaderAssignment@ {
                    if (!shaderInvalid) {
                        val currentSize = shaderSize
                        shaderInvalid = currentSize == null || !f1.e_2.a(currentSize.a, size)
                    }
                    // 9205357640488583168L marks an unspecified size.
                    if (shaderInvalid && size != 9205357640488583168L) {
                        shader = brush
                        shaderSize = f1.e_2(size)
                        shaderState = L0.j_2.p(LongTimeoutThunk(1, size, brush))
                    }
                }
                val shaderState2 = nativePaintAccess
                val shaderState3 = this.shaderState
                shaderState2.k(shaderState3?.value as Shader?)
                // Clearing color stops a later setPaintColor with the previous value from being
                // skipped, so that call restores the color and drops this shader.
                color = null
                TextPaintAlpha.applyAlpha(this, alpha)
            }

            else -> throw Dc.n_2(0)
        }
    }


    fun setPaintColor(value: Long) {
        // A Paint with a shader draws with the shader instead of its color. So this method stores
        // the color, converts it with g1.D_2.A for setColor and clears every shader field, unless
        // the cached color matches by g1.u_2.c or the value is 16L.
        if (color?.let { g1.u_2.c(it.a, value) } == true || value == 16L) {
            return
        }
        this.color = g1.u_2(value)
        super.setColor(g1.D_2.A(value))
        this.shaderState = null
        this.shader = null
        this.shaderSize = null
        setShader(null)
    }

    fun setDrawStyle(newStyle: i1.e_2?) {
        if (newStyle == null || drawStyle == newStyle) {
            return
        }
        drawStyle = newStyle
        // A style equal to i1.g.a selects FILL. An i1.h_2 sets its stroke values through the
        // wrapper, plus strokeMiter on the Paint read from the wrapper's b field. Any other type
        // throws.
        if (newStyle == i1.g.a) {
            style = Paint.Style.FILL
            return
        }
        else if (newStyle is i1.h_2) {
            with(nativePaintAccess) { o(1) }
            with(nativePaintAccess) { n(newStyle.a) }
            (nativePaintAccess.b as Paint).strokeMiter = newStyle.b
            with(nativePaintAccess) { m(newStyle.d) }
            with(nativePaintAccess) { l(newStyle.c) }
            with(nativePaintAccess) { j(newStyle.e) }
            return
        } else {
            throw Dc.n_2(0)
        }
    }

    fun setShadowValue(newShadow: g1.Q_2?) {
        if (newShadow != null && shadow != newShadow) {
            shadow = newShadow
            // A shadow equal to g1.Q_2.d clears the layer. Otherwise b packs two floats, with the
            // high 32 bits becoming dx and the low 32 bits dy. A zero radius is replaced by
            // Float.MIN_VALUE, because setShadowLayer removes the layer when the radius is 0.
            if (newShadow == g1.Q_2.d) {
                clearShadowLayer()
            } else {
                val shadow = shadow!!
                setShadowLayer(
                    shadow.c.let { if (it == 0.0f) Float.MIN_VALUE else it },
                    java.lang.Float.intBitsToFloat((shadow.b shr 32).toInt()),
                    java.lang.Float.intBitsToFloat((shadow.b and 0xffffffffL).toInt()),
                    g1.D_2.A(
                        shadow.a,
                    ),
                )
            }
        }
    }

    fun setTextDecoration(decoration: U1.l_2?) {
        if (decoration != null && textDecoration != decoration) {
            textDecoration = decoration
            val textDecorations = decoration.a
            // The infix or binds tighter than ==, so each line tests a single bit: a = 3 turns on
            // both underline and strike-through, while a = 2 turns on only strike-through.
            isUnderlineText = textDecorations or 1 == textDecorations
            val textDecorations2 = textDecoration!!.a
            isStrikeThruText = textDecorations2 or 2 == textDecorations2
        }
    }
}
