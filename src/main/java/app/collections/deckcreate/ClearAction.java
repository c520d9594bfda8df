/*
 * A no-argument callback that calls the static ActionOwner.clear on the held owner and then
 * returns Unit. Every switch branch, including the default, makes this same call, so the result
 * does not depend on $id.
 */
package app.collections.deckcreate;

import app.action.ActionOwner;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ClearAction implements Function0 {
    /**
     * This selects a branch in invoke. Any int is accepted, because ids outside 0 to 5 fall to the
     * default branch.
     */
    public final int $id;
    public final ActionOwner owner;

    public ClearAction(ActionOwner actionOwner, int i) {
        this.$id = i;
        this.owner = actionOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.$id) {
            case 0:
                ActionOwner.clear(this.owner);
                return Unit.INSTANCE;
            case 1:
                ActionOwner.clear(this.owner);
                return Unit.INSTANCE;
            case 2:
                ActionOwner.clear(this.owner);
                return Unit.INSTANCE;
            case 3:
                ActionOwner.clear(this.owner);
                return Unit.INSTANCE;
            case 4:
                ActionOwner.clear(this.owner);
                return Unit.INSTANCE;
            case 5:
                ActionOwner.clear(this.owner);
                return Unit.INSTANCE;
            default:
                ActionOwner.clear(this.owner);
                return Unit.INSTANCE;
        }
    }
}
