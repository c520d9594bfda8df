/*
 * Packs the arguments of one of two dialog calls into an object that can be invoked later as a
 * two-argument function. switchId 0 forwards them to ModalDialogKt.ContentDialog, and any other
 * value forwards them to ModalDialogKt.StatusDialog. The shared content slot holds a T0.e_2 for
 * the first call and a String button title for the second, so switchId must match what was stored,
 * or the cast in invoke throws ClassCastException. The Integer given to invoke is unboxed but its
 * value is not used.
 */
package app.compose;

import L0.p_2;

import Z0.t_2;

import com.lannotec.lannotec.ui.widget.alert.ModalDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AlertLambda implements Function2 {
    public final int switchId;
    public final FeatureOwner alertDialogState;
    public final String message;
    public final Object content;
    public final Function0 onClose;
    public final t_2 modifier;
    public final TcgModalAction primaryAction;
    public final TcgModalAction secondaryAction;
    public final int changed;
    public final int defaultChanged;

    public AlertLambda(FeatureOwner alertDialogState, String message, Object content, Function0 onClose, t_2 modifier, TcgModalAction primaryAction, TcgModalAction secondaryAction, int changed, int defaultChanged, int switchId) {
        this.switchId = switchId;
        this.alertDialogState = alertDialogState;
        this.message = message;
        this.content = content;
        this.onClose = onClose;
        this.modifier = modifier;
        this.primaryAction = primaryAction;
        this.secondaryAction = secondaryAction;
        this.changed = changed;
        this.defaultChanged = defaultChanged;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.switchId) {
            case 0:
                T0.e_2 composable = (T0.e_2) this.content;
                p_2 composer = (p_2) obj;
                ((Integer) obj2).intValue();
                // changed | 1 forces bit 0 on, so a stored 6 is passed as 7 and a stored 7 stays
                // 7; defaultChanged goes through unchanged.
                ModalDialogKt.ContentDialog(this.alertDialogState, this.message, composable, this.onClose, this.modifier, this.primaryAction, this.secondaryAction, composer, L0.j_2.E(this.changed | 1), this.defaultChanged);
                return Unit.INSTANCE;
            default:
                String buttonTitle = (String) this.content;
                p_2 composer2 = (p_2) obj;
                ((Integer) obj2).intValue();
                ModalDialogKt.StatusDialog(this.alertDialogState, this.message, buttonTitle, this.onClose, this.modifier, this.primaryAction, this.secondaryAction, composer2, L0.j_2.E(this.changed | 1), this.defaultChanged);
                return Unit.INSTANCE;
        }
    }
}
