/*
 * Captures every argument of GameCategoryImportScreen.Content so that the same call can be made
 * again later through a two-argument function. When invoked, it passes its first argument through
 * as the p_2 parameter and the stored changedFlags, converted by L0.j_2.E, as the last argument,
 * then returns Unit.
 */
package app.gamecategory;

import L0.p_2;

import Z0.t_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import screen.ScreenState;

public final class LoadingConfig implements Function2 {
    public final ScreenState firstState;
    public final ScreenState secondState;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final GameCategorySection section;
    public final String firstText;
    public final String secondText;
    public final String thirdText;
    public final Function1 onValueChange;
    public final Function0 onFirstAction;
    public final Function0 onSecondAction;
    public final t_2 modifier;
    /**
     * Forwarded on every replay, through L0.j_2.E, as the final argument of Content.
     */
    public final int changedFlags;

    /**
     * Stores the arguments in field order; the final int becomes changedFlags.
     */
    public LoadingConfig(ScreenState screenState, ScreenState screenState2, boolean z, boolean z2, GameCategorySection gameCategorySection, String str, String str2, String str3, Function1 function1, Function0 function0, Function0 function02, t_2 modifier, int i, int i2) {
        this.firstState = screenState;
        this.secondState = screenState2;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.section = gameCategorySection;
        this.firstText = str;
        this.secondText = str2;
        this.thirdText = str3;
        this.onValueChange = function1;
        this.onFirstAction = function0;
        this.onSecondAction = function02;
        this.modifier = modifier;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // Each invocation repeats the same call with the same captured values. Only the first
        // argument can differ between calls, and the constant 1 goes through L0.j_2.E alongside
        // changedFlags.
        GameCategoryImportScreen.Content(this.firstState, this.secondState, this.firstFlag, this.secondFlag, this.section, this.firstText, this.secondText, this.thirdText, this.onValueChange, this.onFirstAction, this.onSecondAction, this.modifier, (p_2) obj, L0.j_2.E(1), L0.j_2.E(this.changedFlags));
        return Unit.INSTANCE;
    }
}
