/*
 * Composes a vertically oriented lazy list. Content packs a change group for each argument into
 * two int masks and asks shouldExecute whether the body must run. When it runs, it remembers an
 * item provider derived from the snap-index callback and the list state, a semantics adapter, a
 * coroutine scope and a ListMeasurePolicy. Each of these is rebuilt only when the inputs it reads
 * change. They feed LazyLayouts.lazyLayout together with a modifier chain built from the caller's
 * modifier and several modifiers held by the list state.
 */
package app.core;

import app.runtime.ComposeEmptyMarker;
import app.runtime.Composer;
import app.runtime.ComposerEmpty;
import app.runtime.ComposerImpl;
import app.runtime.ComposerUtils;
import app.runtime.DerivedState;
import app.runtime.MutableState;
import app.runtime.RecomposeScope;
import app.runtime.State;
import bridge.LayoutCallback;
import bridge.PropertyRef;
import coroutines.CoroutineScope;
import gestures.FlingHandler;
import gestures.Orientation;
import graphics.Density;
import kotlin.jvm.functions.Function1;
import lazy.BoundsAdapter;
import lazy.ContentHolder;
import lazy.ListMeasurePolicy;
import lazy.ListState;
import lazy.SemanticsAdapter;
import lazylayout.LazyLayouts;
import lazylayout.LazyMeasurePolicy;
import lazylayout.Scheduler;
import lazylayout.Schedulers;
import reflect.PropertyAccessor;
import suppliers.ClickLambda;
import ui.EmptyModifier;
import ui.Modifier;

