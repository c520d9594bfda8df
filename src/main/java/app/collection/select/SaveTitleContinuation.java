/*
 * Suspend lambda with no arguments that logs a title and then writes a trimmed form of it into the
 * component's searchQuery state. create copies the captured title and component into a new
 * instance bound to the given continuation. invoke builds that instance and runs its body right
 * away. The body has no suspension points and always finishes with Unit.
 */
package app.collection.select;

import Hc.a_2;

import Jc.j_2;

import braze.StringActionSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Logger;

import md.x0_2;

public final class SaveTitleContinuation extends j_2 implements Function1 {
    public final String title;
    public final CollectionComponent component;

    public SaveTitleContinuation(String str, CollectionComponent collectionComponent, a_2 continuation) {
        super(1, continuation);
        this.title = str;
        this.component = collectionComponent;
    }

    @Override
    public final a_2 create(a_2 continuation) {
        return new SaveTitleContinuation(this.title, this.component, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // A fresh instance is built for every invocation, so no state is shared between runs.
        return ((SaveTitleContinuation)this.create((a_2)obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Ic.a_2 coroutineSuspended = Ic.a_2.COROUTINE_SUSPENDED;
        Dc.s_2.b($result);
        Ec.V_2 logWriters = Logger.writers;
        String title;
        // The log call receives the untrimmed title, because trimming happens only on the next
        // line.
        Logger.log(new StringActionSupplier(title = this.title, 4));
        String trimmedTitle = kotlin.text.v_2.d0(title).toString();
        x0_2 searchQuery = this.component.searchQuery;
        Object current;
        // Retry until the trimmed title replaces the current query atomically.
        do {
            current = searchQuery.getValue();
        } while (!searchQuery.k(current, trimmedTitle));
        return Unit.INSTANCE;
    }
}
