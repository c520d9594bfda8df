/*
 * Runs as a one-shot coroutine body. If the Compose UI test rule class loads, it finishes at once.
 * Otherwise it collects a flow combining two snapshot readers of state, sending values to a
 * collector built from callback, handler and resultRef.
 */
package app.home.tabs

/**
 * Collects the two combined snapshot flows of [state], unless the Compose UI test rule class is on the classpath.
 */
public class ComposeTestRuleFallback public constructor(
    public val state: n0.b_2,
    public val handler: ed.f_2,
    public val callback: ed.b_2,
    public val resultRef: Tc.H_2,
    completion: Hc.a_2?,
) : Jc.j_2(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Set to 0 before the first step and 1 once collection starts, and any other value is rejected
     * on resume.
     */
    public var label: Int = 0

    public override fun create(value: Any?, completion: Hc.a_2): Hc.a_2 {
        return ComposeTestRuleFallback(state, handler, callback, resultRef, completion)
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call builds a fresh copy through create, so every run starts at label 0.
        return (create(p1 as jd.D_2, p2 as Hc.a_2) as ComposeTestRuleFallback).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = Ic.a_2.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            Dc.s_2.b(result)
        } else {
            Dc.s_2.b(result)
            val collector = Ld.P_2(resultRef, 1)
            // Set before collecting so that a resumed call takes the label-1 branch and returns
            // Unit.
            label = 1
            val outcome: Any? = try {
                Class.forName("androidx.compose.ui.test.junit4.ComposeTestRule")
                Unit
            } catch (ignored: ClassNotFoundException) {
                val firstFlow = L0.j_2.C(SnapshotValueReader(state, 0))
                val secondFlow = L0.j_2.C(SnapshotValueReader(state, 1))
                val combiner = SnapshotValuesCombiner(3, null)
                val collected = md.m_2.m(T9.g(firstFlow, secondFlow, combiner, 8))
                    .b(I0.j_2(callback, handler, collector, 6), this)
                // The suspend marker is passed up so the caller suspends, and any other result
                // ends the body with Unit.
                if (collected === Ic.a_2.COROUTINE_SUSPENDED) collected else Unit
            }
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
