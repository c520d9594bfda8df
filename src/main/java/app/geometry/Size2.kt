package app.geometry

data class Size2(
    val width: ChildFactory,
    val height: ChildFactory,
) {

    /**
     * Prints "Size", not the class name.
     */
    override fun toString(): String = "Size(width=$width, height=$height)"

    companion object {
        /**
         * Both dimensions share the same DefaultChildFactory instance.
         */
        @JvmField
        val zero = Size2(DefaultChildFactory, DefaultChildFactory)
    }
}
