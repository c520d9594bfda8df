/*
 * Suspend block that turns a GameCategory and a list into a GameCategorySelectionState holding a
 * persistent list; ImportFlowSupplier uses it to combine the current category with the latest-used
 * categories. It never suspends: invoke builds a fresh copy carrying the arguments and runs its
 * body at once.
 */
package app.collection.importer;

import app.base.ResultUtils;
import app.core.PersistentCollections;
import app.coroutines.Resumable;
import app.coroutines.impl.SuspendBlock;
import app.coroutines.state.SuspendSignal;
import app.functions.AnimatedVisibilityContent;
import game.category.GameCategory;
import game.category.GameCategorySelectionState;

import java.util.List;

import kotlin.Unit;

public final class ImportListMapper extends SuspendBlock implements AnimatedVisibilityContent {
    /**
     * Set only on the copy made in invoke, never on the instance handed to the flow, so each call
     * works on its own fields.
     */
    public GameCategory category;
    public List pages;
    /**
     * Copied into every new instance; each kind runs the same body.
     */
    public final int kind;

    public ImportListMapper(int i, Resumable resumable, int i2) {
        super(i, resumable);
        this.kind = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int kind = this.kind;
        GameCategory category = (GameCategory) obj;
        List list = (List) obj2;
        Resumable resumable = (Resumable) obj3;
        switch (kind) {
            case 0:
                {
                    // A new instance per call keeps the arguments of separate calls apart; the
                    // Resumable given as third argument goes to its constructor.
                    ImportListMapper mapper = new ImportListMapper(3, resumable, 0);
                    mapper.category = category;
                    mapper.pages = list;
                    // Unit is passed as the resume value, so the body starts with a plain value.
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
            case 1:
                {
                    ImportListMapper mapper = new ImportListMapper(3, resumable, 1);
                    mapper.category = category;
                    mapper.pages = list;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
            default:
                {
                    ImportListMapper mapper = new ImportListMapper(3, resumable, 2);
                    mapper.category = category;
                    mapper.pages = list;
                    return mapper.invokeSuspend(Unit.INSTANCE);
                }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    GameCategory category = this.category;
                    List pages = this.pages;
                    SuspendSignal suspendSignal = SuspendSignal.COROUTINE_SUSPENDED;
                    // The resume value is checked before any state is built.
                    ResultUtils.throwOnFailure(obj);
                    // For example, category A with list [A, B] gives a state whose active category
                    // is A and whose list holds A and B.
                    return new GameCategorySelectionState(category, PersistentCollections.toPersistentList(pages));
                }
            case 1:
                {
                    GameCategory category = this.category;
                    List pages = this.pages;
                    SuspendSignal suspendSignal = SuspendSignal.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    return new GameCategorySelectionState(category, PersistentCollections.toPersistentList(pages));
                }
            default:
                {
                    GameCategory category = this.category;
                    List pages = this.pages;
                    SuspendSignal suspendSignal = SuspendSignal.COROUTINE_SUSPENDED;
                    ResultUtils.throwOnFailure(obj);
                    return new GameCategorySelectionState(category, PersistentCollections.toPersistentList(pages));
                }
        }
    }
}
