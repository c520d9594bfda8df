package app.collection3;

import game.category.GameCategory;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CollectionSearchContinuation extends ContinuationImpl {
    /**
     * Keeps importCollection's strings, category and flag across its suspension points.
     */
    public String L$0;
    public String L$1;
    public String L$2;
    public GameCategory L$3;
    public String L$4;
    public boolean Z$0;
    public int label;
    public Object result;
    public final CollectionRepository this$0;

  public CollectionSearchContinuation(CollectionRepository paramCollectionRepository, ContinuationImpl param1Continuation) {
    super(param1Continuation);
    this.this$0 = paramCollectionRepository;
  }

  @Override
  public final Object invokeSuspend(Object param1Object) {
    this.result = param1Object;
    // The sign bit marks a resume, so importCollection continues from label.
    this.label |= Integer.MIN_VALUE;
    return this.this$0.importCollection(null, null, null, null, false, this);
  }
}
