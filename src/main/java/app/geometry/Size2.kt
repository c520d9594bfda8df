package app.geometry

data class Size2(
    val width: Dimension,
    val height: Dimension,
) {

    /**
     * Prints "Size", not the class name.
     */
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /**
         * Both dimensions share the same Dimension.Undefined instance.
         */
        @JvmField
        val zero = Size2(Dimension.Undefined, Dimension.Undefined)
    }
}
