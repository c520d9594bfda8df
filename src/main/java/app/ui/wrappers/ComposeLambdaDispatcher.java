/*
 * Wraps nine different composable calls behind one Function2, so each can be stored and later run
 * with a composer and an int. Each of the nine constructors sets caseIndex to a value from 0 to 8.
 * It packs its arguments into the same enabled, flags and five Object slots, using a layout
 * specific to that case. invoke switches on caseIndex, casts the slots back to the types that
 * case's constructor stored, calls the matching target such as MoreOptionsSheet, renderCard,
 * showDialog or TextRow.render, and returns Unit. A constructor and its invoke case must agree on
 * the slot layout, because the casts depend on it.
 */
package app.ui.wrappers;

import app.modifier.Modifier;

import androidx.compose.ui.window.E_2;

import app.collection5.ProductComposablesKt;

import app.coroutine2.BaseComponent;

import app.productdetails2.ProductDetailsState;

import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.runtime.MutableState;

import app.ui.CardComponent;
import app.ui.CardStyle;
import app.ui.ConfirmDialogComponent;
import app.ui.SetResponseCompanion;

import app.util.TextRow;

import collections.persistent.ComposableLambda;

import com.lannotec.lannotec.collection.productdetails.ProductDetailsComposables;
import com.lannotec.lannotec.core.TestTag;

import app.content.ComposerContext;
import app.content.HealthLogger;

import app.product.ProductItemMode;

import app.coroutine.CoroutineScope;