public abstract class ContentLayout {
    public static final void Content(Modifier modifier, ListState state, ContentHolder content,
            androidx.compose.foundation.layout.o0_2 pinBounds, FlingHandler calculateCentroidSize,
            boolean useDependentCentroid, androidx.compose.foundation.t_2 perfMetricClient,
            androidx.compose.foundation.layout.g verticalArrangement,
            androidx.compose.foundation.layout.e_2 horizontalAlignment, Function1 snapIndex, Composer composer,
            int changedFlags, int changedFlags1) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.startRestartGroup(708740370);
        int dirty;
        // Each argument owns a 3-bit group in the masks. When the caller left a group at 0, the
        // composer is asked, and the group becomes 4 for changed or 2 for unchanged. Example: a
        // modifier that compares unequal gives dirty = changedFlags | 4.
        if ((changedFlags & 6) == 0) {
            dirty = (composerImpl.changed(modifier) ? 4 : 2) | changedFlags;
        } else {
            dirty = changedFlags;
        }
        if ((changedFlags & 0x30) == 0) {
            dirty |= composerImpl.changed(state) ? 32 : 16;
        }
        if ((changedFlags & 0x180) == 0) {
            // Bit 0x200 of the caller's flags selects changedInstance rather than changed for
            // comparing content.
            dirty |= ((changedFlags & 0x200) == 0 ? composerImpl.changed(content) : composerImpl.changedInstance(content)) ? 256 : 128;
        }
        if ((changedFlags & 0xc00) == 0) {
            dirty |= composerImpl.changed(pinBounds) ? 2048 : 1024;
        }
        if ((changedFlags & 0x6000) == 0) {
            // These two groups compare the fixed literals false and true instead of arguments.
            dirty |= composerImpl.changedBoolean(false) ? 16384 : 8192;
        }
        if ((changedFlags & 0x30000) == 0) {
            dirty |= composerImpl.changedBoolean(true) ? 131072 : 65536;
        }
        if ((changedFlags & 0x180000) == 0) {
            dirty |= composerImpl.changed(calculateCentroidSize) ? 1048576 : 524288;
        }
        if ((changedFlags & 0xc00000) == 0) {
            dirty |= composerImpl.changedBoolean(useDependentCentroid) ? 8388608 : 4194304;
        }
        if ((changedFlags & 0x6000000) == 0) {
            dirty |= composerImpl.changed(perfMetricClient) ? 67108864 : 33554432;
        }
        if ((changedFlags & 0x30000000) == 0) {
            dirty |= composerImpl.changed(verticalArrangement) ? 536870912 : 268435456;
        }
        int dirty1;
        if ((changedFlags1 & 6) == 0) {
            dirty1 = changedFlags1 | (composerImpl.changed(horizontalAlignment) ? 4 : 2);
        } else {
            dirty1 = changedFlags1;
        }
        if ((changedFlags1 & 0x30) == 0) {
            dirty1 |= composerImpl.changedInstance(snapIndex) ? 32 : 16;
        }
        // Each masked value equals its constant only when every group reads unchanged and bit 0 is
        // clear. A changed group makes the second argument true.
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x12492493) != 306783378 || (dirty1 & 0x13) != 18)) {
            composerImpl.startDefaults();
            if ((changedFlags & 1) != 0 && !composerImpl.isSkipping()) {
                composerImpl.skipToGroupEnd();
            }
            composerImpl.endDefaults();
            int shifted = dirty >> 3;
            // Moves the state group from bits 4-6 down to bits 1-3, so the remember checks below
            // can test it with the low masks 0xe and 6.
            int stateFlags = shifted & 0xe;
            int providerFlags = stateFlags | dirty1 & 0x70;
            // The callback is wrapped in updated state, so the derived provider can read the
            // latest snapIndex without being rebuilt when only the callback changes.
            MutableState currentSnapIndex = ComposerUtils.rememberUpdated(snapIndex, composerImpl);
            // Rebuild rule used for each remember below: a group of 0, or one with bit 3 set, asks
            // the composer; otherwise only the known-changed value 4 counts. Example: state group
            // 4 gives 1 without a query, 2 gives 0, and 0 calls changed(state).
            int providerInvalid = (providerFlags & 0xe ^ 6) > 4 && composerImpl.changed(state) || (providerFlags & 6) == 4 ? 1 : 0;
            // Each rememberedValue call reads the next stored slot, so these remember blocks must
            // run in the same order on every composition.
            Object rememberedValue = composerImpl.rememberedValue();
            ComposeEmptyMarker empty = ComposerEmpty.EMPTY;
            if (providerInvalid != 0 || rememberedValue == empty) {
                Class<State> stateClass = State.class;
                ComposeEmptyMarker policy = ComposeEmptyMarker.DEFAULT;
                // A second derived state is built over snapState and state. The stored PropertyRef
                // exposes that state's value getter as the item provider.
                DerivedState snapState = ComposerUtils.derived(policy, new ClickLambda(currentSnapIndex, 10));
                DerivedState providerState = ComposerUtils.derived(policy, new kotlin.text.i(1, snapState, state));
                rememberedValue = new PropertyRef(0, 7, stateClass, providerState, "value", "getValue()Ljava/lang/Object;");
                composerImpl.updateRememberedValue(rememberedValue);
            }
            PropertyAccessor itemProvider = (PropertyAccessor) rememberedValue;
            int semanticsFlags = stateFlags | dirty >> 9 & 0x70;
            // The semantics adapter also depends on the false-literal group, which the shift of 9
            // moves from bits 13-15 down to bits 4-6.
            int semanticsInvalid = ((semanticsFlags & 0xe ^ 6) > 4 && composerImpl.changed(state) || (semanticsFlags & 6) == 4 ? 1 : 0)
                    | ((semanticsFlags & 0x70 ^ 0x30) > 32 && composerImpl.changedBoolean(false) || (semanticsFlags & 0x30) == 32 ? 1 : 0);
            Object rememberedValue1 = composerImpl.rememberedValue();
            if (semanticsInvalid != 0 || rememberedValue1 == empty) {
                rememberedValue1 = new SemanticsAdapter(state);
                composerImpl.updateRememberedValue(rememberedValue1);
            }
            SemanticsAdapter semanticsAdapter = (SemanticsAdapter) rememberedValue1;
            Object rememberedValue2 = composerImpl.rememberedValue();
            // The coroutine scope has no rebuild condition, so it is created on the first
            // composition and then reused.
            if (rememberedValue2 == empty) {
                rememberedValue2 = ComposerUtils.createScope(kotlin.coroutines.g.a, composerImpl);
                composerImpl.updateRememberedValue(rememberedValue2);
            }
            CoroutineScope coroutineScope = (CoroutineScope) rememberedValue2;
            Density density = (Density) composerImpl.consume(androidx.compose.ui.platform.l0_2.g);
            // A null scheduler is passed to the policy when the boolean composition local reads
            // true; otherwise the default scheduler is used.
            Scheduler scheduler = !((Boolean) composerImpl.consume(androidx.compose.ui.platform.l0_2.v)).booleanValue() ? Schedulers.DEFAULT : null;
            // Repacks the groups for the policy check. State, content, pinBounds and the two
            // literals keep bits 4-18, horizontalAlignment moves from dirty1 bits 1-3 to 19-21,
            // and verticalArrangement moves from 28-30 to 22-24. The fling handler,
            // useDependentCentroid and perfMetricClient are left out, so they never rebuild the
            // policy.
            int policyFlags = dirty & 0x7fff0 | dirty1 << 18 & 0x380000 | dirty >> 6 & 0x1c00000;
            boolean stateChanged = (policyFlags & 0x70 ^ 0x30) > 32 && composerImpl.changed(state) || (policyFlags & 0x30) == 32;
            boolean inputsChanged = ((policyFlags & 0x380 ^ 0x180) > 256 && composerImpl.changed(content) || (policyFlags & 0x180) == 256) | stateChanged
                    | ((policyFlags & 0x1c00 ^ 0xc00) > 2048 && composerImpl.changed(pinBounds) || (policyFlags & 0xc00) == 2048)
                    | ((0xe000 & policyFlags ^ 0x6000) > 16384 && composerImpl.changedBoolean(false) || (policyFlags & 0x6000) == 16384)
                    | ((0x70000 & policyFlags ^ 0x30000) > 131072 && composerImpl.changedBoolean(true) || (policyFlags & 0x30000) == 131072)
                    | ((policyFlags & 0x380000 ^ 0x180000) > 1048576 && composerImpl.changed(horizontalAlignment) || (policyFlags & 0x180000) == 1048576);
            // Density comes from a composition local rather than an argument, so it is compared
            // directly.
            boolean policyInvalid = ((policyFlags & 0x1c00000 ^ 0xc00000) > 8388608 && composerImpl.changed(verticalArrangement) || (policyFlags & 0xc00000) == 8388608) | inputsChanged
                    | composerImpl.changed(density);
            Object rememberedValue3 = composerImpl.rememberedValue();
            Object policyValue;
            int one;
            if (!policyInvalid && rememberedValue3 != empty) {
                policyValue = rememberedValue3;
                one = 1;
            } else {
                one = 1;
                policyValue = new ListMeasurePolicy(state, pinBounds, itemProvider, content, verticalArrangement,
                        horizontalAlignment, coroutineScope, density, scheduler);
                composerImpl.updateRememberedValue(policyValue);
            }
            LazyMeasurePolicy measurePolicy = (LazyMeasurePolicy) policyValue;
            Orientation orientation = Orientation.Vertical;
            Modifier boundsModifier;
            if (useDependentCentroid) {
                // The two branches use different group keys. The remember inside one branch
                // therefore gets its own group, and toggling useDependentCentroid does not shift
                // later slots.
                composerImpl.startReplaceableGroup(27281635);
                // This is the same rule on the state group, written as its negation: a
                // known-unchanged group yields 0.
                int boundsInvalid = ((stateFlags ^ 6) <= 4 || !composerImpl.changed(state)) && (shifted & 6) != 4 ? 0 : one;
                Object rememberedValue4 = composerImpl.rememberedValue();
                if (boundsInvalid != 0 || rememberedValue4 == empty) {
                    rememberedValue4 = new BoundsAdapter(state);
                    composerImpl.updateRememberedValue(rememberedValue4);
                }
                // When the flag is off, EmptyModifier is used instead and adds nothing to the
                // chain.
                boundsModifier = LazyLayouts.beyondBounds((BoundsAdapter) rememberedValue4, state.beyondBoundsInfo, orientation);
                composerImpl.end(false);
            } else {
                composerImpl.startReplaceableGroup(27577840);
                composerImpl.end(false);
                boundsModifier = EmptyModifier.INSTANCE;
            }
            // Modifier order is the caller's modifier, the state's two modifiers, semantics,
            // beyond-bounds and placement. The result is passed through a helper together with
            // orientation, perfMetricClient, the flag, the fling handler and the state's
            // interaction source.
            LazyLayouts.lazyLayout(itemProvider,
                    androidx.compose.foundation.y_2.u(LazyLayouts.semantics(modifier.then(state.firstModifier).then(state.secondModifier), itemProvider, semanticsAdapter, orientation, useDependentCentroid).then(boundsModifier)
                    .then(state.placement.modifier), state, orientation, perfMetricClient, useDependentCentroid, calculateCentroidSize, state.interactionSource, null),
                    state.prefetchState, measurePolicy, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        RecomposeScope endRestartGroup = composerImpl.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart scope's update block gets the original arguments and the caller's flags,
            // not the dirty masks computed above.
            endRestartGroup.updateBlock = new LayoutCallback(modifier, state, content, pinBounds, calculateCentroidSize,
                    useDependentCentroid, perfMetricClient, verticalArrangement, horizontalAlignment, snapIndex,
                    changedFlags, changedFlags1);
        }
    }
}
