/*
 * Resumes WishlistImportService.prepareWebSession after a suspension and turns its finished String
 * result into a CollectionIdResponse.
 */
package collection.service;

import game.category.GameCategory;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionTokenContinuation extends ContinuationImpl {
    public String url;
    public String token;
    public String key;
    public CollectionCategory config;
    public GameCategory request;
    public jd.D_2 session;
    public boolean useCache;
    public Object result;
    public int label;
    public final WishlistImportService service;

    public SessionTokenContinuation(WishlistImportService wishlistImportService, ContinuationImpl continuation) {
        super(continuation);
        this.service = wishlistImportService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this as a resumption for prepareWebSession.
        this.label |= Integer.MIN_VALUE;
        Object objPrepareWebSession = this.service.prepareWebSession(null, null, null, null, null, false, this);
        // The suspension marker must go back unwrapped so the caller keeps waiting; any other
        // result is cast to String, and a non-String value throws ClassCastException.
        if (objPrepareWebSession == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return objPrepareWebSession;
        }
        return new CollectionIdResponse((String) objPrepareWebSession);
    }
}
