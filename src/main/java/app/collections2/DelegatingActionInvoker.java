/*
 * Packs the arguments of one of three list or settings composables into a single Function2 and
 * calls the matching one when given a composer. The first constructor always sets kind 1, for the
 * settings screen. The second takes kind from its caller, along with Function1 callbacks for the
 * list-content and picker layouts. Fields are typed loosely so both shapes fit, and invoke casts
 * them back per kind, expecting the types the matching constructor stored.
 */
package app.collections2;

import app.collections4.ListAction;
import app.onboarding.ListWidget;
import app.onboarding.ListSection;
import com.lannotec.lannotec.collection.list.CollectionListComposables;
import com.lannotec.lannotec.collectionv2.picker.CollectionPickerKt;
import com.lannotec.lannotec.settings.main.SettingsMainScreen;
import Dc.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingActionInvoker implements Function2 {
    /**
     * subject, handler, the three click fields and modifier hold different types per kind. For
     * kind 1 they are a ListWidget, a ListSection, Function0 clicks and a Z0.t_2; for the other
     * kinds they are Function1 values and an Object subject.
     */
    public final Object subject;
    public final Object handler;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function0 onPrimary;
    public final Function0 onSecondary;
    public final Function0 onTertiary;
    public final Function onFirstClick;
    public final Function onSecondClick;
    public final Function onThirdClick;
    public final Object modifier;
    public final int changed;
    public final int kind;

    /**
     * Always builds a kind 1 instance. The changed argument later goes to E as the second mask for
     * renderSettingsScreen.
     */
    public DelegatingActionInvoker(ListWidget subject, ListSection handler, Function1 onSelect, Function1 onChange, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function0 onFirstClick, Function0 onSecondClick, Function0 onThirdClick, Z0.t_2 modifier, int flags, int changed) {
        this.kind = 1;
        this.subject = subject;
        this.handler = handler;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.onThirdClick = onThirdClick;
        this.modifier = modifier;
        this.changed = changed;
    }

    /**
     * Kind 0 and the default branch cast the fields as this constructor stores them. Here modifier
     * is a Function1 and is handed on as the final callback.
     */
    public DelegatingActionInvoker(Object subject, Function1 onSelect, Function1 onChange, Function1 handler, Function1 onFirstClick, Function1 onSecondClick, Function1 onThirdClick, Function0 onPrimary, Function0 onSecondary, Function0 onTertiary, Function1 modifier, int changed, int kind) {
        this.kind = kind;
        this.subject = subject;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.handler = handler;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.onThirdClick = onThirdClick;
        this.onPrimary = onPrimary;
        this.onSecondary = onSecondary;
        this.onTertiary = onTertiary;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.kind) {
            case 0: {
                // The subject must be a CategoryItem for kind 0, or this cast throws.
                CategoryItem subject = (CategoryItem) this.subject;
                Function1 handler = (Function1) this.handler;
                Function1 first = (Function1) this.onFirstClick;
                Function1 second = (Function1) this.onSecondClick;
                Function1 third = (Function1) this.onThirdClick;
                Function1 primary = (Function1) this.modifier;
                L0.p_2 composer = (L0.p_2) composerValue;
                int changed1 = L0.j_2.E(this.changed | 1);
                // The order is subject, onSelect, onChange, handler, the three clicks, the three
                // Function0 actions, then modifier.
                CollectionListComposables.CollectionListContent(subject, this.onSelect, this.onChange, handler, first, second, third, this.onPrimary, this.onSecondary, this.onTertiary, primary, composer, changed1);
                return Unit.INSTANCE;
            }
            case 1: {
                ListWidget subject = (ListWidget) this.subject;
                ListSection handler = (ListSection) this.handler;
                Function0 first = (Function0) this.onFirstClick;
                Function0 second = (Function0) this.onSecondClick;
                Function0 third = (Function0) this.onThirdClick;
                Z0.t_2 mod = (Z0.t_2) this.modifier;
                L0.p_2 composer = (L0.p_2) composerValue;
                // Kind 1 passes two masks: the first is always E(1) and the second is the stored
                // changed value. The other kinds fold the low bit into a single mask.
                int changed1 = L0.j_2.E(1);
                int changed2 = L0.j_2.E(this.changed);
                // The settings screen takes handler second and the three Function0 actions before
                // the three clicks, unlike the other branches.
                SettingsMainScreen.renderSettingsScreen(subject, handler, this.onSelect, this.onChange, this.onPrimary, this.onSecondary, this.onTertiary, first, second, third, mod, composer, changed1, changed2);
                return Unit.INSTANCE;
            }
            // Every kind except 0 and 1 lands here and needs a ListAction subject.
            default: {
                ListAction subject = (ListAction) this.subject;
                Function1 handler = (Function1) this.handler;
                Function1 first = (Function1) this.onFirstClick;
                Function1 second = (Function1) this.onSecondClick;
                Function1 third = (Function1) this.onThirdClick;
                Function1 primary = (Function1) this.modifier;
                L0.p_2 composer = (L0.p_2) composerValue;
                int changed1 = L0.j_2.E(this.changed | 1);
                CollectionPickerKt.StateContent(subject, this.onSelect, this.onChange, handler, first, second, third, this.onPrimary, this.onSecondary, this.onTertiary, primary, composer, changed1);
                return Unit.INSTANCE;
            }
        }
    }
}
