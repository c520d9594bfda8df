package L0

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Collects [m] into the scope, switching to [l] first unless it is the empty context.
class g1_2(
    @JvmField val l: CoroutineContext,
    @JvmField val m: md.e_2,
) : suspend (x0_2) -> Unit {

    override suspend fun invoke(scope: x0_2) {
        // With the empty context, collection runs directly in this scope. Otherwise it runs under
        // [l].
        if (l == EmptyCoroutineContext) {
            m.b(G2.a_2(scope, 2))
        } else {
            jd.G_2.C(l, f1_2(m, scope))
        }
    }
}
