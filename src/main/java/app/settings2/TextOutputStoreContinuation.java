/*
 * Holds resume state for SettingsMapper.load: the resumed value, an int state word and two saved
 * object slots. When resumed, it calls load again with null as the first argument and itself
 * second.
 */
package app.settings2;

import continuations.ContinuationBase;

import coroutines.Continuation;

import app.links.SettingsMapper;

public final class TextOutputStoreContinuation extends ContinuationBase {
    public Object result;
    public int state;
    public Object savedFirst;
    public Object savedSecond;
    public final SettingsMapper mapper;

    public TextOutputStoreContinuation(SettingsMapper mapper, Continuation wrapped){
        super(wrapped);
        this.mapper = mapper;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Setting the sign bit keeps the low bits, so a state of 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return mapper.load(null, this);
    }
}
