/*
 * Zero-argument callback whose kind picks the action: kind 0 returns the result of source.a(), and
 * every other kind passes source.a and an empty string to d_2.e and returns Unit.
 */
package app.lambdas;

import A0.j_2;

import F.d_2;

import kotlin.Unit;

public final class ThunkFunction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final j_2 source;

    public ThunkFunction(j_2 screenState, int i) {
        this.kind = i;
        this.source = screenState;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.source.a();
            case 1:
                j_2 screenState = this.source;
                d_2.e(screenState.a, "");
                return Unit.INSTANCE;
            default:
                j_2 screenState2 = this.source;
                d_2.e(screenState2.a, "");
                return Unit.INSTANCE;
        }
    }
}
