/*
 * Turns a FlagFlow into a flow whose collect method (b) subscribes to the upstream through a
 * collector chosen by collectorIndex. Index 0 wraps the downstream collector in a
 * DispatchCollector, and any other index wraps it in a SettingsMapper. In both branches the
 * suspension marker is passed back if the upstream suspended; otherwise the method returns Unit.
 */
package app.collection.select;

import app.collection2.DispatchCollector;
import app.flags.FlagFlow;
import app.links.SettingsMapper;

import Hc.a_2;

import kotlin.Unit;

import md.e_2;
import md.f_2;

public final class FlowCollectorAdapter implements e_2 {
    public final int collectorIndex;
    public final FlagFlow upstreamFlow;

    public FlowCollectorAdapter(FlagFlow flagFlow, int i) {
        this.collectorIndex = i;
        this.upstreamFlow = flagFlow;
    }

    @Override
    public final Object b(final f_2 flowCollector, a_2 continuation) {
        Object result;
        switch (this.collectorIndex) {
            case 0: {
                Object dispatched = this.upstreamFlow.b(new DispatchCollector(flowCollector, 15), continuation);
                // Passing COROUTINE_SUSPENDED back lets the caller suspend as well; any other
                // value means collection has finished, so Unit is returned.
                if (dispatched == Ic.a_2.COROUTINE_SUSPENDED) {
                    result = dispatched;
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
            }
            // Every index except 0 lands here, negative ones included.
            default: {
                Object mapped = this.upstreamFlow.b(new SettingsMapper(flowCollector, 4), continuation);
                if (mapped == Ic.a_2.COROUTINE_SUSPENDED) {
                    result = mapped;
                } else {
                    result = Unit.INSTANCE;
                }
                return result;
            }
        }
    }
}
