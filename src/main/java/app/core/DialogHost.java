/*
 * Hosts content in a layout node and shows a dialog from a composition. Box emits one node
 * carrying a remembered measure policy, the local map, the compound hash and the materialized
 * modifier, then runs its content inside that node. Dialog reads the view, haptic feedback and
 * layout direction from composition locals, and builds a dialog wrapper once for each view and
 * haptics pair. It keeps the wrapper current through updated content state, a disposable effect
 * keyed on the wrapper, and a side effect made from the wrapper, the callback, the options and the
 * layout direction.
 */
package app.core;

import android.view.View;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import java.util.UUID;

import app.runtime.ComposeEmptyMarker;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerImpl;
import app.runtime.ComposerUtils;
import app.runtime.CompositionContext;
import app.runtime.CompositionLocalMap;
import app.runtime.MutableState;
import app.runtime.RecomposeScope;
import callbacks.UpdateLambda;
import collections.persistent.ComposableLambda;
import common.ContentLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import measure.MeasurePolicy;
import app.lambda.ComposeNodeCompanion;
import app.lambda.ComposeNodeSetters;
import node.NodeFactory;
import saveable.SaveableSupport;
import ui.Modifier;
import ui.ModifierSupport;
import unit.HapticFeedback;
import unit.LayoutDirection;

