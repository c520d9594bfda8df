/*
 * Bundles the arguments of one of three composable calls into a single Function2 that the compose
 * runtime calls with a composer and a changed-flags value. Each constructor fixes mode and spreads
 * its arguments over the same nine fields, whose meaning depends on that mode. invoke switches on
 * mode, casts the fields back to their types and makes the call: an input dialog body for mode 0,
 * a modal layout for mode 1, and the products call-to-action bar otherwise.
 */
package app.ui.compose;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;

import app.collection2.CtaState;
import app.collection2.ProductsAction;
import app.compose.DialogState;
import app.compose.ModalAction;
import app.layout.Modifier;
import app.runtime.Composer;
import app.runtime.ComposerImpl;
import app.runtime.ComposerUtils;
import app.theme.Dimens;

import collections.persistent.ComposableLambda;
import collections.persistent.ComposableLambdaKt;

import com.lannotec.lannotec.collection.products.CollectionProductsComposablesKt;
import com.lannotec.lannotec.core.TestTag;
import com.lannotec.lannotec.ui.widget.alert.ModalDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Composable callback shared by three call sites; the mode picks which one runs.
public final class AlertDialogLambda implements Function2 {
    /**
     * Set once by the constructor that was used; any value other than 0 or 1 falls to the
     * call-to-action branch.
     */
    public final int mode;
    /**
     * These untyped fields are shared slots: each constructor stores different types in them, and
     * the matching invoke branch must read each slot back as the same type, or the cast throws
     * ClassCastException.
     */
    public final Object subject;
    public final Object text;
    public final Function0 onAction;
    public final Object target;
    public final Object handler;
    public final Object extra;
    public final Object detail;
    public final Object label;

    /**
     * Mode 2 arguments for ProductsCtaBar; the first click handler goes into the typed onAction
     * field, so invoke passes it without a cast.
     */
    public AlertDialogLambda(CtaState ctaState, ProductsAction productsAction, Function0 onPrimaryClick, Function0 onSecondaryClick, Function0 onThirdClick, Function0 onFourthClick, Function0 onFifthClick, Modifier modifier, int changed) {
        this.mode = 2;
        this.text = ctaState;
        this.detail = productsAction;
        this.onAction = onPrimaryClick;
        this.extra = onSecondaryClick;
        this.label = onThirdClick;
        this.subject = onFourthClick;
        this.target = onFifthClick;
        this.handler = modifier;
    }

    /**
     * Mode 1 arguments for ModalLayout; contentText is later wrapped into the dialog body.
     */
    public AlertDialogLambda(DialogState dialogState, String title, Function0 onDismiss, Modifier modifier, ModalAction primaryAction, ModalAction secondaryAction, String actionText, String contentText) {
        this.mode = 1;
        this.subject = dialogState;
        this.text = title;
        this.onAction = onDismiss;
        this.target = modifier;
        this.handler = primaryAction;
        this.extra = secondaryAction;
        this.detail = actionText;
        this.label = contentText;
    }

    /**
     * Mode 0 arguments for InputDialogContent; onConfirm is stored in onAction and onDismiss in
     * extra.
     */
    public AlertDialogLambda(String title, String message, TestTag titleTag, String value, TestTag valueTag, Function1 onValueChange, Function0 onConfirm, Function0 onDismiss, int changed) {
        this.mode = 0;
        this.text = title;
        this.detail = message;
        this.subject = titleTag;
        this.label = value;
        this.target = valueTag;
        this.handler = onValueChange;
        this.onAction = onConfirm;
        this.extra = onDismiss;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                String title = (String) this.text;
                String message = (String) this.detail;
                TestTag titleTag = (TestTag) this.subject;
                String value = (String) this.label;
                TestTag valueTag = (TestTag) this.target;
                Function1 onValueChange = (Function1) this.handler;
                Function0 onDismiss = (Function0) this.extra;
                Composer composer = (Composer) composerArg;
                // The flags handed on are derived from the constant 1 through updateChangedFlags,
                // not from changedArg.
                int flags = ComposerUtils.updateChangedFlags(1);
                DialogComponents.InputDialogContent(title, message, titleTag, value, valueTag, onValueChange, this.onAction, onDismiss, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                DialogState dialogState = (DialogState) this.subject;
                String title = (String) this.text;
                Modifier modifier = (Modifier) this.target;
                ModalAction primaryAction = (ModalAction) this.handler;
                ModalAction secondaryAction = (ModalAction) this.extra;
                String actionText = (String) this.detail;
                String contentText = (String) this.label;
                Composer composer = (Composer) composerArg;
                // Only this branch reads the runtime's changed value, and it unboxes it, so the
                // runtime must pass an Integer.
                int changed = (Integer) changedArg;
                // Worked values: changed 2 gives 2 & 3 = 2, so shouldRender is false and forceFlag
                // is 0; changed 3 gives shouldRender true and forceFlag 1; changed 0 gives
                // shouldRender true and forceFlag 0.
                boolean shouldRender = (changed & 3) != 2;
                int forceFlag = changed & 1;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // When shouldExecute rejects the pair, skipToGroupEnd runs instead of composing.
                if (composerImpl.shouldExecute(forceFlag, shouldRender)) {
                    // The dialog body comes from rememberComposableLambda under a fixed key and
                    // wraps contentText in a mode 1 TextLambda.
                    ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(1396222701, new TextLambda(contentText, 1), composerImpl);
                    // Before the modifier reaches ModalLayout, it is padded with
                    // Dimens.contentPadding and then width-limited through widthIn; the remembered
                    // body and the dismiss callback in onAction are passed with it.
                    ModalDialogKt.ModalLayout(dialogState, title, content, this.onAction, SizeKt.widthIn(PaddingKt.padding(modifier, Dimens.contentPadding, 0.0F, 2), 480, 1), primaryAction, secondaryAction, actionText, composerImpl, 384);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                CtaState ctaState = (CtaState) this.text;
                ProductsAction productsAction = (ProductsAction) this.detail;
                Function0 onSecondaryClick = (Function0) this.extra;
                Function0 onThirdClick = (Function0) this.label;
                Function0 onFourthClick = (Function0) this.subject;
                Function0 onFifthClick = (Function0) this.target;
                Modifier modifier = (Modifier) this.handler;
                Composer composer = (Composer) composerArg;
                int flags = ComposerUtils.updateChangedFlags(1);
                CollectionProductsComposablesKt.ProductsCtaBar(ctaState, productsAction, this.onAction, onSecondaryClick, onThirdClick, onFourthClick, onFifthClick, modifier, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
