/*
 * Reads the current variant, condition and language selections plus an index from state holders,
 * hands them with the item to callback.onSubmit, and then sets submittedState to true.
 */
package ui.compose2;

import L0.e0_2;
import L0.l0_2;

import app.collection3.EntryCondition;
import app.collection3.EntryLanguage;
import app.collection3.EntryVariant;
import app.collection3.PreferredVariant;

import content.AnimatedVisibilityContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SubmitCallback implements Function0 {
    public final AnimatedVisibilityContent callback;
    public final Object item;
    public final e0_2 variantState;
    public final e0_2 conditionState;
    public final e0_2 languageState;
    public final l0_2 indexState;
    public final e0_2 submittedState;

    public SubmitCallback(AnimatedVisibilityContent callback, Object item, e0_2 variantState, e0_2 conditionState, e0_2 languageState, l0_2 indexState, e0_2 submittedState) {
        this.callback = callback;
        this.item = item;
        this.variantState = variantState;
        this.conditionState = conditionState;
        this.languageState = languageState;
        this.indexState = indexState;
        this.submittedState = submittedState;
    }

    public final Object invoke() {
        EntryVariant value;
        EntryCondition value2;
        EntryLanguage value3;
        AnimatedVisibilityContent callback = this.callback;
        // Without a callback nothing is submitted, yet submittedState is still set to true below.
        if (callback != null) {
            // Each selection is unwrapped to its value field; a null selection becomes a null
            // component of the PreferredVariant instead of an error.
            PreferredVariant preferredVariant = new PreferredVariant((value = (EntryVariant) this.variantState.getValue()) != null ? value.value : null, (value2 = (EntryCondition) this.conditionState.getValue()) != null ? value2.value : null, (value3 = (EntryLanguage) this.languageState.getValue()) != null ? value3.value : null);
            // The Integer from indexState is forwarded as is.
            Integer index = this.indexState.g();
            callback.onSubmit(this.item, preferredVariant, index);
        }
        // This is set only after onSubmit returns, so an exception from onSubmit leaves the flag
        // unchanged.
        this.submittedState.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
