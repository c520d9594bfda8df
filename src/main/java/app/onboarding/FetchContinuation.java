/*
 * Holds the suspended state of SettingsMapper.mapSettings. L$0 and L$1 keep two values across the
 * pause, and label records where to resume.
 */
package app.onboarding;

import app.links.SettingsMapper;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object L$0;
    public Object L$1;
    public final SettingsMapper this$0;

    public FetchContinuation(SettingsMapper settingsMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = settingsMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this object as a resumption for mapSettings.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mapSettings(null, this);
    }
}
