/*
 * Collects a flow and, for each emitted value, sets the owner's isPending flag to false, ignoring
 * the value itself. Both kinds behave the same. Nothing changes when the collecting coroutine is
 * no longer active.
 */
package app.createimport;

import coroutines.CoroutineUtils;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class CollectionTitleAction implements FlowCollector {
    public final int kind;
    public final GameCategoryComponent owner;

    public CollectionTitleAction(GameCategoryComponent owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        switch (this.kind) {
            case 0:
                {
                    Unit result;
                    // Checks the caller's context, so a cancelled collector leaves isPending
                    // untouched.
                    if (CoroutineUtils.isActive(continuation.getContext())) {
                        MutableStateFlow isPending = owner.isPending;
                        Object previous;
                        // Reads the current value and retries compareAndSet until no other writer
                        // slipped in between, so false is written atomically whatever the previous
                        // value was.
                        do {
                            previous = isPending.getValue();
                        } while (!isPending.compareAndSet(previous, Boolean.FALSE));
                        // Returns Unit straight away; this emit never suspends.
                        result = Unit.INSTANCE;
                    } else {
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            default:
                {
                    Unit result;
                    if (CoroutineUtils.isActive(continuation.getContext())) {
                        MutableStateFlow isPending = owner.isPending;
                        Object previous;
                        do {
                            previous = isPending.getValue();
                        } while (!isPending.compareAndSet(previous, Boolean.FALSE));
                        result = Unit.INSTANCE;
                    } else {
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
        }
    }
}
