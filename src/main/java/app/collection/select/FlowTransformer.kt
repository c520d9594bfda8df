/*
 * Wraps an upstream flow and, when collected, forwards its values through one collector wrapper
 * chosen by the case number given at construction. Each case pairs a wrapper type with a fixed
 * integer argument, and the arguments do not follow the case numbers. Case 20 also has to stop
 * collection early and treats an owner-tagged abort as a normal end.
 */
package app.collection.select

import app.collection2.DispatchCollector
import app.collections4.LabelSwitchingCollector
import app.coroutine2.CoroutineStateMachine
import app.links.SettingsMapper
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

class FlowTransformer(private val upstream: Flow<@JvmSuppressWildcards Any?>, private val case: Int): Flow<Any?> {

    /**
     * Any case above 28, and any negative case, falls through to SettingsMapper with argument 6.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = when (case) {
        // Cases 0 to 9 pass arguments with gaps, for example case 2 passes 16 and case 9 passes
        // 29, so each branch must keep its listed argument.
        0 -> upstream.collect(DispatchCollector(collector, 12))
        1 -> upstream.collect(DispatchCollector(collector, 13))
        2 -> upstream.collect(DispatchCollector(collector, 16))
        3 -> upstream.collect(DispatchCollector(collector, 19))
        4 -> upstream.collect(DispatchCollector(collector, 20))
        5 -> upstream.collect(DispatchCollector(collector, 21))
        6 -> upstream.collect(DispatchCollector(collector, 22))
        7 -> upstream.collect(DispatchCollector(collector, 24))
        8 -> upstream.collect(DispatchCollector(collector, 25))
        9 -> upstream.collect(DispatchCollector(collector, 29))
        10 -> upstream.collect(LabelSwitchingCollector(collector, 0))
        11 -> upstream.collect(LabelSwitchingCollector(collector, 2))
        12 -> upstream.collect(LabelSwitchingCollector(collector, 3))
        13 -> upstream.collect(LabelSwitchingCollector(collector, 5))
        14 -> upstream.collect(LabelSwitchingCollector(collector, 6))
        15 -> upstream.collect(LabelSwitchingCollector(collector, 7))
        16 -> upstream.collect(LabelSwitchingCollector(collector, 8))
        17 -> upstream.collect(LabelSwitchingCollector(collector, 9))
        18 -> upstream.collect(LabelSwitchingCollector(collector, 14))
        19 -> upstream.collect(md.x_2(Tc.F_2(0), collector))
        20 -> {
            // Collection is stopped early by an abort carrying this owner
            val owner = Any()
            val counter = Tc.F_2(0)
            try {
                upstream.collect(CoroutineStateMachine(counter, collector, owner, 13))
            } catch (e: AbortFlowException) {
                // Only an abort carrying this call's own owner is swallowed, which ends collection
                // normally. An abort from any other stage is rethrown so that stage can stop too.
                if (e.owner !== owner) throw e
            }
        }
        21 -> upstream.collect(LabelSwitchingCollector(collector, 18))
        22 -> upstream.collect(md.x_2(collector, Tc.F_2(0)))
        23 -> upstream.collect(LabelSwitchingCollector(collector, 19))
        24 -> upstream.collect(LabelSwitchingCollector(collector, 29))
        25 -> upstream.collect(SettingsMapper(collector, 0))
        26 -> upstream.collect(SettingsMapper(collector, 1))
        27 -> upstream.collect(SettingsMapper(collector, 4))
        28 -> upstream.collect(SettingsMapper(collector, 5))
        else -> upstream.collect(SettingsMapper(collector, 6))
    }

}
