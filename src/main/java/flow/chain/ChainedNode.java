/*
 * Forms one link in a chain of callback factories. Each node keeps an optional parent and its own
 * input and output mappers, and forwards most queries and actions to the parent, or to
 * GlobalCallbacks.rootFactory when it has none. Mappers are merged through GlobalCallbacks at
 * construction, from the parent's mappers, and again in wrap and subscribe. The wrapSelf flag
 * chooses between handing the merged mappers straight to the parent and inserting a new node above
 * the parent's result. Operations that would change the node's own items, event, time or count
 * state fail instead of running.
 */
package flow.chain;

import collection.ItemSet;

import app.productdetails.DispatchLambda;

import collections.persistent.ComposerUtils;

import kotlin.jvm.functions.Function1;

public final class ChainedNode extends ChildFactory {

    /**
     * When true, cancel also cancels the stored parent.
     */
    public final boolean cancelsParent;
    /**
     * Set once in the constructor from ComposerUtils.getCurrentThreadId().
     */
    public final long creationTime;
    /**
     * Starts as the mapper merged in the constructor and is handed to child nodes through
     * getChildInputMapper.
     */
    public Function1 inputMapper;
    public Function1 outputMapper;
    public final ChildFactory parent;
    /**
     * Chooses how wrap and subscribe combine the mappers with the parent; see those methods.
     */
    public final boolean wrapSelf;

    // Without a parent, the root factory is used.
    public final ChildFactory resolveParent() {
        ChildFactory parent = this.parent;
        return parent != null ? parent : GlobalCallbacks.rootFactory;
    }

    // Not supported on a chained node; always fails.
    @Override
    public void attach(final ItemSet set) {
        FeatureOwner.failUnsupported();
        // Reached only if failUnsupported returns; throw null then raises NullPointerException, so
        // the method never completes normally.
        throw null;
    }

    @Override
    public ChildFactory wrap(final Function1 input, final Function1 output) {
        // Merges the caller's mappers with this node's own before either branch, so the node's
        // mapping carries into the result.
        Function1 newInput = GlobalCallbacks.mergeInputMappers(input, this.inputMapper, true);
        Function1 newOutput = GlobalCallbacks.mergeOutputMappers(output, this.outputMapper);
        if (!this.wrapSelf) {
            // Without wrapSelf, the parent receives only the output mapper and the merged input
            // stays on a new node above it. That node has cancelsParent set to true, so cancelling
            // it also cancels the parent's wrapped result.
            return new ChainedNode(this.resolveParent().wrap(null, newOutput), newInput, newOutput, false, true);
        }
        // With wrapSelf, both merged mappers go to the parent and no new node is added.
        return this.resolveParent().wrap(newInput, newOutput);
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
    public long getPriority() {
        return this.resolveParent().getPriority();
    }

    @Override
    public void cancel() {
        this.cancelled = true;
        if (this.cancelsParent) {
            // Reads the stored parent rather than resolveParent, so a node without a parent never
            // cancels the root factory.
            final ChildFactory parent = this.parent;
            if (parent != null) {
                parent.cancel();
            }
        }
    }

    @Override
    public void clear() {
        FeatureOwner.failUnsupported();
        throw null;
    }

    @Override
    public int getCount() {
        return this.resolveParent().getCount();
    }

    @Override
    public Function1 getOutputMapper() {
        return this.outputMapper;
    }

    @Override
    public void reset() {
        FeatureOwner.failUnsupported();
        throw null;
    }

    @Override
    public void flush() {
        this.resolveParent().flush();
    }

    @Override
    public void connect(final ChainSink sink) {
        this.resolveParent().connect(sink);
    }

    @Override
    public void post(final CallbackEvent event) {
        FeatureOwner.failUnsupported();
        throw null;
    }

    @Override
    public void setTime(final long n) {
        FeatureOwner.failUnsupported();
        throw null;
    }

    @Override
    public void setCount(final int n) {
        this.resolveParent().setCount(n);
    }

    @Override
    public SnapshotContext subscribe(final Function1 function1) {
        Function1 newInput = GlobalCallbacks.mergeInputMappers(function1, this.inputMapper, true);
        if (!this.wrapSelf) {
            // Without wrapSelf, the parent subscribes with no mapper, and chainContext attaches
            // the merged input to the context it returns.
            return GlobalCallbacks.chainContext(this.resolveParent().subscribe(null), newInput, true);
        }
        return this.resolveParent().subscribe(newInput);
    }

    @Override
    public FeatureOwner getOwner() {
        return this.resolveParent().getOwner();
    }

    @Override
    public final ItemSet getSet() {
        return this.resolveParent().getSet();
    }

    public ChainedNode(final ChildFactory parent, final Function1 input, final Function1 output, final boolean wrapSelf, final boolean cancelsParent) {
        // Java requires the super call to come first, so the merged mappers are computed by static
        // helpers inside the argument list.
        super(0L, CallbackEvent.EMPTY, newInput(parent, input, wrapSelf), newOutput(parent, output));
        this.parent = parent;
        this.wrapSelf = wrapSelf;
        this.cancelsParent = cancelsParent;
        // Copies the inherited base mappers into the mutable fields that wrap, subscribe and the
        // getters use.
        this.inputMapper = this.baseInputMapper;
        this.outputMapper = this.baseOutputMapper;
        this.creationTime = ComposerUtils.getCurrentThreadId();
    }

    @Override
    public Function1 getChildInputMapper() {
        // Children built on this node start from this mapper, because newInput reads
        // getChildInputMapper.
        return this.inputMapper;
    }

    private static final Function1 newInput(final ChildFactory factory, final Function1 function1, final boolean b) {
        final DispatchLambda lambda = GlobalCallbacks.dispatchLambda;
        Function1 function2;
        // With no parent, or a parent that has no child input mapper, the root factory's base
        // input mapper is used instead.
        if (factory == null || (function2 = factory.getChildInputMapper()) == null) {
            function2 = GlobalCallbacks.rootFactory.baseInputMapper;
        }
        return GlobalCallbacks.mergeInputMappers(function1, function2, b);
    }

    private static final Function1 newOutput(final ChildFactory factory, final Function1 function1) {
        Function1 function2;
        // Same fallback as newInput, but it reads the parent's output mapper.
        if (factory == null || (function2 = factory.getOutputMapper()) == null) {
            function2 = GlobalCallbacks.rootFactory.baseOutputMapper;
        }
        return GlobalCallbacks.mergeOutputMappers(function1, function2);
    }
}
