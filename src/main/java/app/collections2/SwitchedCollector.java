/*
 * Flow that wraps each downstream collector in an adapter chosen by kind and collects the source
 * into it: SuspendSwitch for 0, SettingsFlow for 1 and LabelSwitchingCollector for any other kind.
 * Each collect call builds a new adapter, so separate collections share no adapter state.
 */
package app.collections2;

import app.collections4.LabelSwitchingCollector;
import app.flags.HealthLogger;
import app.paging.SuspendSwitch;
import app.settings.SettingsFlow;
import Hc.Continuation;
import Ic.CoroutineSingletons;
import kotlin.Unit;
import md.Flow;
import md.FlowCollector;

public final class SwitchedCollector implements Flow {
    public final HealthLogger source;
    public final int kind;

    public SwitchedCollector(HealthLogger source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result;
        switch (this.kind) {
            case 0:
            {
                SuspendSwitch wrapped = new SuspendSwitch(collector, 23);
                result = this.source.collect(wrapped, continuation);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // COROUTINE_SUSPENDED passes through unchanged so the caller suspends too; any
                // other result from the source is replaced by Unit.
                return result != suspended ? Unit.INSTANCE : result;
            }
            case 1:
            {
                SettingsFlow wrapped = new SettingsFlow(collector, 29);
                result = this.source.collect(wrapped, continuation);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result != suspended ? Unit.INSTANCE : result;
            }
            default:
            {
                // Kind 2, -1 and every value other than 0 or 1 reach this branch.
                LabelSwitchingCollector wrapped = new LabelSwitchingCollector(collector, 2);
                result = this.source.collect(wrapped, continuation);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                return result != suspended ? Unit.INSTANCE : result;
            }
        }
    }
}