import app.animation.AnimatedVisibilityContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaDispatcher implements Function2 {
    // Selects which composable invoke() forwards the stored arguments to.
    public final int caseIndex;
    public final boolean enabled;
    /**
     * The five Object slots are reused across cases with unrelated types. For example, onCancel is
     * a Function0 in case 0, an E_2 in cases 2 and 3 and a String in case 8, so read each slot by
     * the cast in the matching invoke case, not by its name.
     */
    public final Object onCancel;
    public final Object onConfirm;
    public final Object stateA;
    public final Object onAction;
    public final Object stateB;
    public final int flags;

    /**
     * Case 0: the four callbacks fill onCancel, onConfirm, stateA and onAction, and the modifier
     * goes in stateB, matching the order in which MoreOptionsSheet receives them.
     */
    public ComposeLambdaDispatcher(boolean enabled, Function0 onCancel, Function0 onConfirm, Function0 stateA, Function0 onAction, Modifier stateB, int flags) {
        this.caseIndex = 0;
        this.enabled = enabled;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.stateA = stateA;
        this.onAction = onAction;
        this.stateB = stateB;
        this.flags = flags;
    }

    /**
     * Case 1: ProductItemMode is kept in onConfirm and CardStyle in stateA. invoke rebuilds the
     * renderCard order as modifier, callback, enabled, mode, style, Function2.
     */
    public ComposeLambdaDispatcher(Modifier stateB, Function0 onCancel, boolean enabled, ProductItemMode onConfirm, CardStyle stateA, Function2 onAction, int flags) {
        this.caseIndex = 1;
        this.stateB = stateB;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.stateA = stateA;
        this.onAction = onAction;
        this.flags = flags;
    }

    /**
     * Case 2: both ComposableLambda values are stored, one in onConfirm and the trailing one in
     * onAction. enabled is passed fifth when show is called.
     */
    public ComposeLambdaDispatcher(E_2 onCancel, ComposableLambda onConfirm, SetResponseCompanion stateA, Modifier stateB, boolean enabled, ComposableLambda onAction, int flags) {
        this.caseIndex = 2;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.stateA = stateA;
        this.stateB = stateB;
        this.enabled = enabled;
        this.onAction = onAction;
        this.flags = flags;
    }

    /**
     * Case 3: the MutableState sits in onAction and the ComposableLambda in stateB, the reverse of
     * case 2, where stateB holds a modifier and onAction a lambda.
     */
    public ComposeLambdaDispatcher(E_2 onCancel, SetResponseCompanion onConfirm, CoroutineScope stateA, boolean enabled, MutableState onAction, ComposableLambda stateB, int flags) {
        this.caseIndex = 3;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.stateA = stateA;
        this.enabled = enabled;
        this.onAction = onAction;
        this.stateB = stateB;
        this.flags = flags;
    }

    /**
     * Case 4: the ProductDetailsState goes in stateA. onCancel and onConfirm become the last two
     * callbacks passed to renderProductSummary, in that order.
     */
    public ComposeLambdaDispatcher(ProductDetailsState stateA, boolean enabled, Function1 onAction, Function2 stateB, Function0 onCancel, Function0 onConfirm, int flags) {
        this.caseIndex = 4;
        this.stateA = stateA;
        this.enabled = enabled;
        this.onAction = onAction;
        this.stateB = stateB;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.flags = flags;
    }

    /**
     * Case 5: the text is stored in onConfirm, not stateA, and the Function0 in onCancel is passed
     * last to showAnimated.
     */
    public ComposeLambdaDispatcher(String onConfirm, boolean enabled, ComposerContext stateA, Modifier stateB, AnimatedVisibilityContent onAction, Function0 onCancel, int flags) {
        this.caseIndex = 5;
        this.onConfirm = onConfirm;
        this.enabled = enabled;
        this.stateA = stateA;
        this.stateB = stateB;
        this.onAction = onAction;
        this.onCancel = onCancel;
        this.flags = flags;
    }

    /**
     * Case 6: the String is in stateA. It is followed by two callbacks, a modifier, enabled and a
     * ComposableLambda, in the order ModalSheet takes them.
     */
    public ComposeLambdaDispatcher(String stateA, Function0 onCancel, Function0 onConfirm, Modifier stateB, boolean enabled, ComposableLambda onAction, int flags) {
        this.caseIndex = 6;
        this.stateA = stateA;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.stateB = stateB;
        this.enabled = enabled;
        this.onAction = onAction;
        this.flags = flags;
    }

    /**
     * Case 7: the int flags value is a data argument to CountedSectionHeader, in second position,
     * rather than a mask. The three TestTag values fill stateA, onAction and stateB in call order.
     */
    public ComposeLambdaDispatcher(String onConfirm, int flags, boolean enabled, Function0 onCancel, TestTag stateA, TestTag onAction, TestTag stateB, int changed) {
        this.caseIndex = 7;
        this.onConfirm = onConfirm;
        this.flags = flags;
        this.enabled = enabled;
        this.onCancel = onCancel;
        this.stateA = stateA;
        this.onAction = onAction;
        this.stateB = stateB;
    }

    /**
     * Case 8, which invoke handles in its default branch: the two Strings go in onCancel and
     * stateA, the TestTag in onConfirm, and the Function1 in onAction.
     */
    public ComposeLambdaDispatcher(String onCancel, boolean enabled, TestTag onConfirm, String stateA, Function1 onAction, Modifier stateB, int flags) {
        this.caseIndex = 8;
        this.onCancel = onCancel;
        this.enabled = enabled;
        this.onConfirm = onConfirm;
        this.stateA = stateA;
        this.onAction = onAction;
        this.stateB = stateB;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each branch first casts the slots back to the types its constructor stored, then casts
        // p1 to Composer and p2 to Number; a mismatch throws ClassCastException before the
        // composable is called.
        switch (this.caseIndex) {
            case 0:
                Function0 cg = (Function0) this.onCancel;
                Function0 cf = (Function0) this.onConfirm;
                Function0 cb = (Function0) this.stateA;
                Function0 ca = (Function0) this.onAction;
                Modifier mod = (Modifier) this.stateB;
                Composer $composer = (Composer) p1;
                ((Number) p2).intValue();
                // Cases 0–6 and 8 pass flags with bit 0 set, so a stored 0 becomes
                // updateChangedFlags(1) and a stored 6 becomes updateChangedFlags(7).
                int $changed = ComposerUtils.updateChangedFlags(this.flags | 1);
                MoreOptionsSheets.MoreOptionsSheet(this.enabled, cg, cf, cb, ca, mod, $composer, $changed);
                return Unit.INSTANCE;
            case 1:
                Modifier ma = (Modifier) this.stateB;
                Function0 co = (Function0) this.onCancel;
                ProductItemMode miType = (ProductItemMode) this.onConfirm;
                CardStyle mis = (CardStyle) this.stateA;
                Function2 cg2 = (Function2) this.onAction;
                Composer $composer2 = (Composer) p1;
                ((Number) p2).intValue();
                int $changed2 = ComposerUtils.updateChangedFlags(this.flags | 1);
                CardComponent.renderCard(ma, co, this.enabled, miType, mis, cg2, $composer2, $changed2);
                return Unit.INSTANCE;
            case 2:
                E_2 dialogHandle = (E_2) this.onCancel;
                ComposableLambda header = (ComposableLambda) this.onConfirm;
                SetResponseCompanion action = (SetResponseCompanion) this.stateA;
                Modifier query = (Modifier) this.stateB;
                ComposableLambda onTap = (ComposableLambda) this.onAction;
                Composer $composer3 = (Composer) p1;
                ((Number) p2).intValue();
                int $changed3 = ComposerUtils.updateChangedFlags(this.flags | 1);
                ConfirmDialogComponent.show(dialogHandle, header, action, query, this.enabled, onTap, $composer3, $changed3);
                return Unit.INSTANCE;
            case 3:
                E_2 dialogHandle2 = (E_2) this.onCancel;
                SetResponseCompanion action2 = (SetResponseCompanion) this.onConfirm;
                CoroutineScope scope = (CoroutineScope) this.stateA;
                MutableState query2 = (MutableState) this.onAction;
                ComposableLambda content = (ComposableLambda) this.stateB;
                Composer $composer4 = (Composer) p1;
                ((Number) p2).intValue();
                int $changed4 = ComposerUtils.updateChangedFlags(this.flags | 1);
                BaseComponent.showDialog(dialogHandle2, action2, scope, this.enabled, query2, content, $composer4, $changed4);
                return Unit.INSTANCE;
            case 4:
                ProductDetailsState input = (ProductDetailsState) this.stateA;
                Function1 header2 = (Function1) this.onAction;
                Function2 action3 = (Function2) this.stateB;
                Function0 query3 = (Function0) this.onCancel;
                Function0 onTap2 = (Function0) this.onConfirm;
                Composer $composer5 = (Composer) p1;
                ((Number) p2).intValue();
                int $changed5 = ComposerUtils.updateChangedFlags(this.flags | 1);
                ProductDetailsComposables.renderProductSummary(input, this.enabled, header2, action3, query3, onTap2, $composer5, $changed5);
                return Unit.INSTANCE;
            case 5:
                String text = (String) this.onConfirm;
                ComposerContext tokens = (ComposerContext) this.stateA;
                Modifier mod2 = (Modifier) this.stateB;
                AnimatedVisibilityContent background = (AnimatedVisibilityContent) this.onAction;
                Function0 border = (Function0) this.onCancel;
                Composer $composer6 = (Composer) p1;
                ((Number) p2).intValue();
                int $changed6 = ComposerUtils.updateChangedFlags(this.flags | 1);
                HealthLogger.showAnimated(text, this.enabled, tokens, mod2, background, border, $composer6, $changed6);
                return Unit.INSTANCE;
            case 6:
                String thumbUrl = (String) this.stateA;
                Function0 thumbCoil = (Function0) this.onCancel;
                Function0 openAction = (Function0) this.onConfirm;
                Modifier addAction = (Modifier) this.stateB;
                ComposableLambda openPopup = (ComposableLambda) this.onAction;
                Composer $composer7 = (Composer) p1;
                ((Number) p2).intValue();
                int $changed7 = ComposerUtils.updateChangedFlags(this.flags | 1);
                ProductComposablesKt.ModalSheet(thumbUrl, thumbCoil, openAction, addAction, this.enabled, openPopup, $composer7, $changed7);
                return Unit.INSTANCE;
            case 7:
                String title = (String) this.onConfirm;
                Function0 count = (Function0) this.onCancel;
                TestTag forceSync = (TestTag) this.stateA;
                TestTag onSyncComplete = (TestTag) this.onAction;
                TestTag savedProvider = (TestTag) this.stateB;
                Composer $composer8 = (Composer) p1;
                ((Number) p2).intValue();
                // Here flags is passed as a data argument, so the changed value is the constant
                // updateChangedFlags(1) instead of flags | 1.
                int $changed8 = ComposerUtils.updateChangedFlags(1);
                ProductComposablesKt.CountedSectionHeader(title, this.flags, this.enabled, count, forceSync, onSyncComplete, savedProvider, $composer8, $changed8);
                return Unit.INSTANCE;
            // Only the case 8 constructor sets a caseIndex outside 0–7, so this branch serves
            // TextRow.render.
            default:
                String avatar = (String) this.onCancel;
                TestTag primaryActionLabel = (TestTag) this.onConfirm;
                String title2 = (String) this.stateA;
                Function1 initials = (Function1) this.onAction;
                Modifier secondaryActionLabel = (Modifier) this.stateB;
                Composer $composer9 = (Composer) p1;
                ((Number) p2).intValue();
                int $changed9 = ComposerUtils.updateChangedFlags(this.flags | 1);
                TextRow.render(avatar, this.enabled, primaryActionLabel, title2, initials, secondaryActionLabel, $composer9, $changed9);
                return Unit.INSTANCE;
        }
    }
}
