/*
 * Suspend block that merges two GameCategorySelectionState values, used by ImportFlowSupplier as
 * the step of a ReducingFlow over combined category states. The result always takes the incoming
 * active category, and the list chosen depends on whether the current list already contains it.
 * Like ImportListMapper, invoke copies its arguments into a fresh instance and runs the body at
 * once without suspending.
 */
package app.collection.importer;

import app.base.ResultUtils;
import app.coroutines.Resumable;
import app.coroutines.impl.SuspendBlock;
import app.coroutines.state.SuspendSignal;
import app.functions.AnimatedVisibilityContent;
import app.immutable.CollectionItemList;
import game.category.GameCategorySelectionState;

import kotlin.Unit;

public final class ImportMergeMapper extends SuspendBlock implements AnimatedVisibilityContent {
    /**
     * Set only on the per-call copy; holds the state passed in as current.
     */
    public GameCategorySelectionState current;
    public GameCategorySelectionState incoming;
    public final int kind;

    public ImportMergeMapper(int i, Resumable resumable, int i2) {
        super(i, resumable);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        GameCategorySelectionState current = (GameCategorySelectionState) obj;
        GameCategorySelectionState incoming = (GameCategorySelectionState) obj2;
        Resumable resumable = (Resumable) obj3;
        switch (kind) {
            case 0:
                {
                    // Each call works on its own copy, so no fields are shared between merges.
                    ImportMergeMapper mapper = new ImportMergeMapper(3, resumable, 0);
                    mapper.current = current;
                    mapper.incoming = incoming;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
            case 1:
                {
                    ImportMergeMapper mapper = new ImportMergeMapper(3, resumable, 1);
                    mapper.current = current;
                    mapper.incoming = incoming;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    ImportMergeMapper mapper = new ImportMergeMapper(3, resumable, 2);
                    mapper.current = current;
                    mapper.incoming = incoming;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    // Keeps the current recent list when it already holds the incoming active category.
    @Override
    public final Object invokeSuspend(Object obj) {
        SuspendSignal suspendSignal = SuspendSignal.COROUTINE_SUSPENDED;
        switch (this.kind) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                // Example: current recents [A, B] and incoming active B with recents [B] give
                // active B and list [A, B]; incoming active C with recents [C, A] gives active C
                // and list [C, A].
                CollectionItemList items = this.current.recentGameCategories.contains(this.incoming.activeGameCategory) ? this.current.recentGameCategories : this.incoming.recentGameCategories;
                // The active category comes from incoming in every branch, so the current state's
                // active category never survives a merge.
                return new GameCategorySelectionState(this.incoming.activeGameCategory, items);
            case 1:
                ResultUtils.throwOnFailure(obj);
                // Kind 1, and any other value, repeats the kind 0 merge exactly.
                CollectionItemList items1 = this.current.recentGameCategories.contains(this.incoming.activeGameCategory) ? this.current.recentGameCategories : this.incoming.recentGameCategories;
                return new GameCategorySelectionState(this.incoming.activeGameCategory, items1);
            default:
                ResultUtils.throwOnFailure(obj);
                CollectionItemList items2 = this.current.recentGameCategories.contains(this.incoming.activeGameCategory) ? this.current.recentGameCategories : this.incoming.recentGameCategories;
                return new GameCategorySelectionState(this.incoming.activeGameCategory, items2);
        }
    }
}
