/*
 * Keeps two locals and the resumed value of a suspended SettingsMapper call. invokeSuspend stores
 * that value, sets the sign bit of resultLabel and calls mapper.invokeSuspend again with a null
 * argument and this frame.
 */
package scan2;

import app.links.SettingsMapper;
import continuation.SuspendContinuation;
import coroutine.Continuation;

public final class ScanContinuation extends SuspendContinuation {

    public Object firstLocal;

    public Object secondLocal;

    public Object result;

    public final SettingsMapper mapper;

    public int resultLabel;

    public ScanContinuation(SettingsMapper settingsMapper, Continuation continuation) {
        super(continuation);
        this.mapper = settingsMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultLabel |= Integer.MIN_VALUE;
        return this.mapper.invokeSuspend(null, this);
    }
}
