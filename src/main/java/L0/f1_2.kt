package L0

// Collects [k] into [l] inside the coroutine scope it is started in.
class f1_2(
    @JvmField val k: md.e_2,
    @JvmField val l: x0_2,
) : suspend (jd.D_2) -> Unit {

    /**
     * The scope argument is unused; values are collected into [l].
     */
    override suspend fun invoke(scope: jd.D_2) {
        k.b(G2.a_2(l, 3))
    }
}