public abstract class DialogHost {
    public static final void Box(Modifier modifier, Function2 function2, Composer composer, int changedFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(1090521195);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changedInstance(function2) ? 32 : 16;
        }
        // Modifier sits in bits 1-3 and the content lambda in bits 4-6. The body is requested
        // unless both read unchanged with bit 0 clear.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x13) != 18)) {
            Object rememberedValue = composerImpl.rememberedValue();
            // The measure policy is stored on the first composition and reused afterwards, so the
            // policy setter sees the same object each time.
            if (rememberedValue == ComposerEmpty.EMPTY) {
                rememberedValue = androidx.compose.ui.window.e_2.b;
                composerImpl.updateRememberedValue(rememberedValue);
            }
            MeasurePolicy measurePolicy = (MeasurePolicy) rememberedValue;
            // The hash, local map and materialized modifier are gathered before startNode opens
            // the node.
            int hashCode = Long.hashCode(composerImpl.compoundKeyHash);
            CompositionLocalMap currentLocalMap = composerImpl.currentLocalMap();
            Modifier materialized = ModifierSupport.materialize(composerImpl, modifier);
            ComposeNodeCompanion.COMPANION.getClass();
            NodeFactory factory = ComposeNodeSetters.CONSTRUCTOR;
            // change flags handed on to the content lambda
            int contentFlags = (dirty << 3 & 0x70 | (dirty >> 3 & 0xe | 0x180)) << 6 & 0x380 | 6;
            composerImpl.startNode();
            // A node is built with the factory only while inserting. On recomposition the existing
            // node is reused, and the setters below update it.
            if (composerImpl.inserting) {
                composerImpl.createNode(factory);
            } else {
                composerImpl.useNode();
            }
            ComposerUtils.set(composerImpl, measurePolicy, ComposeNodeSetters.SET_MEASURE_POLICY);
            ComposerUtils.set(composerImpl, currentLocalMap, ComposeNodeSetters.SET_LOCAL_MAP);
            ComposerUtils.setCompositeHash(composerImpl, hashCode, ComposeNodeSetters.SET_HASH);
            ComposerUtils.applyUpdate(composerImpl, ComposeNodeSetters.APPLY_INIT);
            ComposerUtils.set(composerImpl, materialized, ComposeNodeSetters.SET_MODIFIER);
            // Content runs between startNode and end(true), so whatever it emits becomes children
            // of this node.
            function2.invoke(composerImpl, contentFlags >> 6 & 0xe);
            composerImpl.end(true);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The update block captures the original modifier, the content and the caller's flags.
            endRestartGroup.updateBlock = new androidx.compose.ui.window.f_2(modifier, function2, changedFlags, 0);
        }
    }

    public static final void Dialog(Function0 function0, androidx.compose.ui.window.y_2 dialogOptions,
            ComposableLambda content, Composer composer, int changedFlags, int defaultFlags) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(826668973);
        int dirty;
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changedInstance(function0) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        // Bit 0x2 of defaultFlags marks dialogOptions as defaulted. Its group is then forced to
        // 0x30, which never equals the value 32 tested later.
        int optionsDefault = defaultFlags & 2;
        androidx.compose.ui.window.y_2 dialogOptions2;
        if (optionsDefault != 0) {
            dirty |= 0x30;
            dialogOptions2 = dialogOptions;
        } else if ((changedFlags & 0x30) == 0) {
            dialogOptions2 = dialogOptions;
            dirty |= composerImpl.changed(dialogOptions) ? 32 : 16;
        } else {
            dialogOptions2 = dialogOptions;
        }
        int dirty2 = (changedFlags & 0x180) == 0 ? dirty | (composerImpl.changedInstance(content) ? 256 : 128) : dirty;
        boolean optionsFlag = true;
        // The body runs unless the callback, options and content groups all read unchanged with
        // bit 0 clear.
        if (composerImpl.shouldExecute(dirty2 & 1, (dirty2 & 0x93) != 146)) {
            if (optionsDefault != 0) {
                // The replacement is assigned to dialogOptions2, so the restart block below
                // captures it.
                dialogOptions2 = new androidx.compose.ui.window.y_2(7);
            }
            View view = (View) composerImpl.consume(AndroidCompositionLocals_androidKt.f);
            HapticFeedback hapticFeedback = (HapticFeedback) composerImpl.consume(androidx.compose.ui.platform.l0_2.h);
            LayoutDirection layoutDirection = (LayoutDirection) composerImpl.consume(androidx.compose.ui.platform.l0_2.n);
            // The remembered parent context is handed to the dialog's layout when the wrapper is
            // built.
            CompositionContext compositionContext = ComposerUtils.rememberContext(composerImpl);
            // Content passes through updated state. The wrapper is therefore not rebuilt when only
            // content changes, and the content lambda it receives holds this state.
            MutableState currentContent = ComposerUtils.rememberUpdated(content, composerImpl);
            Object[] inputs = new Object[0];
            Object rememberedValue = composerImpl.rememberedValue();
            ComposeEmptyMarker empty = ComposerEmpty.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = androidx.compose.ui.window.d_2.b;
                composerImpl.updateRememberedValue(rememberedValue);
            }
            // The UUID is kept by rememberSaveable with an empty inputs array, and its factory is
            // remembered once.
            UUID uuid = (UUID) SaveableSupport.rememberSaveable(inputs, (Function0) rememberedValue, composerImpl, 48);
            // The wrapper is rebuilt only on the first composition or when the view or haptic
            // feedback changes. Callback, options and direction reach an existing wrapper through
            // the side effect.
            boolean hostChanged = composerImpl.changed(view) | composerImpl.changed(hapticFeedback);
            Object rememberedValue2 = composerImpl.rememberedValue();
            if (hostChanged || rememberedValue2 == empty) {
                androidx.compose.ui.window.z_2 dialogWrapper = new androidx.compose.ui.window.z_2(function0,
                        dialogOptions2, view, layoutDirection, hapticFeedback, uuid);
                ContentLambda contentLambda = new ContentLambda(4, currentContent);
                ComposableLambda composableLambda = new ComposableLambda(346960332, true, contentLambda);
                androidx.compose.ui.window.x_2 dialogLayout = dialogWrapper.g;
                // This setup of the wrapper's layout runs once per wrapper, before the wrapper is
                // stored.
                dialogLayout.setParentCompositionContext(compositionContext);
                dialogLayout.j.setValue(composableLambda);
                dialogLayout.n = true;
                dialogLayout.d();
                composerImpl.updateRememberedValue(dialogWrapper);
                rememberedValue2 = dialogWrapper;
            }
            androidx.compose.ui.window.z_2 dialogWrapper = (androidx.compose.ui.window.z_2) rememberedValue2;
            // The disposable effect is keyed on the wrapper, and its callback is re-created
            // whenever a different wrapper instance appears.
            boolean changed = composerImpl.changedInstance(dialogWrapper);
            Object rememberedValue3 = composerImpl.rememberedValue();
            if (changed || rememberedValue3 == empty) {
                rememberedValue3 = new androidx.compose.ui.window.a_2(dialogWrapper, 0);
                composerImpl.updateRememberedValue(rememberedValue3);
            }
            ComposerUtils.disposableEffect(dialogWrapper, (Function1) rememberedValue3, composerImpl);
            // The side-effect lambda is rebuilt when the wrapper instance changes, the callback
            // group is 4, the options group is exactly 32, or the direction ordinal differs.
            // Example: defaulted options hold 0x30, so they never trigger a rebuild on their own.
            boolean changed2 = composerImpl.changedInstance(dialogWrapper) | (dirty2 & 0xe) == 4
                    | ((dirty2 & 0x70) != 32 ? false : optionsFlag)
                    | composerImpl.changedInt(layoutDirection.ordinal());
            Object rememberedValue4 = composerImpl.rememberedValue();
            if (changed2 || rememberedValue4 == empty) {
                UpdateLambda updateLambda = new UpdateLambda(dialogWrapper, function0, dialogOptions2, layoutDirection, 1);
                composerImpl.updateRememberedValue(updateLambda);
                rememberedValue4 = updateLambda;
            }
            ComposerUtils.sideEffect((Function0) rememberedValue4, composerImpl);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart block captures the possibly replaced options together with the caller's
            // original flags and defaultFlags.
            endRestartGroup.updateBlock = new androidx.compose.ui.window.b_2(function0, dialogOptions2, content,
                    changedFlags, defaultFlags);
        }
    }
}
