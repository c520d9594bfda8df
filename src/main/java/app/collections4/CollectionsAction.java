/*
 * Runs one of five actions, picked by kind, against the receiver the superclass stores. Kinds 0, 1
 * and 3 treat the receiver as a CollectionPickerComponent: kind 0 logs and dispatches a list
 * state, and kinds 1 and 3 launch a job. Kind 2 hands an ImportActionHandler to
 * SerializerResolver, and any other kind returns what the ValueSource receiver reads.
 */
package app.collections4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import logging.Logger;
import app.export2.SerializerResolver;
import dialogs.ErrorDialogs;
import importing.ImportActionHandler;
import values.ValueSource;

public final class CollectionsAction extends Tc.n_2 implements Function0 {
    public final int kind;

    public CollectionsAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        // The superclass takes flags before owner and receiver, so the arguments are forwarded in
        // a different order from this constructor's.
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0 -> {
                // A receiver of another type throws ClassCastException at this cast, before
                // anything is logged or dispatched.
                ErrorDialogs receiver = (CollectionPickerComponent) (CollectionsViewModelBase) this.receiver;
                // getClass() on a null receiver throws NullPointerException here, so a missing
                // receiver fails before any side effect.
                receiver.getClass();
                Logger.infoLazy(3, new AnalyticsMessage(0));
                receiver.dispatch(new ListStateValue(2, null));
                return Unit.INSTANCE;
            }
            case 1 -> {
                CollectionPickerComponent receiver = (CollectionPickerComponent) (CollectionsViewModelBase) this.receiver;
                receiver.getClass();
                receiver.launch(new ButtonClickJob(receiver, null));
                return Unit.INSTANCE;
            }
            case 2 -> {
                SerializerResolver.addCsvMimeTypes((ImportActionHandler) this.receiver);
                return Unit.INSTANCE;
            }
            case 3 -> {
                CollectionPickerComponent receiver = (CollectionPickerComponent) (CollectionsViewModelBase) this.receiver;
                receiver.getClass();
                receiver.launch(new ClearSelectionJob(receiver, null));
                return Unit.INSTANCE;
            }
            // Only this branch returns a real value; kinds 0 to 3 all return Unit.
            default -> {
                return ((ValueSource) this.receiver).read();
            }
        }
    }
}
