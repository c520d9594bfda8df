/*
 * Holds the saved state of a suspended owner.selectCategory call. Resuming stores the result,
 * flags the label, and calls selectCategory again with four null arguments and this object.
 */
package app.createimport;

import game.category.GameCategory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SelectionContinuation extends ContinuationImpl {

    /**
     * These fields carry the title, description, details and category across the suspension.
     */
    public String title;
    public String description;
    public String details;
    public GameCategory category;
    public Object result;
    public int label;
    public final GameCategoryComponent owner;

    public SelectionContinuation(GameCategoryComponent owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.selectCategory(null, null, null, null, this);
    }
}
