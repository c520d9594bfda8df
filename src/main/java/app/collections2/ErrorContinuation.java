package app.collections2;

import app.collection3.ListId;
import app.serialization.factory.ImportToSellerErrorDetails;
import Jc.ContinuationImpl;

/**
 * Keeps the error details, the exception and the list id for handleImportError while it is
 * suspended.
 */
public final class ErrorContinuation extends ContinuationImpl {
    public final CollectionViewModel owner;
    public ImportToSellerErrorDetails holder;
    public Exception error;
    public ListId entry;
    public Object result;
    public int state;

    public ErrorContinuation(CollectionViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks resumption. Both nulls are ignored because the saved fields carry the
        // state into handleImportError.
        this.state |= Integer.MIN_VALUE;
        return this.owner.handleImportError$lannotec(null, null, this);
    }
}
