/*
 * Abstract base for color spaces identified by id, name and color model; subclasses supply
 * per-component ranges and the conversions to packed xy, Z and a packed color. Equality and
 * hashing use exactly those three fields.
 */
package app.color

import androidx.compose.ui.graphics.colorspace.ColorModel

public abstract class ColorSpace2(
    public val id: Int,
    public val name: String,
    public val model: ColorModel,
) {

    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain at least 1 character"
        }
        // Valid ids are -1 through 63; for example, 64 or -2 throws IllegalArgumentException.
        require(id in -1..63) { "The id must be between -1 and 63" }
    }

    public abstract fun getMinValue(component: Int): Float
    public abstract fun getMaxValue(component: Int): Float

    public open val isWideGamut: Boolean get() = false

    public abstract fun toXy(v0: Float, v1: Float, v2: Float): Long
    public abstract fun toZ(v0: Float, v1: Float, v2: Float): Float

    public abstract fun xyzaToColor(x: Float, y: Float, z: Float, a: Float, colorSpace: ColorSpace2): Long

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes means instances of two different subclasses are never equal,
        // even with the same id, name and model.
        if (other == null || javaClass != other.javaClass) return false

        other as ColorSpace2

        if (id != other.id) return false
        if (name != other.name) return false

        return model == other.model
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    final override fun toString(): String = "$name (id=$id, model=$model)"
}
