/*
 * Implements b for two Compose call sites: kind 0 calls renderTopBar and returns Unit, while kind
 * 1 builds and returns a scroll modifier from the scroller state, enabled flag and options. Each
 * secondary constructor fills only the fields its kind reads and leaves the rest null, which is
 * what makes the !! reads in b hold. The primary constructor is private, so kind can only be 0 or
 * 1.
 */
package app.collection2

import com.lannotec.lannotec.collection.products.renderTopBar

// Two composable lambdas merged into one class; [kind] selects which body runs.
class AnimatedVisibilityLambda private constructor(
    val kind: Int,
    val collectionHeader: CollectionHeader?,
    val onClick: (() -> Unit)?,
    val state: r0.y0_2?,
    val enabled: Boolean,
    val options: h0.l_2?,
) : Sc.c_2 {

    /** Animated content lambda (kind 0): `onClick` + header + enabled. */
    constructor(onClick: () -> Unit, collectionHeader: CollectionHeader, enabled: Boolean) : this(
        kind = 0, collectionHeader = collectionHeader, onClick = onClick,
        state = null, enabled = enabled, options = null,
    )

    /** Scrollable modifier lambda (kind 1): scroller state + enabled + interaction source. */
    constructor(state: r0.y0_2, enabled: Boolean, options: h0.l_2) : this(
        kind = 1, collectionHeader = null, onClick = null, state = state, enabled = enabled, options = options,
    )

    /**
     * scope is never read, and kind 0 also drops the incoming changed value, passing 0 to
     * renderTopBar instead; any kind other than 0 takes the scroll branch.
     */
    override fun b(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (kind) {
            0 -> {
                renderTopBar(onClick = onClick!!, collectionHeader = collectionHeader!!, enabled = enabled, composer = composer as L0.p_2, changed = 0)
                return Unit
            }
            else -> {
                val scrollerPosition = state!!
                val orientationState = scrollerPosition.f
                val composerImpl = composer as L0.u_2
                composerImpl.b0(-2137546592)
                val isRtl = composerImpl.k(androidx.compose.ui.platform.l0_2.n) == V1.m_2.Rtl
                // Worked cases: a vertical orientation gives true whatever the layout direction,
                // while a horizontal one gives true in left-to-right and false only in
                // right-to-left.
                val reverseDirection = orientationState.value as f0.D0_2 == f0.D0_2.Vertical || !isRtl
                val positionChanged = composerImpl.g(scrollerPosition)
                var deltaHandler = composerImpl.N()
                val empty = L0.o_2.a
                // The delta handler is rebuilt only when g reports a change for scrollerPosition
                // or N yields the value held in empty; otherwise the earlier value from N is kept.
                if (positionChanged || deltaHandler === empty) {
                    deltaHandler = kotlin.text.g(12, scrollerPosition)
                    composerImpl.m0(deltaHandler)
                }
                val updatedHandler = L0.j_2.z(deltaHandler as Function1<*, *>, composerImpl)
                var rememberedState = composerImpl.N()
                if (rememberedState === empty) {
                    val created = f0.p_2(ScrollDeltaLambda(updatedHandler, 3))
                    composerImpl.m0(created)
                    rememberedState = created
                }
                val scrollableState = rememberedState as f0.e1_2
                // or, unlike ||, evaluates both sides, so g runs for scrollableState and for
                // scrollerPosition on every pass.
                val stateChanged = composerImpl.g(scrollableState) or composerImpl.g(scrollerPosition)
                var wrapped = composerImpl.N()
                if (stateChanged || wrapped === empty) {
                    wrapped = r0.x0_2(scrollableState, scrollerPosition)
                    composerImpl.m0(wrapped)
                }
                val wrappedState = wrapped as r0.x0_2
                val orientation = orientationState.value as f0.D0_2
                // Scrolling stays enabled only while there is content to scroll.
                val scrollEnabled = enabled && scrollerPosition.b.g() != 0.0f
                val modifier = f0.S0_2.b(Z0.q_2.a, wrappedState, orientation, scrollEnabled, reverseDirection, options)
                // r(false) pairs with the b0 call at the start of this branch; an early return
                // added between them would skip it.
                composerImpl.r(false)
                return modifier
            }
        }
    }
}
