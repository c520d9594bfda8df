/*
 * Holds the saved state of a suspended owner.createCollection call. On resume it stores the
 * result, flags the label, and calls createCollection again with null arguments and itself.
 */
package app.createimport;

import game.category.GameCategory;
import app.collection.CollectionResult;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    /**
     * These fields carry the title, description, details, category and collection result across a
     * suspension point.
     */
    public String title;
    public String description;
    public String details;
    public GameCategory category;
    public CollectionResult collection;
    public Object result;
    public int label;
    public final GameCategoryComponent owner;

    public LoadContinuation(GameCategoryComponent owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return this.owner.createCollection(null, null, this);
    }
}
