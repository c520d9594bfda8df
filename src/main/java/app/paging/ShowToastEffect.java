/*
 * Two-argument suspend block that takes a Boolean and logs it through Logger.infoLazy inside a
 * FlagMessage. Each invoke builds a fresh instance holding the flag and runs it at once, without
 * suspending.
 */
package app.paging;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import logging.Logger;

import logmessages.FlagMessage;

public final class ShowToastEffect extends Jc.j_2 implements Function2 {
    public boolean value$0;

    public ShowToastEffect(int i, Hc.a_2 continuation) {
        super(i, continuation);
    }

    @Override
    public final Hc.a_2 create(Object obj, Hc.a_2 continuation) {
        ShowToastEffect showToastEffect = new ShowToastEffect(2, continuation);
        // The Boolean is unboxed here, so a null argument throws NullPointerException before the
        // block runs.
        showToastEffect.value$0 = ((Boolean) obj).booleanValue();
        return showToastEffect;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowToastEffect) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Hc.a_2) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Reads the flag that create captured, so the logged value is exactly the one passed to
        // invoke.
        boolean z = this.value$0;
        Ic.a_2 coroutineSingletons = Ic.a_2.COROUTINE_SUSPENDED;
        Dc.s_2.b(obj);
        Logger.infoLazy(3, new FlagMessage(3, z));
        return Unit.INSTANCE;
    }
}
