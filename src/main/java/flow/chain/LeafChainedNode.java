/*
 * Leaf counterpart of the chained factory node, built on SnapshotContext. It carries only an input
 * mapper, reports no output mapper, and forwards state queries, flush and connect to its parent
 * or, when it has none, to GlobalCallbacks.rootFactory. The wrapSelf flag selects how subscribe
 * combines mappers, and cancelsParent decides whether cancel spreads to the stored parent.
 */
package flow.chain;

import app.productdetails.DispatchLambda;

import collections.persistent.ComposerUtils;

import kotlin.jvm.functions.Function1;

public final class LeafChainedNode extends SnapshotContext {

    public final boolean cancelsParent;
    public final long creationTime;
    public Function1 inputMapper;
    public final SnapshotContext parent;
    public final boolean wrapSelf;

    // Without a parent, the root factory is used.
    public final SnapshotContext resolveParent() {
        SnapshotContext parent = this.parent;
        return parent != null ? parent : GlobalCallbacks.rootFactory;
    }

    @Override
    public CallbackEvent getEvent() {
        return this.resolveParent().getEvent();
    }

    @Override
    public Function1 getInputMapper() {
        return this.inputMapper;
    }

    @Override
    public boolean isActive() {
        return this.resolveParent().isActive();
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        if (this.cancelsParent) {
            final SnapshotContext parent = this.parent;
            // Only the stored parent is cancelled; the root fallback never is.
            if (parent != null) {
                parent.cancel();
            }
        }
    }

    // Not supported on a chained node; always fails.
    @Override
    public void clear() {
        FeatureOwner.failUnsupported();
        // If failUnsupported returns, throw null raises NullPointerException instead.
        throw null;
    }

    @Override
    public long getPriority() {
        return this.resolveParent().getPriority();
    }

    @Override
    public Function1 getOutputMapper() {
        // Always null, because a leaf has no output mapping.
        return null;
    }

    @Override
    public void reset() {
        FeatureOwner.failUnsupported();
        throw null;
    }

    @Override
    public void connect(final ChainSink sink) {
        this.resolveParent().connect(sink);
    }

    @Override
    public void flush() {
        this.resolveParent().flush();
    }

    @Override
    public SnapshotContext subscribe(final Function1 function1) {
        Function1 newInput = GlobalCallbacks.mergeInputMappers(function1, this.inputMapper, true);
        // Without wrapSelf, the parent subscribes with no mapper and the merged input is chained
        // onto the context it returns; otherwise the merged input goes to the parent directly.
        if (!this.wrapSelf) {
            return GlobalCallbacks.chainContext(this.resolveParent().subscribe(null), newInput, true);
        }
        return this.resolveParent().subscribe(newInput);
    }

    public LeafChainedNode(final SnapshotContext parent, final Function1 input, final boolean wrapSelf, final boolean cancelsParent) {
        super(0L, CallbackEvent.EMPTY);
        this.parent = parent;
        this.wrapSelf = wrapSelf;
        this.cancelsParent = cancelsParent;
        // Merged from the parent's getInputMapper, whereas ChainedNode reads getChildInputMapper.
        this.inputMapper = newInput(parent, input, wrapSelf);
        this.creationTime = ComposerUtils.getCurrentThreadId();
    }

    private static final Function1 newInput(final SnapshotContext context, final Function1 function1, final boolean b) {
        final DispatchLambda lambda = GlobalCallbacks.dispatchLambda;
        Function1 function2;
        // Falls back to the root factory's base input mapper when there is no parent or the parent
        // has none.
        if (context == null || (function2 = context.getInputMapper()) == null) {
            function2 = GlobalCallbacks.rootFactory.baseInputMapper;
        }
        return GlobalCallbacks.mergeInputMappers(function1, function2, b);
    }
}
