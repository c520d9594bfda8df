/*
 * Zero-argument callback that reads the collection id from its holder and passes it to the
 * captured action. Every branch, 0 to 4 and the default, does the same thing, so kind does not
 * change the result. The action's return value is dropped and Unit is returned.
 */
package app.collections2;

import app.collection3.ListId;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReportCallback implements Function0 {
    public final Function1 action;
    /**
     * Declared as CategoryItem but cast to ListActions on every call, so the holder must also be a
     * ListActions or invoke throws ClassCastException.
     */
    public final CategoryItem holder;
    public final int kind;

    public ReportCallback(Function1 action, CategoryItem holder, int kind) {
        this.kind = kind;
        this.action = action;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            {
                // The id is read when the callback runs, not when it is built, so the action gets
                // whatever the holder returns at that moment.
                ListId collectionId = ((ListActions) this.holder).getCollectionId();
                this.action.invoke(collectionId);
                return Unit.INSTANCE;
            }
            case 1:
            {
                ListId collectionId = ((ListActions) this.holder).getCollectionId();
                this.action.invoke(collectionId);
                return Unit.INSTANCE;
            }
            case 2:
            {
                ListId collectionId = ((ListActions) this.holder).getCollectionId();
                this.action.invoke(collectionId);
                return Unit.INSTANCE;
            }
            case 3:
            {
                ListId collectionId = ((ListActions) this.holder).getCollectionId();
                this.action.invoke(collectionId);
                return Unit.INSTANCE;
            }
            case 4:
            {
                ListId collectionId = ((ListActions) this.holder).getCollectionId();
                this.action.invoke(collectionId);
                return Unit.INSTANCE;
            }
            default:
            {
                ListId collectionId = ((ListActions) this.holder).getCollectionId();
                this.action.invoke(collectionId);
                return Unit.INSTANCE;
            }
        }
    }
}
